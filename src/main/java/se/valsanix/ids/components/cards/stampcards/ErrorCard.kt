/*
 * Draws a full-width, slightly raised card with a centred title and message for when stamp cards
 * fail to load. Both texts default to string resources, so callers can leave them out. The card
 * background and both text colours come from the theme colours read at the top. Two previews show
 * the card with the default texts and with custom texts.
 */
package se.valsanix.ids.components.cards.stampcards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.ids.R
import se.valsanix.ids.fonts.icaRubrikFamily
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.theme.icaColors

/**
 * Error card component for stamp cards loading failures.
 *
 * Displays an error message card with customizable title and message.
 *
 * @param modifier Modifier for the outer container
 * @param title The error title text (defaults to the stamp cards load error title resource)
 * @param message The error message text (defaults to the stamp cards load error message resource)
 */
@Composable
fun ErrorCard(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.stamp_cards_load_error_title),
    message: String = stringResource(R.string.stamp_cards_load_error_message),
) {
    // The current theme colours; the card background and both text colours all come from this one
    // value.
    val colors = icaColors.current

    // fillMaxWidth is chained after the caller's modifier, so the caller's own modifiers apply
    // first and the card then fills the width that remains.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = colors.surfaceDefault),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        // Insets of 40 dp at the sides and 56 dp above and below keep both texts well inside the
        // card's 4 dp rounded corners.
        Column(
            modifier =
                Modifier.padding(
                    start = 40.dp,
                    top = 56.dp,
                    end = 40.dp,
                    bottom = 56.dp,
                ),
        ) {
            // The title uses the heading font at 20 sp, and its zero padding leaves all outer
            // spacing to the Column.
            Text(
                text = title,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 0.dp,
                        ),
                color = colors.foregroundPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.W400,
                fontFamily = icaRubrikFamily,
                textAlign = TextAlign.Center,
            )

            // The 8 dp top padding is the only gap between title and message, and the 24 sp line
            // height spaces out wrapped lines of the 16 sp body text.
            Text(
                text = message,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 0.dp,
                            top = 8.dp,
                            end = 0.dp,
                            bottom = 0.dp,
                        ),
                color = colors.foregroundPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = icaTextFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ErrorCardPreview() {
    // With no arguments, both texts fall back to the stamp card load error resources.
    ErrorCard()
}

@Preview(showBackground = true)
@Composable
fun ErrorCardCustomPreview() {
    // Passing both texts shows the same layout with the caller's wording in place of the
    // resources.
    ErrorCard(
        title = "Custom Error Title",
        message = "A custom error message that can be used for different error scenarios.",
    )
}
