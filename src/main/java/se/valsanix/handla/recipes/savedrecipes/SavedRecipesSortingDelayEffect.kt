/*
 * Opens or closes the sorting dropdown, first dismissing the on-screen keyboard when opening while
 * it is visible.
 */
package se.valsanix.handla.recipes.savedrecipes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

internal class SavedRecipesSortingDelayEffect(
    private val show: Boolean,
    private val focusManager: FocusManager,
    private val setShowSortingDropDown: (Boolean) -> Unit,
    private val imeVisible: MutableState<Boolean>,
) {
    @Suppress("MagicNumber")
    suspend operator fun CoroutineScope.invoke() {
        // Hide the keyboard and give it a moment to close before opening the dropdown
        if (imeVisible.value && show) {
            focusManager.clearFocus(force = true)
            delay(200.milliseconds)
        }
        setShowSortingDropDown(show)
    }
}
