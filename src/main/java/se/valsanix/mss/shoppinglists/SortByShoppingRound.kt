/*
 * Converts an external shopping list into the raw model by grouping its items into article groups
 * and ordering those groups by the store's shopping round. The store's round type decides which
 * item field picks the group. With no store or another type, every item falls into the unspecified
 * group through from.
 */
package se.valsanix.mss.shoppinglists

import se.valsanix.mss.shoppinglists.models.ArticleGroup
import se.valsanix.mss.shoppinglists.models.ExternalShoppingList
import se.valsanix.mss.shoppinglists.models.RawShoppingList
import se.valsanix.mss.shoppinglists.models.RawShoppingListGroup
import se.valsanix.mss.shoppinglists.models.RawShoppingListItem
import se.valsanix.mss.shoppinglists.models.ShoppingListStore
import se.valsanix.mss.shoppinglists.models.ShoppingRoundType
import se.valsanix.mss.shoppinglists.models.from
import se.valsanix.mss.shoppinglists.models.toRawQuantity

internal fun ExternalShoppingList.sortByShoppingRound(store: ShoppingListStore?, storeArticleGroups: Map<Int, ArticleGroup>): RawShoppingList {
    val groupedItems = items.groupBy { item ->
        when(store?.shoppingRoundType) {
            // Ten-category stores group by articleGroupId, and twenty-one-category stores group by
            // articleGroupIdExtended.
            ShoppingRoundType.TenCategoryStore -> storeArticleGroups.from(item.articleGroupId)
            ShoppingRoundType.TwentyOneCategoryStore -> storeArticleGroups.from(item.articleGroupIdExtended)
            else -> storeArticleGroups.from(articleGroupId = null)
        }
    }

    // Groups in the round list come first in round order, and the rest follow by ascending id.
    // With round [5, 2] and groups 9, 2, 3, 5, the order is 5, 2, 3, 9.
    val sortByShoppingRound = groupedItems.toSortedMap { group1, group2 ->
        // Index positions (0-based) with -1 mapped to null to allow smart casting
        val idx1 = store?.shoppingRoundArticleGroupIds?.indexOf(group1.id)?.takeIf { it != -1 }
        val idx2 = store?.shoppingRoundArticleGroupIds?.indexOf(group2.id)?.takeIf { it != -1 }
        when {
            idx1 != null && idx2 != null -> idx1.compareTo(idx2)
            idx1 != null -> -1
            idx2 != null -> 1
            else -> group1.id.compareTo(group2.id)
        }
    }
    // The groups list keeps the sorted order, and items within a group keep their original list
    // order because groupBy preserves it.
    return RawShoppingList(
        id = id,
        title = title,
        lastChangedMs = latestChange,
        groups = sortByShoppingRound.map { (key, value) -> RawShoppingListGroup(
            id = key.id,
            title = key.title,
            items = value.map { item ->
                RawShoppingListItem(
                    id = item.id,
                    title = item.title,
                    lastChangedMs = item.latestChange,
                    isChecked = item.isChecked,
                    offerId = item.offerId,
                    rawQuantity = item.quantity?.let { it.toRawQuantity() }
                )
            }
        )}
    )
}
