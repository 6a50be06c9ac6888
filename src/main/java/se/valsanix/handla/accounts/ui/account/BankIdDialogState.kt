/*
 * Dialog states, where Login and NotInstalled also carry the app they refer to.
 */
package se.valsanix.handla.accounts.ui.account

sealed class BankIdDialogState {
    data object AvailableAmount : BankIdDialogState()
    data class Login(val app: AppName) : BankIdDialogState()
    data class NotInstalled(val app: AppName) : BankIdDialogState()
    data object Swish : BankIdDialogState()
}
