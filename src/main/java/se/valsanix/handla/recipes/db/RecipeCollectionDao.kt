/*
 * Converts between the RecipeCollection entity and TempRecipeCollection in both directions,
 * copying every field by name.
 */
package se.valsanix.handla.recipes.db

fun RecipeCollection.toTempCollection() =
    TempRecipeCollection(
        id = id,
        created = created,
        updated = updated,
        name = name,
        numberOfRecipes = numberOfRecipes,
        imageUrl = imageUrl,
        shared = shared,
        synced = synced,
        isOwner = isOwner,
        customerFirstName = customerFirstName
    )

/**
 * Inverse of toTempCollection. Named arguments keep each value in its matching field.
 */
fun TempRecipeCollection.toRecipeCollection() =
    RecipeCollection(
        id = id,
        created = created,
        updated = updated,
        name = name,
        numberOfRecipes = numberOfRecipes,
        imageUrl = imageUrl,
        shared = shared,
        synced = synced,
        isOwner = isOwner,
        customerFirstName = customerFirstName
    )
