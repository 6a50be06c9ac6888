/*
 * Semantics block for an article button: it registers an accessibility click action with a Swedish
 * label.
 */
package se.valsanix.handla.shoppinglists

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import se.valsanix.handla.shoppinglists.adapter.AddArticleItem

internal class AddArticleSemantics(
    val onArticleClicked: (AddArticleItem) -> Unit,
    val article: AddArticleItem,
    val addArticlesViewModel: AddArticlesViewModel
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The action is a fresh AddArticleClickAction, so an accessibility click adds the article
        // and clears the query just as a tap does.
        receiver.onClick(
            label = "lägga till varan i inköpslistan",
            action = AddArticleClickAction(onArticleClicked, article, addArticlesViewModel)
        )
    }
}
