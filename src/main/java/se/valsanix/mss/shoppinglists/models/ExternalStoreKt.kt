/*
 * Converts an ExternalStore into a ShoppingListStore. Its profile type is mapped to a StoreType,
 * its numeric round type to a ShoppingRoundType, and its parsed article group ids are passed along
 * as they are.
 */
@file:JvmName("ExternalStoreKt")

package se.valsanix.mss.shoppinglists.models

import se.valsanix.mss.models.StoreType

// Unknown ids fall back to the ten-category store layout.
private fun ExternalStore.shoppingRoundType(): ShoppingRoundType = when (shoppingRoundType) {
    ShoppingRoundType.TenCategoryStore.id -> ShoppingRoundType.TenCategoryStore
    ShoppingRoundType.TwentyOneCategoryStore.id -> ShoppingRoundType.TwentyOneCategoryStore
    else -> ShoppingRoundType.TenCategoryStore
}

fun ExternalStore.toShoppingListStore(): ShoppingListStore {
    return ShoppingListStore(
        this.storeId,
        when (this.profileType) {
            // The when is used as an expression over the sealed type, so adding a profile without
            // a branch here fails compilation.
            ExternalStore.ProfileType.Maxi -> StoreType.Maxi
            ExternalStore.ProfileType.Kvantum -> StoreType.Kvantum
            ExternalStore.ProfileType.Supermarket -> StoreType.Supermarket
            ExternalStore.ProfileType.Nara -> StoreType.Nara
        },
        this.shoppingRoundType(),
        this.articleGroupIds
    )
}
