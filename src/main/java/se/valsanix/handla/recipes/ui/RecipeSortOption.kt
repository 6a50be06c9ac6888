/*
 * Draws one sort choice inside a row: a radio-button icon, then a fixed text label. The icon is
 * shown selected and green only when the sorting is newest-first.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.recipes.UserSavedRecipeSorting

@Composable
fun RowScope.RecipeSortOption(
    currentSorting: UserSavedRecipeSorting,
) {
    // One NEWEST_FIRST check picks both the drawable and the tint, so the two always match. Any
    // other sorting gets the unselected grey icon.
    Icon(
        painter = painterResource(
            if (currentSorting == UserSavedRecipeSorting.NEWEST_FIRST) {
                R.drawable.ic_radiobutton_selected
            } else {
                R.drawable.ic_radiobutton_unselected
            },
        ),
        contentDescription = "Sort newest button",
        tint = if (currentSorting == UserSavedRecipeSorting.NEWEST_FIRST) Colors.icaGreenMid else Colors.icaGreyLight,
    )
    // The label text does not depend on currentSorting. It sits 8 dp to the right of the icon.
    Text(
        "Senast tillagd",
        modifier = Modifier.padding(start = 8.dp),
        color = Colors.icaGreyDark,
        fontSize = 14.sp,
        fontFamily = ComposableFonts.icaTextFamily,
        fontWeight = FontWeight.W600,
    )
}
