/*
 * Base holding a recipe collection's common fields: timestamps, name, recipe count, image, and the
 * sharing, sync and ownership flags.
 */
package se.valsanix.handla.recipes.db

abstract class AbstractRecipeCollection(
    open val id: Long,
    open val created: String,
    open val updated: String,
    open val name: String?,
    open val numberOfRecipes: Int,
    open val imageUrl: String?,
    open val shared: Boolean,
    open val synced: Boolean,
    open val isOwner: Boolean,
    open val customerFirstName: String?
)
