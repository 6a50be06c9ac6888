/*
 * Describes one menu entry, and its subItems nest further entries of the same type, so a menu
 * forms a tree.
 */
package se.valsanix.handla.stores.storemap.config

data class MenuItem(
    val categoryName: String,
    val categoryId: Int,
    val formatCategoryName: String?,
    val formatCategoryId: String?,
    val shortName: String?,
    val subItems: List<MenuItem>
)
