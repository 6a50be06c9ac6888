/*
 * Draws a summary panel with two rows, discount and total, separated by a divider on an
 * elevated-surface background with 16dp padding. Each row is a full-width Box with the label at
 * the start and the amount aligned to the end. The total row's label depends on itemCount: a fixed
 * "to pay" text or a pluralized item count.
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
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.ui.theme.fontSizeXL
import se.valsanix.mss.ui.theme.icaTextFamily
import se.valsanix.mss.ui.theme.LocalIcaColors as localIcaColors
import se.valsanix.mss.ui.theme.mssTypography

@Preview(showBackground = true)
@Composable
fun TotalPanelPreview() {
    // The discount is negative here and is passed to the currency format unchanged, so any sign it
    // shows comes from the caller.
    IcaTotalPanel(itemCount = 14, discount = -12.45f, total = 220.45f)
}

@Composable
fun IcaTotalPanel(
    modifier: Modifier = Modifier,
    itemCount: Int = -1, // -1 => don't show item count
    discount: Float,
    total: Float,
) {
    val colors = localIcaColors.current
    // Raw Resources are needed for getQuantityString, which picks a plural form by count.
    val resources = LocalContext.current.resources
    Column(
        modifier = modifier
            .background(colors.surfaceElevatedDefault)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(id = R.string.total_discount),
                color = colors.foregroundPrimary,
                style = mssTypography.body1,
            )
            Text(
                text = stringResource(R.string.currency_amount_formatted, discount),
                style = mssTypography.body1,
                color = colors.accent,
                modifier = Modifier.align(Alignment.CenterEnd),
            )
        }
        // The equal 8dp spacers centre the divider between the two rows.
        Spacer(modifier = Modifier.height(8.dp))
        Divider(color = colors.borderDivider)
        Spacer(modifier = Modifier.height(8.dp))
        Box(modifier = Modifier.fillMaxWidth()) {
            // Any negative count, including the default -1, shows the "to pay" label. Zero and
            // above take the plural branch, so 0 shows a zero-item count rather than "to pay".
            val label = when {
                itemCount < 0 -> {
                    stringResource(R.string.to_pay)
                }

                else -> {
                    // itemCount is passed twice: first to choose the plural category, then as the
                    // format argument. With 14, the string for 14's category is filled with 14.
                    resources.getQuantityString(
                        R.plurals.total_item_count_plural,
                        itemCount,
                        itemCount,
                    )
                }
            }

            Text(
                text = label,
                fontSize = fontSizeXL,
                fontFamily = icaTextFamily,
                color = colors.foregroundPrimary,
                fontWeight = FontWeight.Normal,
            )
            // Only the total amount is bold, which sets it apart from its normal-weight label.
            Text(
                text = stringResource(R.string.currency_amount_formatted, total),
                fontSize = fontSizeXL,
                fontFamily = icaTextFamily,
                color = colors.foregroundPrimary,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.align(Alignment.CenterEnd),
            )
        }
    }
}
