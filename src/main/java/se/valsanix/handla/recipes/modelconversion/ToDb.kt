/*
 * Converts recipe models from the network layer (the `Api` types and `RecipeV2`) into the database
 * entities `RecipeDetails` and `Db.Recipe` by copying each field through extension functions. Each
 * top-level converter hands every nested object or list to the `toDb` that matches its type, so an
 * object tree is rebuilt level by level. A null nested object or list stays null because of the
 * `?.` calls, and an empty list comes out as an empty list. Both recipe converters and the details
 * converter stamp `createdAt` with the time of conversion, not a time from the source. These
 * functions are members of `object ToDb`, so callers need `ToDb` in scope, for example through
 * `with(ToDb)` or an import of its members.
 */
package se.valsanix.handla.recipes.modelconversion

import java.time.Instant
import java.time.format.DateTimeFormatter

import se.valsanix.handla.recipes.Api
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.db.Db
import se.valsanix.handla.recipes.db.RecipeDetails

object ToDb {

    /**
     * The `id` comes from the caller because the source details carry none here. `createdAt` is
     * the current instant formatted as ISO-8601 in UTC with a trailing `Z`, so converting the same
     * object twice gives different timestamps.
     */
    fun Api.RecipeDetails.toDb(id: Long) = RecipeDetails(
        id = id,
        mediumImageUrl = mediumImageUrl,
        largeImageUrl = largeImageUrl,
        createdAt = DateTimeFormatter.ISO_INSTANT.format(Instant.now()),
        details = details?.toDb(),
    )

    /**
     * Scalar fields are copied as they are, and `cookingSteps` is passed through without
     * conversion. Nested objects and lists go to their own `toDb`, and any null among them stays
     * null.
     */
    fun Api.RecipeDetails.Details.toDb() = RecipeDetails.Details(
        preambleHTML = preambleHTML,
        preparationAdvice = preparationAdvice,
        dietaryInfo = dietaryInfo,
        climateAdjustments = climateAdjustments,
        numberOfCarbonLeaves = numberOfCarbonLeaves,
        carbonPerPortion = carbonPerPortion,
        portions = portions,
        portionsDescription = portionsDescription,
        nutritionPerPortion = nutritionPerPortion?.toDb(),
        buffe = buffe?.toDb(),
        groceryBags = groceryBags?.toDb(),
        sponsorship = sponsorship?.toDb(),
        cookingSteps = cookingSteps,
        extraPortions = extraPortions?.map { it.toDb() },
        cookingStepsWithTimers = cookingStepsWithTimers?.map { it.toDb() },
        moreLikeThis = moreLikeThis?.map { it.toDb() }
    )

    /**
     * A `CompactRecipe` becomes a `MoreLikeThis` entry; the type name changes but every field maps
     * one-to-one.
     */
    fun Api.RecipeDetails.Details.CompactRecipe.toDb() =
        RecipeDetails.Details.MoreLikeThis(
            id = id,
            title = title,
            imageUrl = imageUrl,
            averageRating = averageRating,
            numberOfUserRatings = numberOfUserRatings,
            commentCount = commentCount,
            isGoodClimateChoice = isGoodClimateChoice,
            isKeyHole = isKeyHole,
            cookingTimeAbbreviated = cookingTimeAbbreviated,
            ingredientCount = ingredientCount,
            difficulty = difficulty
        )

    fun Api.RecipeDetails.Details.CookingStepWithTimers.toDb() =
        RecipeDetails.Details.CookingStepWithTimers(
            description = description,
            timersInMinutes = timersInMinutes
        )

    fun Api.RecipeDetails.Details.Sponsorship.toDb() =
        RecipeDetails.Details.Sponsorship(
            sponsorshipId = sponsorshipId,
            supplierId = supplierId,
            supplierName = supplierName,
            supplierUrl = supplierUrl,
            startDate = startDate,
            endDate = endDate
        )

    /**
     * `bags` is mapped element by element: null gives null, and a list of three bags gives three
     * `GroceryBag` entities in the same order.
     */
    fun Api.RecipeDetails.Details.GroceryBags.toDb() = RecipeDetails.Details.GroceryBags(
        url = url,
        bags = bags?.map { it.toDb() }
    )

