/*
 * Draws the sheet's primary action button over a spacer as tall as the navigation bar. A click
 * first reads isValidInput. If the input is valid, it sets hasCompleted and then either hides the
 * soft keyboard (when imeVisible) or calls onComplete directly. If the input is invalid, it puts
 * an EmptyNameSnackbar into emptyNameSnackbarState. The caller owns these state holders and sees
 * every change the click makes.
 */
package se.valsanix.handla.recipes.modifycollection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.valsanix.handla.compose.ui.IcaSnackbar
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.foundation.Size

internal class ModifyCollectionContentLambda(
    private val collection: ModifyCollection<*>,
    private val imeVisible: Boolean,
    private val keyboardController: SoftwareKeyboardController?,
    private val onComplete: () -> Unit,
    private val emptyNameSnackbarState: MutableState<IcaSnackbar>,
    private val isValidInput: State<Boolean>,
    private val hasCompleted: MutableState<Boolean>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The label text comes from the collection's own string resource, so each kind of
            // collection supplies its own button text.
            val actionLabel = stringResource(collection.actionStringRes)
            // The click lambda is rebuilt only when one of these keys changes. isValidInput and
            // hasCompleted are read through their State holders when the click happens, so the
            // input's validity at click time decides the branch.
            val onClick = remember(
                imeVisible,
                keyboardController,
                onComplete,
                emptyNameSnackbarState,
                collection,
            ) {
                {
                    if (isValidInput.value) {
                        hasCompleted.value = true
                        // With the keyboard showing, this click does not call onComplete; it only
                        // hides the keyboard, and hasCompleted stays true.
                        if (imeVisible) {
                            keyboardController?.hide()
                        } else {
                            onComplete()
                        }
                    } else {
                        // Invalid input leaves hasCompleted unchanged.
                        emptyNameSnackbarState.value = EmptyNameSnackbar(collection)
                    }
                }
            }
            IcaButton(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    )
                    .fillMaxWidth(),
                label = actionLabel,
                size = Size.LARGE,
                state = IcaButtons.ButtonState.DEFAULT,
                variant = IcaButtons.ButtonVariant.PRIMARY,
                onClick = onClick,
            )
            // Keeps the button above the system navigation bar.
            Spacer(
                modifier = Modifier.windowInsetsBottomHeight(
                    WindowInsets.navigationBars,
                ),
            )
        }
    }
}
