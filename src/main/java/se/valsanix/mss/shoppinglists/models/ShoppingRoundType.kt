/*
 * Closed set of serializable shopping-round kinds, where each singleton object carries its own
 * fixed numeric id, either 1 or 2.
 */
package se.valsanix.mss.shoppinglists.models

import kotlinx.serialization.Serializable

@Serializable
sealed class ShoppingRoundType(val id: Int) {
    @Serializable
    object TenCategoryStore: ShoppingRoundType(1)

    @Serializable
    object TwentyOneCategoryStore: ShoppingRoundType(2)
}
