/*
 * Converts server folder models into database rows, and converts either source into the UI
 * RecipeCollection. Database rows built from server data are marked synced. Both UI paths keep at
 * most one image URL. They title-case the owner's first name, or use an empty string when it is
 * absent. A sharing feature flag then decides the share status.
 */
package se.valsanix.handla.recipes.modelconversion

import se.valsanix.handla.common.toTitleCase
import se.valsanix.handla.recipes.RecipeCollection
import se.valsanix.handla.recipes.ShareStatus
import se.valsanix.handla.recipes.api2.Folders
import se.valsanix.handla.recipes.db.RecipeCollection as DbRecipeCollection
import se.valsanix.handla.recipes.db.RecipeCollectionItem

/**
 * The caller supplies recipeCollectionId, because the folder item only gives its own id and the
 * recipe's id.
 */
fun Folders.FolderItem.toRecipeCollectionItem(recipeCollectionId: Long): RecipeCollectionItem =
    RecipeCollectionItem(
        recipeCollectionId = recipeCollectionId,
        recipeCollectionItemId = id,
        created = created,
        recipeId = recipe.id,
        synced = true,
    )


fun Folders.Folder.toDbRecipeCollection(): DbRecipeCollection =
    DbRecipeCollection(
        id = id,
        created = created,
        updated = updated,
        name = name,
        numberOfRecipes = numberOfRecipes,
        imageUrl = imageUrls?.firstOrNull(),
        shared = shared,
        synced = true,
        isOwner = isOwner,
        customerFirstName = customerFirstName,
    )

fun DbRecipeCollection.toRecipeCollection(sharedEnabled: Boolean): RecipeCollection =
    RecipeCollection(
        id = id,
        numberOfRecipes = numberOfRecipes,
        name = name,
        imageUrls = imageUrl?.let { listOf(it) },
        shareStatus = getShareStatus(
            customerFirstName?.toTitleCase() ?: "",
            sharedEnabled,
            shared,
            isOwner
        ),
    )

fun Folders.Folder.toRecipeCollection(sharedEnabled: Boolean): RecipeCollection =
    RecipeCollection(
        id = id,
        numberOfRecipes = numberOfRecipes,
        name = name,
        imageUrls = imageUrls?.firstOrNull()?.let { listOf(it) },
        shareStatus = getShareStatus(
            customerFirstName?.toTitleCase() ?: "",
            sharedEnabled,
            shared,
            isOwner
        ),
    )

/**
 * Returns null when sharing is disabled. An unshared collection is always reported as Owner with
 * shared false, whatever isOwner is. A shared one is Owner or Recipient depending on isOwner. For
 * example, sharedEnabled=true, shared=true and isOwner=false gives Recipient(name).
 */
private fun getShareStatus(
    ownerName: String?,
    sharedEnabled: Boolean,
    shared: Boolean,
    isOwner: Boolean,
): ShareStatus? {
    if (sharedEnabled) {
        return if (shared) {
            if (isOwner) {
                ShareStatus.Owner(shared, ownerName.orEmpty())
            } else {
                ShareStatus.Recipient(ownerName.orEmpty())
            }
        } else {
            ShareStatus.Owner(shared, ownerName.orEmpty())
        }
    } else {
        return null
    }
}
