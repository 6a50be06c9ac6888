/*
 * Renders the body of the technical info screen: an optional bottom sheet for entering an
 * identifier and sending device info, then a scrollable column with an explanatory text and a card
 * of technical rows. All state and callbacks come in through the constructor, and the class keeps
 * no state of its own. Because every field is a val, a changed sheet flag or UI state only appears
 * once the caller builds and invokes a new instance. The same toggle callback is used to close the
 * sheet and is handed to the card content.
 */
package se.valsanix.handla.accounts.account_v2.settings.technicalinfo

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

/**
 * Holds a snapshot of screen state and the callbacks that report user actions back to the caller.
 */
internal class TechnicalInfoContentLambda(
    private val showBottomSheet: Boolean,
    private val uiState: UiState,
    private val bottomSheetSnackbarHostState: SnackbarHostState,
    private val validateInput: (String) -> Unit,
    private val updateUiState: (UiState) -> Unit,
    private val sendDeviceInfo: (String) -> Unit,
    private val toggleBottomSheet: (Boolean) -> Unit,
    private val scrollState: ScrollState,
    private val technicalInfo: List<TechnicalInfo>,
) {
    /**
     * Lets an instance be called like a lambda with the outer padding, which is applied to the
     * column and not to the sheet.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The sheet exists only while the flag is true, and dismissing it just calls
        // toggleBottomSheet(false), so it stays up until the caller re-renders with the flag
        // false.
        if (showBottomSheet) {
            // The alert shows only for the InvalidFormat error; None and any other state give
            // false.
            TechnicalInfoBottomSheet(
                isAlertDisplayed = uiState is UiState.Error.InvalidFormat,
                bottomSheetSnackbarHostState = bottomSheetSnackbarHostState,
                validateInput = validateInput,
                updateUiState = updateUiState,
                sendDeviceInfo = sendDeviceInfo,
                onDismiss = {
                    toggleBottomSheet(false)
                },
            )
        }
        // Padding comes before verticalScroll, so the insets stay fixed outside the scrolled
        // content, and the 16dp spacing separates the text from the card.
        Column(
            modifier =
            Modifier
                .padding(innerPadding)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Absolute.spacedBy(16.dp),
        ) {
            // The text has no bottom padding; its gap to the card comes only from the column's
            // spacing.
            Text(
                textAlign = TextAlign.Start,
                text = stringResource(R.string.technical_info_text),
                color = Colors.icaBrownDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = ComposableFonts.icaTextFamily,
                lineHeight = 24.sp,
                modifier =
                Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 16.dp,
                ),
            )
            // The card is inset 8dp at each side, half the text's 16dp, and fillMaxWidth after
            // padding makes it the available width minus 16dp.
            Card(
                modifier =
                Modifier
                    .padding(
                        start = 8.dp,
                        end = 8.dp,
                        bottom = 8.dp,
                    )
                    .fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Colors.icaWhite,
                ),
                elevation =
                CardDefaults.cardElevation(
                    defaultElevation = 2.dp,
                ),
            ) {
                // The card content gets the same toggle callback that the sheet's dismiss uses.
                TechnicalInfoCardContent(technicalInfo, toggleBottomSheet)
            }
        }
    }
}
