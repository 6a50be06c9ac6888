/*
 * Draws the close drawable in the secondary link colour; the null content description makes
 * accessibility services skip it as decorative.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors

@Composable
fun HolidaySuggestionsCloseIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = null,
        tint = Colors.icaSecondaryTextCtaLink,
    )
}
