/*
 * Declares the kotlinx.serialization bodies for recipe folder requests and responses, grouped
 * under one object. Folder is the shared shape nested in the list responses, and FolderItem embeds
 * a full Api.Recipe.
 */
package se.valsanix.handla.recipes.api2

import kotlinx.serialization.Serializable
import se.valsanix.handla.recipes.Api

object Folders {
    @Serializable
    data class UpdateFolderName(
        val folderName: String
    )

    @Serializable
    data class UpdateFolderShared(
        val shared: Boolean
    )

    @Serializable
    data class CreateFolder(
        val folderName: String,
        val shared: Boolean,
        val recipeIds: List<Long>?
    )

    /**
     * A null folders list is a separate case from an empty one, and callers must handle both.
     */
    @Serializable
    data class AllFolders(
        val folders: List<Folder>?,
        val sharedEnabled: Boolean
    )

    /**
     * This class uses FolderWithRecipeSerializer in place of the generated serializer, so that
     * class sets its wire form.
     */
    @Serializable(with = FolderWithRecipeSerializer::class)
    data class FolderWithRecipe(
        val folder: Folder,
        val recipeExists: Boolean
    )

    @Serializable
    data class AllFoldersWithRecipe(
        val folders: List<FolderWithRecipe>?,
        val sharedEnabled: Boolean
    )

    @Serializable
    data class Folder(
        val id: Long,
        val created: String,
        val updated: String,
        val name: String?,
        val shared: Boolean,
        val numberOfRecipes: Int,
        val imageUrls: List<String>?,
        val isOwner: Boolean,
        val customerFirstName: String?
    )

    @Serializable
    data class FolderItem(
        val id: Long,
        val created: String,
        val recipe: Api.Recipe
    )

    @Serializable
    data class RecipeId(
        val recipeId: Long
    )

    /**
     * Each id is wrapped as an object, so the body is items: [{recipeId: ...}] rather than a bare
     * number list.
     */
    @Serializable
    data class AddRecipeToFolder(
        val items: List<RecipeId>
    )
}
