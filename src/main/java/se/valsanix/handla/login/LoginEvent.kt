/*
 * Lists the login events; each is a named singleton under the BankId or Other base.
 */
package se.valsanix.handla.login

import androidx.compose.runtime.Stable

@Stable
sealed interface LoginEvent {
	data object Password : MethodType.Other("Password")
	data object BankId : MethodType.BankId("BankId")
	data object BankIdExternal : MethodType.BankId("BankIdExternal")
}
