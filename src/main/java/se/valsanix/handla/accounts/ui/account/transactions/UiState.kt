/*
 * Screen states for the transactions list; only Success carries data, a list of TransactionYearly.
 */
package se.valsanix.handla.accounts.ui.account.transactions

import se.valsanix.handla.bonus.models.TransactionYearly

internal sealed class UiState {
    data object Loading : UiState()
    data object Empty : UiState()
    data object Error : UiState()
    data class Success(val transactions: List<TransactionYearly>) : UiState()
}
