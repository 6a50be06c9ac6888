/*
 * Lays the add-articles sheet at the bottom of a full-size box that catches taps around it. The
 * same isExpanded state goes to the sheet, so collapsing from the backdrop or from the sheet
 * clears the one flag the bottom bar reads.
 */
package se.valsanix.handla.shoppinglists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * The expanded add-articles sheet over the list. A tap outside the sheet collapses it again.
 */
@Composable
internal fun ShoppingListDetailsExpandedContent(
    keyboardController: SoftwareKeyboardController?,
    fragment: ShoppingListDetailsFragment,
    isExpanded: MutableState<Boolean>,
) {
    // A remembered interaction source with no indication lets the backdrop take taps without
    // drawing a ripple over the list.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                // Hides the keyboard before collapsing, the same steps as the sheet's own
                // collapse.
                keyboardController?.hide()
                isExpanded.value = false
            },
        contentAlignment = Alignment.BottomCenter,
    ) {
        ShoppingListDetailsAddArticlesSheet(fragment, keyboardController, isExpanded)
    }
}
