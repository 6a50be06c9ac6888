/*
 * Turns available-amount actions into repository calls and observable state. Each call to
 * onAvailableAmountEvent runs in its own viewModelScope coroutine. Reload requests go out through
 * a channel to whoever collects event. A toggle stores the ticket duration. BankID authentication
 * enables quick balance, then updates state and requests a reload.
 */
package se.valsanix.handla.accounts.ui.account

import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import se.valsanix.handla.Result
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.analytics.logQuickBalance
import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.curity.temptoken.TempTokenManager
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel

import timber.log.Timber

@HiltViewModel
class AvailableAmountViewModel @Inject constructor(
  configStorage: ConfigStorage,
  val accountRepository: AccountRepository,
  val tempTokenManager: TempTokenManager,
) : IcaDevSettingsViewModel(
  configStorage = configStorage,
) {
  /**
   * True only while authenticateWithBankId runs; the finally block resets it on every outcome.
   */
  val isStartingBankId = MutableStateFlow(false)

  /**
   * Channel() defaults to rendezvous, so send suspends until a collector takes the event.
   * receiveAsFlow gives each event to just one collector.
   */
  private val _event: Channel<AvailableAmountEvent> = Channel()
  val event: Flow<AvailableAmountEvent> = _event.receiveAsFlow()

  /**
   * Seeded once from the repository at construction; every later change writes both this flow and
   * the repository.
   */
  val isLongValidityEnabled = MutableStateFlow(accountRepository.isLongValidityEnabled())

  /**
   * A ReloadCards send suspends inside its launched coroutine, so the caller is never blocked
   * waiting for a collector.
   */
  fun onAvailableAmountEvent(event: AvailableAmountEvent) {
    viewModelScope.launch {
      when (event) {
        AvailableAmountEvent.ReloadCards -> _event.send(event)
        is AvailableAmountEvent.AuthenticateWithBankId -> authenticateWithBankId(event.longTicketValidity)
        is AvailableAmountEvent.ToggleLongTicketValidity -> toggleLongTicketValidity(event.isEnabled)
      }
    }
  }

  /**
   * Switching on only records the setting; quick balance itself is enabled through
   * authenticateWithBankId.
   */
  private fun toggleLongTicketValidity(validityLength: Boolean) {
    // Turning it off disables quick balance entirely and reloads the cards
    if (!validityLength) {
      logQuickBalance("kort", 0)
      accountRepository.disableQuickBalance()
      // Re-dispatching launches a separate coroutine, so this method does not wait for the reload
      // to be collected.
      onAvailableAmountEvent(AvailableAmountEvent.ReloadCards)
    }
    isLongValidityEnabled.value = validityLength
    accountRepository.toggleValidityTicketDuration(validityLength)
  }

  /**
   * Returns the launched Job, which onAvailableAmountEvent ignores.
   */
  private fun authenticateWithBankId(longTicketValidity: Boolean) =
    viewModelScope.launch {
      isStartingBankId.value = true
      try {
        val result =
          accountRepository.enableQuickBalanceWithBankId(longTicketValidity)
        when (result) {
          is Result.Success -> {
            // A success with a null value changes nothing: no state update, reload or log.
            result.value?.let {
              isLongValidityEnabled.value = longTicketValidity
              accountRepository.toggleValidityTicketDuration(longTicketValidity)
              onAvailableAmountEvent(AvailableAmountEvent.ReloadCards)
              logQuickBalance("kort", 1)
            }
          }

          is Result.Failure ->
            Timber.e("AVAILABLE_AMOUNT Error: ${result.value.error.message}")
        }
      } catch (e: Exception) {
        Timber.e("AVAILABLE_AMOUNT Exception: ${e.message}")
      } finally {
        // Runs after success, failure or exception, so the temp token is cleared after every
        // attempt.
        tempTokenManager.clearTempToken()
        isStartingBankId.value = false
      }
    }
}
