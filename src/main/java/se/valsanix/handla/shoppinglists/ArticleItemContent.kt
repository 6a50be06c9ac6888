/*
 * Renders one search result as a medium secondary button. Its text is the formatted quantity
 * followed by the capitalized name. A tap goes through AddArticleButtonAction and an accessibility
 * click through AddArticleSemantics; both add the article and reset the query.
 */
package se.valsanix.handla.shoppinglists

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import java.util.Locale
import se.valsanix.handla.shoppinglists.adapter.AddArticleItem
import se.valsanix.handla.utils.Formatters
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.foundation.Size

@Composable
internal fun LazyItemScope.ArticleItemContent(
    items: List<AddArticleItem>,
    index: Int,
    onArticleClicked: (AddArticleItem) -> Unit,
    addArticlesViewModel: AddArticlesViewModel,
    searchAddArticles: State<List<AddArticleItem>>
) {
    val item = items[index]
    val prettyArticle: String = Formatters.getFormattedQuantityAndUnit(item.quantity)
    var article = " "
    // A leading space separates the name from the quantity text. The first result gets its name
    // quoted when it is not a common article, so "milk" becomes "Milk" inside quotes there and
    // plain Milk anywhere else.
    if (index == 0 && !item.isCommonArticle) {
        article += "\"${item.name.replaceFirstChar { it.titlecase(Locale.ROOT) }}\""
    } else {
        article += item.name.replaceFirstChar { it.titlecase(Locale.ROOT) }
    }
    val articleAndQuantity = prettyArticle + article
    // Only the first item gets 16dp start padding. Only the item whose index equals the live
    // state's lastIndex gets 16dp end padding, which gives the row its edge margins.
    IcaButton(
        modifier = Modifier
            .padding(
                start = if (index == 0) 16.dp else 0.dp,
                end = if (searchAddArticles.value.lastIndex == index) 16.dp else 0.dp
            )
            .semantics(
                properties = AddArticleSemantics(
                    onArticleClicked,
                    item,
                    addArticlesViewModel
                )
            ),
        text = articleAndQuantity, variant = IcaButtons.ButtonVariant.SECONDARY,
        size = Size.MEDIUM, onClick = AddArticleButtonAction(
            onArticleClicked,
            item,
            addArticlesViewModel
        )
    )
}
