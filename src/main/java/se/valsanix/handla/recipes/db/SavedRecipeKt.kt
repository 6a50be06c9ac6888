/*
 * Three extension functions turn a local recipe, an API recipe or a folder item into a SavedRecipe
 * that keeps only the recipe id, a state and a creation time. When no time is passed, each one
 * stamps the current instant as an ISO_INSTANT string.
 */
@file:JvmName("SavedRecipeKt")

package se.valsanix.handla.recipes.db

import java.time.Instant
import java.time.format.DateTimeFormatter

import se.valsanix.handla.recipes.api2.Folders
import se.valsanix.handla.recipes.api2.RecipeV2

/**
 * Only this variant accepts a nullable state, and an explicit null still stores STATE_ADDED.
 */
internal fun Db.Recipe.toSavedRecipe(
    state: Int? = SavedRecipe.STATE_ADDED,
    createdDate: String = DateTimeFormatter.ISO_INSTANT.format(Instant.now()),
) =
    SavedRecipe(
        id = id,
        createdDate = createdDate,
        state = state ?: SavedRecipe.STATE_ADDED,
    )

internal fun RecipeV2.Recipe.toSavedRecipe(
    state: Int,
    createdDate: String = DateTimeFormatter.ISO_INSTANT.format(Instant.now()),
) =
    SavedRecipe(
        id = id,
        createdDate = createdDate,
        state = state,
    )

internal fun Folders.FolderItem.toSavedRecipe(
    state: Int,
    createdDate: String = DateTimeFormatter.ISO_INSTANT.format(Instant.now()),
) =
    SavedRecipe(
        id = recipe.id,
        createdDate = createdDate,
        state = state,
    )
