/*
 * Draws a rounded white pill holding two text buttons, "latest" and "alphabetical", whose colours
 * follow sortByLatest. When sortByLatest is true, the latest segment is white with red text and
 * the alphabetical segment is dark red with white text; when it is false, the two are swapped.
 * Both buttons call the same onClick and hold no state, so the caller must flip sortByLatest to
 * change how the toggle looks.
 */
package se.valsanix.handla.shoppinglists

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

@Composable
fun ShoppingListToggle(
    sortByLatest: Boolean,
    onClick: () -> Unit,
) {
    // The 4.dp padding sits inside the clip and background, so a white rim shows around both
    // segments within the 40.dp height.
    Row(
        modifier = Modifier
            .height(40.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(color = Colors.icaWhite)
            .padding(4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Zero vertical padding keeps the button inside the pill's height.
        TextButton(
            onClick = onClick,
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
            colors = ButtonDefaults.textButtonColors(
                containerColor = if (sortByLatest) Colors.icaWhite else Colors.icaRedDark,
                contentColor = if (sortByLatest) Colors.icaRedDark else Colors.icaWhite,
            ),
        ) {
            // This explicit colour takes precedence over the button's contentColor, so the
            // segment's text uses a fixed colour literal rather than Colors.icaRedDark.
            Text(
                text = stringResource(id = R.string.label_latest),
                color = if (sortByLatest) Color(0xFFCF2005) else Colors.icaWhite,
                fontSize = 16.sp,
                fontWeight = FontWeight(700),
                fontFamily = ComposableFonts.icaTextPSFamily,
                lineHeight = 20.sp,
            )
        }
        // Every colour choice here is the inverse of the first segment's, so the two segments
        // always have opposite fills.
        TextButton(
            onClick = onClick,
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
            colors = ButtonDefaults.textButtonColors(
                containerColor = if (sortByLatest) Colors.icaRedDark else Colors.icaWhite,
                contentColor = if (sortByLatest) Colors.icaWhite else Colors.icaRedDark,
            ),
        ) {
            Text(
                text = stringResource(id = R.string.label_alphabetical),
                color = if (sortByLatest) Colors.icaWhite else Color(0xFFCF2005),
                fontSize = 16.sp,
                fontWeight = FontWeight(700),
                fontFamily = ComposableFonts.icaTextPSFamily,
                lineHeight = 20.sp,
            )
        }
    }
}

@Preview("ShoppingListToggle")
@Composable
fun ShoppingListTogglePreview() {
    // Previews the state with sortByLatest set to true and a click handler that does nothing.
    ShoppingListToggle(
        true,
    ) { }
}
