/*
 * Sealed UI states: a None state, plus InvalidFormat under a nested Error branch.
 */
package se.valsanix.handla.accounts.account_v2.settings.technicalinfo

sealed class UiState {
    data object None : UiState()

    sealed class Error : UiState() {
        data object InvalidFormat : Error()
    }
}