    fun Api.RecipeDetails.Details.GroceryBags.GroceryBag.toDb() =
        RecipeDetails.Details.GroceryBags.GroceryBag(
            year = year,
            weekNumber = weekNumber,
            articleNumber = articleNumber
        )

    /**
     * `editions` is mapped element by element as well, and null stays null.
     */
    fun Api.RecipeDetails.Details.Buffe.toDb() =
        RecipeDetails.Details.Buffe(
            url = url,
            editions = editions?.map { it.toDb() }
        )

    fun Api.RecipeDetails.Details.Buffe.Edition.toDb() =
        RecipeDetails.Details.Buffe.Edition(
            year = year,
            number = number,
            pageNumber = pageNumber
        )

    fun Api.RecipeDetails.Details.NutritionPerPortion.toDb() =
        RecipeDetails.Details.NutritionPerPortion(
            carbohydrate = carbohydrate,
            fat = fat,
            protein = protein,
            salt = salt,
            kCalories = kCalories,
            kJoule = kJoule
        )

    /**
     * A missing `averageRating` is stored as `0f`, so after conversion it looks the same as a real
     * rating of zero. The `Api.Recipe` converter copies the rating as it is.
     */
    fun RecipeV2.Recipe.toDb() =
        Db.Recipe(
            id = id,
            title = title,
            imageUrl = imageUrl,
            listImageUrl = listImageUrl,
            discoveryImageUrl = discoveryImageUrl,
            ingredientCount = ingredientCount,
            difficulty = difficulty,
            cookingTime = cookingTime,
            cookingTimeAbbreviated = cookingTimeAbbreviated,
            numberOfUserRatings = numberOfUserRatings,
            averageRating = averageRating ?: 0f,
            commentCount = commentCount,
            isGoodClimateChoice = isGoodClimateChoice,
            isKeyHole = isKeyHole,
            ingredientGroups = ingredientGroups?.map { it.toDb() },
            createdAt = DateTimeFormatter.ISO_INSTANT.format(Instant.now())
        )

    /**
     * This mirrors the `Api.Recipe.IngredientGroup` converter, so recipes from either source share
     * the same `Db.IngredientGroup` shape.
     */
    fun RecipeV2.IngredientGroup.toDb() =
        Db.IngredientGroup(
            groupName = groupName,
            portions = portions,
            ingredients = ingredients?.map { it.toDb() }
        )

    fun RecipeV2.IngredientItem.toDb() =
        Db.IngredientGroup.Ingredient(
            text = text,
            ingredientId = ingredientId,
            quantity = quantity,
            unit = unit,
            ingredient = ingredient
        )

    /**
     * Produces the same `Db.Recipe` type as the `RecipeV2` converter, with a fresh `createdAt`
     * stamp, so either source can be saved the same way.
     */
    fun Api.Recipe.toDb() =
        Db.Recipe(
            id = id,
            title = title,
            imageUrl = imageUrl,
            listImageUrl = listImageUrl,
            discoveryImageUrl = discoveryImageUrl,
            ingredientCount = ingredientCount,
            difficulty = difficulty,
            cookingTime = cookingTime,
            cookingTimeAbbreviated = cookingTimeAbbreviated,
            numberOfUserRatings = numberOfUserRatings,
            averageRating = averageRating,
            commentCount = commentCount,
            isGoodClimateChoice = isGoodClimateChoice,
            isKeyHole = isKeyHole,
            ingredientGroups = ingredientGroups?.map { it.toDb() },
            createdAt = DateTimeFormatter.ISO_INSTANT.format(Instant.now())
        )

    fun Api.Recipe.IngredientGroup.toDb() =
        Db.IngredientGroup(
            groupName = groupName,
            portions = portions,
            ingredients = ingredients?.map { it.toDb() }
        )

    fun Api.Recipe.IngredientGroup.Ingredient.toDb() =
        Db.IngredientGroup.Ingredient(
            text = text,
            ingredientId = ingredientId,
            quantity = quantity,
            unit = unit,
            ingredient = ingredient
        )
}
