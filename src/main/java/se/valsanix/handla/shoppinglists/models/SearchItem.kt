/*
 * Bundles a search's raw query text with the common articles and articles matched to it, plus an
 * optional quantity.
 */
package se.valsanix.handla.shoppinglists.models

import se.valsanix.handla.articles.db.Article
import se.valsanix.handla.shoppinglists.Quantity
import se.valsanix.handla.shoppinglists.data.db.CommonArticle

data class SearchItem(
    val rawQuery: String,
    val commonArticlesMatch: List<CommonArticle> = listOf(),
    val articlesMatch: List<Article> = listOf(),
    val quantity: Quantity? = null
)
