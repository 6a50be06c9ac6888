/*
 * Represents account screen state: loading, error, or loaded with a list of cards.
 */
package se.valsanix.handla.accounts.ui.account

sealed class AccountUiState {
    data object Loading : AccountUiState()

    data object Error : AccountUiState()

    data class Success(val cards: List<CardViewModel>) : AccountUiState()
}
