/*
 * Lists the three actions the available-amount view model handles, each carrying its needed flag.
 */
package se.valsanix.handla.accounts.ui.account

sealed interface AvailableAmountEvent {
  data class AuthenticateWithBankId(val longTicketValidity: Boolean) : AvailableAmountEvent
  data object ReloadCards : AvailableAmountEvent
  data class ToggleLongTicketValidity(val isEnabled: Boolean) : AvailableAmountEvent
}
