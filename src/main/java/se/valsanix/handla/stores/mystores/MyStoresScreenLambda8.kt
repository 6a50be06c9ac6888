/*
 * A private composable that draws the left-arrow drawable as an Icon tinted with
 * Colors.icaSecondaryTextCtaLink.
 */
package se.valsanix.handla.stores.mystores

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors

@Composable
private fun MyStoresScreenLambda8() {
    // With a null contentDescription, accessibility services treat this icon as decorative.
    Icon(
        painter = painterResource(R.drawable.ic_arrow_left),
        contentDescription = null,
        tint = Colors.icaSecondaryTextCtaLink,
    )
}
