/*
 * Adds a fixed 24 dp gap, callable only inside a lazy list item scope.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import se.valsanix.handla.compose.SpacerDp

@Composable
fun LazyItemScope.HolidaySuggestionsSpacer() {
    SpacerDp(24.dp)
}
