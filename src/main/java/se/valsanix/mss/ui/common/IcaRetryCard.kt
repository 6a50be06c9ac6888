/*
 * Shows a retry prompt made of an optional centered message and a "try again" button, either
 * inside a rounded card or inside a plain centered box. Both public wrappers pass all their
 * arguments to RetryContent, which lays out the message and the button. The button is disabled
 * while isRetryInProgress is true, so a retry cannot be started twice. A click only forwards to
 * onRetryClicked, so the caller must start the retry and flip isRetryInProgress itself.
 */
package se.valsanix.mss.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.valsanix.mss.R
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.mssTypography
import se.valsanix.mss.ui.theme.roundedCornerShapes

/**
 * A reusable retry card composable.
 * This card displays instructions and a "Try again" button.
 * It handles a disabled state during retry operations.
 */
@Composable
fun IcaRetryCard(
        instructions: String,
        buttonType: IcaButtonType,
        smallButton: Boolean = false,
        isRetryInProgress: Boolean, // Controls the disabled state of the button.
        onRetryClicked: () -> Unit, // Call back to handle retry button click.
        modifier: Modifier = Modifier
) {
    // Card.
    Card(
            modifier = modifier,
            shape = roundedCornerShapes.small,
            backgroundColor = LocalIcaColors.current.surfaceDefault
    ) {
        // Retry card content.
        RetryContent(
                instructions = instructions,
                buttonType = buttonType,
                smallButton = smallButton,
                isRetryInProgress = isRetryInProgress,
                onRetryClicked = onRetryClicked,
                modifier =
                        Modifier.fillMaxWidth()
                                .padding(
                                        start = 32.dp,
                                        top = 32.dp,
                                        end = 32.dp,
                                        bottom = 32.dp
                                )
        )
    }
}

/**
 * Design-time preview of the card variant in its idle state, with the button enabled.
 */
@Preview(showBackground = true)
@Composable
fun IcaRetryCardPreview() {
    // The callback does nothing here, so clicking the button in the preview has no effect; the
    // modifier makes the card span the preview width.
    IcaRetryCard(
            instructions = "Kunde inte hämta dina kvitton.",
            buttonType = IcaButtonType.Primary,
            smallButton = false,
            isRetryInProgress = false,
            onRetryClicked = {},
            modifier = Modifier.fillMaxWidth()
    )
}

/**
 * A reusable retry card composable without card.
 * This composable displays instructions and a `Try again` button.
 * It handles a disabled state during retry operations.
 */
@Composable
fun IcaRetryNoCard(
        instructions: String,
        buttonType: IcaButtonType = IcaButtonType.Primary,
        smallButton: Boolean = false,
        isRetryInProgress: Boolean, // Controls the disabled state of the button.
        onRetryClicked: () -> Unit, // Call back to handle retry button click.
        modifier: Modifier = Modifier
) {
    // Box.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Retry card content.
        RetryContent(
                instructions = instructions,
                buttonType = buttonType,
                smallButton = smallButton,
                isRetryInProgress = isRetryInProgress,
                onRetryClicked = onRetryClicked
        )
    }
}

/**
 * Design-time preview of the box variant with a secondary-style button.
 */
@Preview(showBackground = true)
@Composable
fun IcaRetryNoCardPreview() {
    // The no-card variant draws no background and adds no padding, so this preview supplies both
    // through the modifier to look like a card.
    IcaRetryNoCard(
            instructions = "Kunde inte hämta dina kvitton.",
            buttonType = IcaButtonType.Secondary,
            smallButton = false,
            isRetryInProgress = false,
            onRetryClicked = {},
            modifier =
                    Modifier.fillMaxWidth()
                            .background(LocalIcaColors.current.surfaceDefault)
                            .padding(20.dp)
    )
}

/** Helper function showing common the retry content. */
@Composable
fun RetryContent(
        instructions: String,
        buttonType: IcaButtonType,
        smallButton: Boolean,
        isRetryInProgress: Boolean,
        onRetryClicked: () -> Unit,
        modifier: Modifier = Modifier
) {
    // The caller decides this Column's size. IcaRetryCard passes full width with 32dp padding on
    // every side. IcaRetryNoCard passes the default Modifier, so the column wraps its content and
    // the surrounding Box centers it.
    Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Instructions text.
        if (instructions.isNotEmpty()) {
            // An empty instructions string skips the text entirely instead of drawing an empty
            // line.
            Text(
                    text = instructions,
                    color = LocalIcaColors.current.foregroundPrimary,
                    style = mssTypography.body1,
                    textAlign = TextAlign.Center
            )
        }

        // The spacer is always drawn, so even with no instructions text the button sits 16dp below
        // the top of the column.
        Spacer(modifier = Modifier.height(16.dp))

        // Retry button.
        IcaButton(
                text = stringResource(R.string.mss_try_again),
                type = buttonType,
                size = if (smallButton) IcaButtonSize.Small else IcaButtonSize.Medium,
                enabled = !isRetryInProgress,
                onClick = { onRetryClicked() }
        )
    }
}
