/*
 * Two external apps whose toString gives a fixed name, "Swish" or "BankId".
 */
package se.valsanix.handla.accounts.ui.account

sealed class AppName {
    data object Swish : AppName() {
        override fun toString(): String {
            return "Swish"
        }
    }

    data object BankId : AppName() {
        override fun toString(): String {
            return "BankId"
        }
    }
}
