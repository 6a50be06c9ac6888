/*
 * Closed set of login choices, each pairing a Curity acr value with a label used for tracking.
 */
package se.valsanix.handla.curity

sealed class LoginMethod(
    val acr: String,
    val trackingName: String
) {
    data object Password : LoginMethod(acr = "urn:se:curity:authentication:html-form:IcaCustomers", trackingName = "lösenord")
    data class BankId(val autoStartBankId: Boolean = false) : LoginMethod(acr = "urn:se:curity:authentication:bankid:icase-bankid-qr", trackingName = "bankid")
}
