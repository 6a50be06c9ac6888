/*
 * Serializable record that ties a store id and store type to a shopping-round type and that
 * round's article group ids.
 */
package se.valsanix.mss.shoppinglists.models

import kotlinx.serialization.Serializable
import se.valsanix.mss.models.StoreType

@Serializable
data class ShoppingListStore(
    val storeId: Int,
    val storeType: StoreType,
    val shoppingRoundType: ShoppingRoundType,
    val shoppingRoundArticleGroupIds: List<Int>
)
