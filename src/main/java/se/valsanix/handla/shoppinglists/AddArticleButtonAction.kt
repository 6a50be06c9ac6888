/*
 * Tap handler for an article button: passes its bound article to the caller's callback, then
 * clears the search query through the view model.
 */
package se.valsanix.handla.shoppinglists

import se.valsanix.handla.shoppinglists.adapter.AddArticleItem

internal class AddArticleButtonAction(
    private val onArticleClicked: (AddArticleItem) -> Unit,
    private val article: AddArticleItem,
    private val addArticlesViewModel: AddArticlesViewModel
) : () -> Unit {
    override fun invoke() {
        onArticleClicked(article)
        addArticlesViewModel.resetQuery()
    }
}
