/*
 * Draws the content of an AnimatedContent keyed on a loading flag. While loading it shows only a
 * small progress indicator. Otherwise it shows a tappable row with an image and a "show" label.
 * The row merges its children into one described button, so screen readers announce a single
 * control instead of the image and the text separately. A tap is forwarded to the onClick given at
 * construction.
 */
package se.valsanix.handla.cards

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.payment.PaymentLoadingIndicator

internal class CardContentAvailableAmountContent(
    private val onClick: () -> Unit,
    private val availableAmountText: String,
    private val fontScale: Float,
) {
    @Composable
    operator fun invoke(
        `$this$AnimatedContent`: AnimatedContentScope,
        isLoading: Boolean,
    ) {
        // The indicator replaces the row entirely, so there is no click target while loading.
        if (isLoading) {
            PaymentLoadingIndicator(
                modifier = Modifier
                    .padding(end = 18.dp)
                    .size(24.dp),
            )
        } else {
            // The start padding and SpaceBetween arrangement place the image and label apart,
            // vertically centred, within the clickable area.
            Row(
                modifier =
                    Modifier
                        .padding(start = 8.dp)
                        .clickable(
                            onClick = { onClick() },
                        ).semantics(mergeDescendants = true) {
                            // The spoken description is built from availableAmountText rather than
                            // from the visible label. For example, "100 kr" yields "Visa 100 kr".
                            // Role.Button makes the merged row announce as a button.
                            this.contentDescription = "Visa $availableAmountText"
                            this.role = Role.Button
                        },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon height scales with fontScale, so 1.5 gives 36dp, which keeps it in step
                // with the sp-sized text. Its null description leaves its announcement to the row.
                Image(
                    modifier =
                        Modifier
                            .height(24.dp * fontScale)
                            .padding(end = 4.dp),
                    painter = painterResource(id = se.valsanix.handla.R.drawable.show),
                    contentDescription = null,
                )

                // Clearing semantics with an empty block removes the label's own text from
                // accessibility, so only the row's description is read aloud.
                Text(
                    modifier = Modifier.clearAndSetSemantics {},
                    text = stringResource(se.valsanix.handla.R.string.show),
                    style =
                        TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W700,
                            fontFamily = ComposableFonts.icaTextPSFamily,
                            color = Colors.icaSecondaryTextCtaLink,
                            lineHeight = 24.sp,
                        ),
                )
            }
        }
    }
}
