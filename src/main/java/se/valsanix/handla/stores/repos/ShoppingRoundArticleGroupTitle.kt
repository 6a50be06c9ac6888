/*
 * Forwards both arguments to articlesRepository.articleGroupTitle and returns its possibly null
 * result as is.
 */
package se.valsanix.handla.stores.repos

import se.valsanix.handla.stores.models.ShoppingRoundType

internal suspend fun StoresRepository.shoppingRoundArticleGroupTitle(
    groupId: Int,
    shoppingRoundType: ShoppingRoundType
): String? {
    return articlesRepository.articleGroupTitle(groupId, shoppingRoundType)
}
