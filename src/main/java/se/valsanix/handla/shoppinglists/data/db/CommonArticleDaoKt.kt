/*
 * Converts an API common article into the Room entity and returns null rather than throwing when
 * the record cannot be converted, so one bad record does not abort a batch.
 */
@file:JvmName("CommonArticleDaoKt")

package se.valsanix.handla.shoppinglists.data.db

import se.valsanix.handla.shoppinglists.data.api.Api

fun Api.CommonArticle.tryConvertToModel(): CommonArticle? {
    // A null id or articleId fails the !! check, and a missing format category becomes an empty
    // string.
    return try {
        CommonArticle(
            id = id!!.toInt(),
            productName = productName,
            articleId = articleId!!.toInt(),
            articleGroupId = articleGroupId,
            articleGroupIdExtended = articleGroupIdExtended,
            formatCategoryMaxi = formatCategoryMaxi.orEmpty(),
            formatCategoryKvantum = formatCategoryKvantum.orEmpty(),
            formatCategorySuperMarket = formatCategorySuperMarket.orEmpty(),
            formatCategoryNara = formatCategoryNara.orEmpty()
        )
    } catch (error: Exception) {
        // Any Exception raised while building the entity ends up here, so the caller only sees
        // null.
        null
    }
}
