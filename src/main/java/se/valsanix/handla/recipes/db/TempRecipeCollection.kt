/*
 * Concrete recipe collection that passes all ten of its fields to AbstractRecipeCollection, with
 * equality, copy and toString generated from them.
 */
package se.valsanix.handla.recipes.db

/**
 * Each parameter overrides the parent property and is also passed to the parent constructor in the
 * same order.
 */
data class TempRecipeCollection(
    override val id: Long,
    override val created: String,
    override val updated: String,
    override val name: String?,
    override val numberOfRecipes: Int,
    override val imageUrl: String?,
    override val shared: Boolean,
    override val synced: Boolean,
    override val isOwner: Boolean,
    override val customerFirstName: String?
) : AbstractRecipeCollection(
    id,
    created,
    updated,
    name,
    numberOfRecipes,
    imageUrl,
    shared,
    synced,
    isOwner,
    customerFirstName
)
