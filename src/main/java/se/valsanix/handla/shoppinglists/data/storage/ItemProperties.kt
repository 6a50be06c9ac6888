/*
 * Enumerates ten item property keys, from ProductName through ArticleGroupIdExtended.
 */
package se.valsanix.handla.shoppinglists.data.storage

enum class ItemProperties {
    ProductName,
    Quantity,
    ArticleId,
    OfferId,
    Unit,
    Recipes,
    IsStrikedOver,
    InternalOrder,
    ArticleGroupId,
    ArticleGroupIdExtended
}
