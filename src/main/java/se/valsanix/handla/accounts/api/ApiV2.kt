/*
 * Holds the data shapes for account cards, quick balance, Swish and payment calls as data classes
 * nested in one object. Most are plain value holders, and nullable fields mark values that may be
 * absent. PaymentStatus is the only class with logic: it turns its raw status string into an
 * Api.PaymentStatus value and tells whether the transaction is a refund.
 */
package se.valsanix.handla.accounts.api

object ApiV2 {

    data class AccountCardsResponse (
        val accounts: List<Account>,
        val externalCards: List<ExternalCard>,
        val bonusCards: List<BonusCard>,
        val swishMinAmount: Double,
        val swishMaxAmount: Double,
        val showSwishableError: Boolean?,
        val isLoggedInWithBankId: Boolean

    )

    data class QuickBalanceTicketResponse (
        val ticket: String?
    )

    data class Account (
        val accountNumber: String?,
        val accountStatus: String?,
        val available: Double?,
        val swishable: Boolean,
        val availableAmountError: Boolean?,
        val cards: List<AccountCard>
    )

    data class AccountCard (
        val cardId: String? ,
        val cardTypeCode: String? ,

        val cardType: String,
        val cardDisplayName: String,
        val cardNumberMasked: String,
        val isMigratedIcaCard: Boolean?,
        val expireYear: String?,
        val expireMonth: String?,
        val cardDesignVersion: Int?
    )
    data class ExternalCard (val cardName: String, val cardNumberMasked: String, val type: String?)
    data class BonusCard (val cardNumberMasked: String, val cardDisplayName: String, val expireYear: String?, val expireMonth: String?)

// Swish

    data class SwishRequestBody (val callbackUrl: String, val accountNumber: String, val amount: Double)
    data class SwishResponse (val paymentId: String, val swishRedirectUrl: String)
    data class SwishStatusResponse(val swishStatus: String?)

// Payment
    data class PaymentConversationId(val conversationId: String)
    /**
     * serviceClosed is non-null here, but PaymentStatus declares it as Boolean?, so code reading
     * it from a status must handle null.
     */
    data class PaymentTicket(val ticket: String, val serviceClosed: Boolean)
    data class PaymentContract(val ticket: String, val posId: String)
    data class PaymentAuthorizationTicket(val ticket: String)
    data class PaymentAuthenticationResponse(val orderRef: String, val autoStartToken: String)
    data class PaymentResult(val resultCode: String)
    data class PaymentApprove(val conversationId: String, val posId: String, val amount: Double)
    data class PaymentDecline(val conversationId: String, val posId: String)
    data class PaymentStatus(val status: String, val amount: Double, val transactionType: String, val serviceClosed: Boolean?) {
        // Recomputed on every access from status with an exact, case-sensitive match. Any other
        // text, such as "transactionApproved" or an empty string, falls through to
        // Api.PaymentStatus.Error rather than throwing.
        val statusCode: Api.PaymentStatus
            get() = when (status) {
                "WaitingForApproval" -> Api.PaymentStatus.WaitingForApproval
                "TransactionApproved" -> Api.PaymentStatus.TransactionApproved
                "Certifying" -> Api.PaymentStatus.Certifying
                "TransactionDenied" -> Api.PaymentStatus.TransactionDenied
                "WaitingForAmount" -> Api.PaymentStatus.WaitingForAmount
                else -> Api.PaymentStatus.Error
            }
        // Only an exact "Retur" counts as a refund, so any other transactionType value, including
        // a different casing, returns false.
        fun isRefund() = transactionType == "Retur"
    }

    data class MobileBankId(val orderRef: String, val autoStartToken: String)
    data class QuickBalanceTicketPinBody(val pin: String, val longTicketValidity : Boolean)
}
