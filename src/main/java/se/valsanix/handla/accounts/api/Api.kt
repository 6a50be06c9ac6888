/*
 * Models the JSON shapes and enums of the accounts API inside one object. Moshi's @Json
 * annotations map the server's field names, such as "AccountType", onto Kotlin properties, so
 * changing an annotation string changes the wire format while renaming a property does not. A Card
 * nests a list of Accounts and a Group nests a list of Services.
 */
package se.valsanix.handla.accounts.api

import com.squareup.moshi.Json

object Api {

    /**
     * Each entry carries its server-side code string, and get matches incoming codes against that
     * string rather than the enum name.
     */
    enum class CardType(val type: String) {
        BankKort("Bankkort"),
        BankKortOnline("BankkortOnline"),
        BankKortPlus("BankkortPlus"),
        IcaKort("Icakort"),
        External("Card"),
        Swish("Swish"),
        UnKnown("UnKnown");

        companion object {
            fun get(code: String): CardType {
                // The match is a case-sensitive substring test in declaration order, so the first
                // entry whose type contains the code wins: "Bankkort" returns BankKort, never
                // BankKortOnline or BankKortPlus, and "Card" returns External; any code not found
                // falls back to UnKnown.
                return entries.firstOrNull { it.type.contains(code) } ?: UnKnown
            }
        }
    }

    /**
     * Here each status number equals the entry's position, running from 0 for Error to 5 for
     * TransactionDenied.
     */
    enum class PaymentStatus(val status: Int) {
        Error(0),
        WaitingForAmount(1),
        WaitingForApproval(2),
        Certifying(3),
        TransactionApproved(4),
        TransactionDenied(5)
    }

    /**
     * All four fields are non-nullable and are written under the annotated names, for example
     * userId appears as "muId" and appKey as "applicationKey".
     */
    data class RegisterDevicePayload(
        @Json(name = "applicationKey")
        val appKey: String,
        @Json(name = "muId")
        val userId: String,
        @Json(name = "channelId")
        val channelId:String,
        @Json(name = "deviceApp")
        val deviceApp:String
    )

    /**
     * User balance account
     */
    data class Account(
        @Json(name = "AccountType")
        val accountType: String?,
        @Json(name = "AccountName")
        val accountName:String?,
        @Json(name = "AccountNumber")
        val accountNumber:String?,
        @Json(name = "AccountStatus")
        val accountStatus:String?,
        @Json(name = "Balance")
        val balance:Double?,
        @Json(name = "Available")
        val available:Double?
    )

    /**
     * User card details
     */
    data class Card(
        @Json(name = "Accounts")
        val accounts:List<Account>? = emptyList(),
        @Json(name = "CardTypeDescription")
        val cardTypeDescription:String?,
        @Json(name = "CardTypeCode")
        val cardTypeCode:String?,
        @Json(name = "MaskedCardNumber")
        val maskedCardNumber:String?,
        @Json(name = "Selected")
        val isSelected:Boolean?
    )

    /**
     * Groups
     */
    data class Group(
        @Json(name = "Id")
        val id: String,
        @Json(name = "Title")
        val title: String,
        @Json(name = "Services")
        val services: List<Service>
    )

    /**
     * Service
     */
    data class Service(
        @Json(name = "Id")
        val id: String,
        @Json(name = "Title")
        val title: String,
        @Json(name = "Description")
        val description: String,
        @Json(name = "Active")
        val active: Boolean
    )

}
