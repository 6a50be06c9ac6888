/*
 * Renders the three sort options of a dropdown menu as a composable ColumnScope content lambda, so
 * an instance can be passed wherever menu content is expected. Each item reports its sort order to
 * the view model and then closes the menu by writing false into the shared expanded state. The
 * rating and alphabetical items draw a selected radio icon and highlight tint when they match the
 * current sorting.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.recipes.UserSavedRecipeSorting
import se.valsanix.handla.recipes.UserSavedRecipesViewModel

class SortingMenuContent(
    private val viewModel: UserSavedRecipesViewModel,
    private val expanded: MutableState<Boolean>,
    private val sorting: UserSavedRecipeSorting
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(p1: ColumnScope) {
        // Calls the extension below on the receiver scope, so the items are emitted into the
        // caller's column.
        p1.SortingMenuContent(viewModel, expanded, sorting)
    }

    @Composable
    fun ColumnScope.SortingMenuContent(
        viewModel: UserSavedRecipesViewModel,
        expanded: MutableState<Boolean>,
        sorting: UserSavedRecipeSorting,
    ) {

        // The click handler is remembered with viewModel as its only key, so it is rebuilt only
        // when the view model instance changes, keeping the expanded state captured at that time.
        DropdownMenuItem(onClick = remember(viewModel) { {
            viewModel.onSortingClicked(UserSavedRecipeSorting.NEWEST_FIRST)
            // Writing false after the sort call closes the dropdown that reads this state.
            expanded.value = false
        }}) {
            SortNewestFirstItem(sorting = sorting)
        }

        DropdownMenuItem(onClick = remember(viewModel) { {
            viewModel.onSortingClicked(UserSavedRecipeSorting.RATING)
            expanded.value = false
        }}) {
            // With sorting RATING this item gets the selected drawable and highlight tint; any
            // other sorting gives the unselected drawable and grey tint.
            val radioBtnSelected =
                if (sorting == UserSavedRecipeSorting.RATING) R.drawable.ic_radiobutton_selected else R.drawable.ic_radiobutton_unselected
            Icon(
                painter = painterResource(radioBtnSelected),
                contentDescription = "Sort best rating button",
                tint = if (sorting == UserSavedRecipeSorting.RATING) Colors.icaGreenMid else Colors.icaGreyLight,
            )
            Text(
                text = "Bäst betyg",
                modifier = Modifier.padding(start = 8.dp),
                color = Colors.icaGreyDark,
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                fontFamily = ComposableFonts.icaTextFamily,
            )
        }

        DropdownMenuItem(onClick = remember(viewModel) { {
            viewModel.onSortingClicked(UserSavedRecipeSorting.ALPHABETICALLY)
            expanded.value = false
        }}) {
            // Same selection rule as the rating item, keyed on ALPHABETICALLY.
            val radioButtonSelected =
                if (sorting == UserSavedRecipeSorting.ALPHABETICALLY) R.drawable.ic_radiobutton_selected else R.drawable.ic_radiobutton_unselected
            Icon(
                painter = painterResource(radioButtonSelected),
                contentDescription = "Sort alphabetical button",
                tint = if (sorting == UserSavedRecipeSorting.ALPHABETICALLY) Colors.icaGreenMid else Colors.icaGreyLight,
            )
            Text(
                text = "Bokstavsordning",
                modifier = Modifier.padding(start = 8.dp),
                color = Colors.icaGreyDark,
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                fontFamily = ComposableFonts.icaTextFamily,
            )
        }
    }
}
