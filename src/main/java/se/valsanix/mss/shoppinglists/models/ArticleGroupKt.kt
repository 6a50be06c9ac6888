/*
 * Looks up an article group id in the map. When the id is null or missing, it falls back to the
 * map's unspecified-group entry, or else to a built-in unspecified group.
 */
@file:JvmName("ArticleGroupKt")

package se.valsanix.mss.shoppinglists.models

private const val UNSPECIFIED_GROUP_ID = 12
private const val UNSPECIFIED_GROUP_TITLE = "Ospecificerat"

internal fun Map<Int, ArticleGroup>.from(articleGroupId: Int?) : ArticleGroup {
    val articleGroup = articleGroupId?.let { this[it] }
    return articleGroup ?: (this[UNSPECIFIED_GROUP_ID] ?: ArticleGroup(
        id = UNSPECIFIED_GROUP_ID,
        title = UNSPECIFIED_GROUP_TITLE
    ))
}
