package se.valsanix.mss.ui.payment

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.common.ui.theme.icaTypography
import se.valsanix.mss.R
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.ui.theme.localIcaColors

/**
 * Passes only the discount's id to the overlay callback.
 */
private fun bonusItemLambda(
    onShowBonusDetailOverlay: (id: String) -> Unit,
    discount: Discount,
) {
    onShowBonusDetailOverlay(discount.id)
}

// Formatted bonus amount followed by a smaller, slightly lowered "kr" label.
@Composable
fun ValueText(value: Float, modifier: Modifier = Modifier) {
    val colors = localIcaColors.current

    // Number formatting comes from the bonus_format resource, so decimals and separators follow
    // that string.
    val formatText = stringResource(R.string.bonus_format, value)
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The explicit fontSize and fontWeight override the h1 style.
        Text(
            text = formatText,
            color = colors.brandICAStammisRed,
            fontSize = 32.sp,
            style = icaTypography.h1,
            fontWeight = FontWeight.Black
        )
        Spacer(modifier = Modifier.width(2.dp))
        // Offset only moves the drawn text and leaves its measured size alone, so the 4dp drop
        // lowers the smaller label toward the amount's baseline without changing the row's height
        // or centering.
        Text(
            modifier = Modifier.offset(y = 4.dp),
            text = "kr",
            color = colors.brandICAStammisRed,
            fontSize = 20.sp,
            style = icaTypography.h1,
            fontWeight = FontWeight.Black
        )
    }
}
