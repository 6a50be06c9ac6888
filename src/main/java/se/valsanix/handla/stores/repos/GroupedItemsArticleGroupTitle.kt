/*
 * Passes the group id and round type straight to articlesRepository and returns its nullable title
 * unchanged.
 */
package se.valsanix.handla.stores.repos

import se.valsanix.handla.stores.models.ShoppingRoundType

internal suspend fun StoresRepository.groupedItemsArticleGroupTitle(
    groupId: Int,
    shoppingRoundType: ShoppingRoundType
): String? =
    articlesRepository.articleGroupTitle(groupId, shoppingRoundType)
