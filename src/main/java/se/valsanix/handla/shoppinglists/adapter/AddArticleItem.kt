/*
 * Describes one row in the add-article search list. A row comes from free-text input, a catalogue
 * Article or a CommonArticle, and also records whether it is already on the shopping list or the
 * favourites. The companion factories set the ids and the two source flags consistently for each
 * origin, so callers use them instead of the constructor. The two added-to flags are derived from
 * the nullable links.
 */
package se.valsanix.handla.shoppinglists.adapter

import se.valsanix.handla.articles.db.Article
import se.valsanix.handla.shoppinglists.Favourite
import se.valsanix.handla.shoppinglists.Quantity
import se.valsanix.handla.shoppinglists.ShoppingListItem
import se.valsanix.handla.shoppinglists.data.db.CommonArticle

data class AddArticleItem(
    val name: String,
    val articleId: Int?,
    val groupId: Int?,
    val groupIdExtended: Int?,
    val isCustom: Boolean,
    val isCommonArticle : Boolean,
    val shoppingListItem: ShoppingListItem?,
    val quantity: Quantity?,
    val favouriteItem: Favourite?
) {
    /**
     * Body properties are left out of the data class's equals, hashCode and toString, but they are
     * recomputed on copy, so they always match favouriteItem and shoppingListItem.
     */
    val isAddedToFavouriteList: Boolean = favouriteItem != null
    val isAddedToShoppingList: Boolean = shoppingListItem != null

    companion object {
        /**
         * Free text has no catalogue ids, so all three ids are null and the row is marked custom.
         */
        fun withQuery(query: String, favouriteItem: Favourite? = null, shoppingListItem: ShoppingListItem? = null, quantity: Quantity?): AddArticleItem {
            return AddArticleItem(
                name = query,
                articleId = null,
                groupId = null,
                groupIdExtended = null,
                isCommonArticle = false,
                isCustom = true,
                shoppingListItem = shoppingListItem,
                quantity = quantity,
                favouriteItem = favouriteItem
            )
        }
        /**
         * The article's parentId and parentIdExtended become the group ids.
         */
        fun withArticle(article: Article,  favouriteItem: Favourite? = null, shoppingListItem: ShoppingListItem? = null, quantity: Quantity?): AddArticleItem {
            return AddArticleItem(
                name = article.name,
                articleId = article.id,
                groupId = article.parentId,
                groupIdExtended = article.parentIdExtended,
                isCommonArticle = false,
                isCustom = false,
                shoppingListItem = shoppingListItem,
                quantity = quantity,
                favouriteItem = favouriteItem

            )
        }

        /**
         * The only factory that sets isCommonArticle, which the view holder uses to decide whether
         * to quote the name.
         */
        fun withCommonArticle(commonArticle: CommonArticle, favouriteItem: Favourite? = null, shoppingListItem: ShoppingListItem? = null, quantity: Quantity?): AddArticleItem {
            return AddArticleItem(
                name = commonArticle.productName,
                articleId = commonArticle.articleId,
                groupId = commonArticle.articleGroupId,
                groupIdExtended = commonArticle.articleGroupIdExtended,
                isCommonArticle = true,
                isCustom = false,
                shoppingListItem = shoppingListItem,
                quantity = quantity,
                favouriteItem = favouriteItem
            )
        }
    }
}
