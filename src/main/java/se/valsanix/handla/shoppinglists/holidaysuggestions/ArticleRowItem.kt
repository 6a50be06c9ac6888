/*
 * Draws one article as a bordered check-mark row after a 4dp gap, and passes the article to the
 * callback when tapped. The group and the article's index decide whether a wider gap closes the
 * group.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

import androidx.compose.foundation.border
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.SpacerDp

internal class ArticleRowItem(
    private val article: Article,
    private val onArticleSelected: (Article) -> Unit,
    private val articleGroup: ArticleGroup,
    private val index: Int
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {

        SpacerDp(4.dp)

        // Clip and border use the same 4dp rounded shape, so the outline follows the clipped
        // corners; the click lambda is remembered per callback and article.
        CheckMarkRow(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .border(
                    1.dp,
                    Colors.icaGreySpecial,
                    RoundedCornerShape(4.dp)
                ),
            text = AnnotatedString(article.name),
            checked = article.isSelected,
            onClick = remember(onArticleSelected, article) {
                { onArticleSelected(article) }
            }
        )

        // Extra space after the last article of the group
        if (articleGroup.articles.lastIndex == index) {
            // Index is the position in articleGroup.articles: with three articles lastIndex is 2,
            // so only index 2 gets this gap; an empty group has lastIndex -1 and never matches.
            SpacerDp(16.dp)
        }
    }
}
