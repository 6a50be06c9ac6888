/*
 * Closed set of UI states; only Error carries data, an ErrorType.
 */
package se.valsanix.handla.curity.ui

sealed class UiState {

    data object Start : UiState()

    data object Password : UiState()

    data object ExternalBankId : UiState()

    data class Error(val type: ErrorType) : UiState()
}
