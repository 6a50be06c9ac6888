/*
 * Draws the body of the available-amount bottom sheet as a composable lambda object, choosing a
 * branch from the AvailableAmountState passed by an AnimatedContent scope. In Choice the user
 * picks a validity option, and that option is written into the shared sheetContentState as
 * Authenticate. Authenticate shows the auth screen. On success, that screen closes the sheet and
 * then sends a BankID event carrying the same validity flag. Cancel only closes the sheet.
 */
package se.valsanix.handla.cards

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import se.valsanix.handla.accounts.ui.account.AvailableAmountEvent
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.curity.temptoken.CurityAuthScreen
import timber.log.Timber

class AvailableAmountContent(
    private val onDismiss: () -> Unit,
    private val onAvailableAmountEvent: (AvailableAmountEvent) -> Unit,
    private val sheetContentState: MutableState<TempFlowSheetState>
) : @Composable AnimatedContentScope.(AvailableAmountState) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        availableAmountState: AvailableAmountState
    ) {
        when (availableAmountState) {
            is AvailableAmountState.Choice -> {
                AvailableAmountBottomSheet { longValidity ->
                    Timber.d("TEMP_TOKEN_ Launch WebView for AvailableAmount")
                    // Assigning the shared state is what moves the flow forward, and longValidity
                    // is carried along so that the later event repeats the user's choice.
                    sheetContentState.value =
                        AvailableAmountState.Authenticate(longValidity = longValidity)
                }
            }
            is AvailableAmountState.Authenticate -> {
                // Fills the full width but only 0.75 of the available height, for example 600 of
                // 800 pixels, on a white background.
                val modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.75f)
                    .background(Colors.icaWhite)
                // onDismiss runs before the event is sent, so the sheet is asked to close first
                // and the event handler then receives the longValidity that Authenticate stored.
                CurityAuthScreen(
                    modifier = modifier,
                    onSuccess = {
                        onDismiss()
                        onAvailableAmountEvent(AvailableAmountEvent.AuthenticateWithBankId(longValidity = availableAmountState.longValidity))
                    },
                    onCancel = onDismiss
                )
            }
        }
    }
}
