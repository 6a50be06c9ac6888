/*
 * Renders an article group's name as a lazy-list row through ArticleGroupHeading, marking it as a
 * heading for accessibility.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

internal class ArticleGroupHeadingItem(private val articleGroup: ArticleGroup) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ArticleGroupHeading(
            title = articleGroup.name,
            modifier = Modifier.semantics {
                // Heading semantics let screen readers jump between article groups.
                heading()
            }
        )
    }
}
