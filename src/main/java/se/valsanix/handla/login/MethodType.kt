/*
 * Groups login events by kind: BankId and Other are sealed bases carrying a name and implementing
 * LoginEvent.
 */
package se.valsanix.handla.login

import androidx.compose.runtime.Stable

@Stable
sealed interface MethodType {
	sealed class BankId(val name: String) : LoginEvent
	sealed class Other(val name: String) : LoginEvent
}
