/*
 * Shows the no-BankID dialog as AnimatedVisibility content, reading and clearing two mutable
 * states it shares with the caller.
 */
package se.valsanix.handla.cards

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class CardContentNoBankIdVisibility(
    private val bankIdUiState: MutableState<TempFlow?>,
    private val showDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(`$this$AnimatedVisibility`: AnimatedVisibilityScope) {
        // Nothing is drawn while the state is null. Dismissing clears the dialog flag and nulls
        // the state, so the dialog also disappears on the next recomposition.
        bankIdUiState.value?.let {
            NoBankIdInstalledDialog(
                it,
                onDismissRequest = {
                    showDialog.value = false
                    bankIdUiState.value = null
                },
            )
        }
    }
}
