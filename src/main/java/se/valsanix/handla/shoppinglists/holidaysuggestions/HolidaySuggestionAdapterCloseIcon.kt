/*
 * Draws the close drawable in the secondary link colour, labelled with the close string.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors

@Composable
fun HolidaySuggestionAdapterCloseIcon() {
    // Unlike HolidaySuggestionsCloseIcon, this icon has a content description, so screen readers
    // announce it.
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = stringResource(R.string.close),
        tint = Colors.icaSecondaryTextCtaLink,
    )
}
