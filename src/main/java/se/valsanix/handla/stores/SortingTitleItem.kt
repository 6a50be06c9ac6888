/*
 * Draws the sorting step's heading inside a lazy list item. A text block whose title and body come
 * from string resources sits between fixed spacers. TextBlock is called in the fragment's scope
 * via with(fragment).
 */
package se.valsanix.handla.stores

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import se.valsanix.handla.R
import se.valsanix.handla.compose.SpacerDp

private class SortingTitleItem(
    private val fragment: FavoriteStoresOnboardingFragment,
) {

    @Composable
    fun LazyItemScope.Content() {
        SpacerDp(40.dp)
        val title = stringResource(R.string.favorite_stores_onboarding_sorting_title)
        val text = stringResource(R.string.favorite_stores_onboarding_sorting_text)
        with(fragment) {
            TextBlock(
                modifier = Modifier.padding(horizontal = 24.dp),
                title,
                text
            )
        }
        SpacerDp(16.dp)
    }
}
