package se.valsanix.mss.shoppinglists.models

/**
 * Internal article group id and title, used as the grouping key.
 */
internal data class ArticleGroup(
    val id: Int,
    val title: String
)
