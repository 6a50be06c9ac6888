/*
 * Runs the same two steps as AddArticleButtonAction, then returns true, the Boolean an
 * accessibility click action uses to report that it handled the click.
 */
package se.valsanix.handla.shoppinglists

import se.valsanix.handla.shoppinglists.adapter.AddArticleItem

internal class AddArticleClickAction(
    private val onArticleClicked: (AddArticleItem) -> Unit,
    private val article: AddArticleItem,
    private val addArticlesViewModel: AddArticlesViewModel
) : () -> Boolean {
    override fun invoke(): Boolean {
        onArticleClicked(article)
        addArticlesViewModel.resetQuery()
        return true
    }
}
