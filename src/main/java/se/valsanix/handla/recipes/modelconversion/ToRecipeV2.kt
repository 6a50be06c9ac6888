/*
 * Converts recipe data from the Api and Db models into the RecipeV2 model by copying fields one to
 * one. Every converter is an extension named toRecipeV2, except the Buffe edition helper, and
 * Kotlin picks the overload by the receiver's static type. Nested lists and objects are converted
 * by calling the matching child converter through ?. or ?.map, so conversion runs top-down from a
 * recipe or details object to its leaves. There is no shared state, so any converter can be called
 * on its own and in any order.
 */
package se.valsanix.handla.recipes.modelconversion

import se.valsanix.handla.recipes.Api
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.db.Db
import se.valsanix.handla.recipes.db.RecipeDetails

/**
 * These extensions are members of an object, so a caller must import them (for example
 * ToRecipeV2.toRecipeV2) or call them inside with(ToRecipeV2) before they resolve.
 */
object ToRecipeV2 {


    /**
     * Converts a recipe from the Api model. hasOffer, userRating and isSaved are not passed, so
     * they take whatever defaults RecipeV2.Recipe declares; only the Db overload can set them.
     */
    fun Api.Recipe.toRecipeV2(): RecipeV2.Recipe {

        // ingredientGroups stays null when the source is null. Otherwise each group goes through
        // the toRecipeV2 overload that matches its type, and that converter in turn maps the
        // group's ingredients.
        return RecipeV2.Recipe(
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
            ingredientGroups = ingredientGroups?.map { group -> group.toRecipeV2() },
        )
    }

    /**
     * Converts a stored recipe and adds per-user state that the Db.Recipe itself does not carry. A
     * call with no arguments gives isSaved false, userRating null and hasOffer null. A call with
     * isSaved = true, userRating = 4 gives those two values and leaves hasOffer null.
     */
    fun Db.Recipe.toRecipeV2(
        isSaved: Boolean = false,
        userRating: Int? = null,
        hasOffer: Boolean? = null,
    ): RecipeV2.Recipe {
        // The first fifteen arguments match the Api.Recipe converter exactly, so a change to the
        // shared fields must be made in both places.
        return RecipeV2.Recipe(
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
            ingredientGroups = ingredientGroups?.map { group -> group.toRecipeV2() },

            hasOffer = hasOffer,
            userRating = userRating,
            isSaved = isSaved,
        )
    }

    /**
     * Copies the group name and portions unchanged. A null ingredients list stays null, and an
     * empty one becomes an empty list.
     */
    fun Db.IngredientGroup.toRecipeV2(): RecipeV2.IngredientGroup {
        return RecipeV2.IngredientGroup(
            groupName = groupName,
            portions = portions,
            ingredients = ingredients?.map { it.toRecipeV2() }
        )
    }

    /**
     * Field-for-field copy with no conversion of quantity or unit, so any formatting of those
     * values is left to the code that reads RecipeV2.IngredientItem.
     */
    fun Db.IngredientGroup.Ingredient.toRecipeV2(): RecipeV2.IngredientItem {
        return RecipeV2.IngredientItem(
            text = text,
            ingredientId = ingredientId,
            quantity = quantity,
            unit = unit,
            ingredient = ingredient
        )
    }

    /**
     * Same shape as the Db.IngredientGroup converter, but it takes the Api group type, so each
     * source needs its own overload.
     */
    fun Api.Recipe.IngredientGroup.toRecipeV2(): RecipeV2.IngredientGroup {
        return RecipeV2.IngredientGroup(
            groupName = groupName,
            portions = portions,
            ingredients = ingredients?.map { it.toRecipeV2() }
        )
    }

    /**
     * Mirrors the Db ingredient converter; both produce the same RecipeV2.IngredientItem fields.
     */
    fun Api.Recipe.IngredientGroup.Ingredient.toRecipeV2(): RecipeV2.IngredientItem {
        return RecipeV2.IngredientItem(
            text = text,
            ingredientId = ingredientId,
            quantity = quantity,
            unit = unit,
            ingredient = ingredient
        )
    }


    /**
     * Every nested collection uses ?.map, so a null
     * list stays null rather than becoming empty, and an empty list maps to an empty list.
     */
    fun Api.RecipeDetails.Details.toRecipeV2(): RecipeV2.RecipeDetail {
        // Child objects such as nutritionPerPortion, buffe, groceryBags and sponsorship use ?. so
        // a missing child stays null instead of failing. Plain fields like cookingSteps and
        // climateAdjustments are passed through unchanged.
        return RecipeV2.RecipeDetail(
            cookingSteps = cookingSteps,
            cookingStepsWithTimers = cookingStepsWithTimers?.map { it.toRecipeV2() },
            preambleHTML = preambleHTML,
            preparationAdvice = preparationAdvice,
            dietaryInfo = dietaryInfo,
            climateAdjustments = climateAdjustments,
            numberOfCarbonLeaves = numberOfCarbonLeaves,
            carbonPerPortion = carbonPerPortion,
            portions = portions,
            nutritionPerPortion = nutritionPerPortion?.toRecipeV2(),
            buffe = buffe?.toRecipeV2(),
            extraPortions = extraPortions?.map { group -> group.toRecipeV2() },
            portionsDescription = portionsDescription,
            moreLikeThis = moreLikeThis?.map { moreLikeThis -> moreLikeThis.toRecipeV2() },
            groceryBags = groceryBags?.toRecipeV2(),

            sponsorship = sponsorship?.toRecipeV2(),
        )
    }

    /**
     * Copies the supplier fields directly into RecipeV2.SponsorShip.
     */
    fun Api.RecipeDetails.Details.Sponsorship.toRecipeV2(): RecipeV2.SponsorShip =
        RecipeV2.SponsorShip(
            supplierName = supplierName,
            supplierId = supplierId,
            supplierUrl = supplierUrl
        )

    /**
     * url is copied as is, while each bag is converted on its own. A null bags list stays null.
     */
    fun Api.RecipeDetails.Details.GroceryBags.toRecipeV2(): RecipeV2.GroceryBags =
        RecipeV2.GroceryBags(
            bags = bags?.map { bag -> bag.toRecipeV2() },
            url = url
        )

    /**
     * Keeps year and weekNumber as separate values; nothing here combines or checks them.
     */
    fun Api.RecipeDetails.Details.GroceryBags.GroceryBag.toRecipeV2(): RecipeV2.Bag =
        RecipeV2.Bag(
            year = year,
            weekNumber = weekNumber
        )

    /**
     * Turns a related-recipe summary into RecipeV2.MoreLikeThis. It copies only the subset of
     * recipe fields this type has, for example no listImageUrl or cookingTime.
     */
    fun Api.RecipeDetails.Details.CompactRecipe.toRecipeV2(): RecipeV2.MoreLikeThis =
        RecipeV2.MoreLikeThis(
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
            difficulty = difficulty,
        )

    /**
     * Each edition goes through edition() rather than an overload of toRecipeV2.
     */
    fun Api.RecipeDetails.Details.Buffe.toRecipeV2(): RecipeV2.Buffe =
        RecipeV2.Buffe(
            editions = editions?.map { edition -> edition.edition() },
            url = url,
        )

    /**
     * Called in this file only from the Api Buffe converter. It copies year and number unchanged.
     */
    fun Api.RecipeDetails.Details.Buffe.Edition.edition(): RecipeV2.Edition =
        RecipeV2.Edition(
            year = year,
            number = number
        )

    /**
     * Copies the six nutrition values without any unit conversion, so kCalories and kJoule are
     * kept side by side exactly as the source gives them.
     */
    fun Api.RecipeDetails.Details.NutritionPerPortion.toRecipeV2(): RecipeV2.NutritionPerPortion =
        RecipeV2.NutritionPerPortion(
            carbohydrate = carbohydrate,
            fat = fat,
            kCalories = kCalories,
            kJoule = kJoule,
            protein = protein,
            salt = salt,
        )

    /**
     * Renames timersInMinutes to timers. The values are not rescaled, so the result still holds
     * minutes.
     */
    fun Api.RecipeDetails.Details.CookingStepWithTimers.toRecipeV2(): RecipeV2.CookingStep =
        RecipeV2.CookingStep(
            description = description,
            timers = timersInMinutes
        )


    /**
     * Keep this mapping in step with the Api.RecipeDetails.Details mapping, so that details from
     * either source produce the same RecipeV2.RecipeDetail.
     */
    fun RecipeDetails.Details.toRecipeV2(): RecipeV2.RecipeDetail {
        // RecipeDetails here is the type imported from the db package. Its child converters below
        // mirror the Api ones one for one.
        return RecipeV2.RecipeDetail(
            cookingSteps = cookingSteps,
            cookingStepsWithTimers = cookingStepsWithTimers?.map { it.toRecipeV2() },
            preambleHTML = preambleHTML,
            preparationAdvice = preparationAdvice,
            dietaryInfo = dietaryInfo,
            climateAdjustments = climateAdjustments,
            numberOfCarbonLeaves = numberOfCarbonLeaves,
            carbonPerPortion = carbonPerPortion,
            portions = portions,
            nutritionPerPortion = nutritionPerPortion?.toRecipeV2(),
            buffe = buffe?.toRecipeV2(),
            extraPortions = extraPortions?.map { group -> group.toRecipeV2() },
            portionsDescription = portionsDescription,
            moreLikeThis = moreLikeThis?.map { moreLikeThis -> moreLikeThis.toRecipeV2() },
            groceryBags = groceryBags?.toRecipeV2(),

            sponsorship = sponsorship?.toRecipeV2(),
        )
    }

    /**
     * Like the Api version, this moves timersInMinutes into timers as is.
     */
    fun RecipeDetails.Details.CookingStepWithTimers.toRecipeV2(): RecipeV2.CookingStep =
        RecipeV2.CookingStep(
            description = description,
            timers = timersInMinutes
        )

    /**
     * Copies the same six nutrition fields as the Api converter.
     */
    fun RecipeDetails.Details.NutritionPerPortion.toRecipeV2(): RecipeV2.NutritionPerPortion =
        RecipeV2.NutritionPerPortion(
            carbohydrate = carbohydrate,
            fat = fat,
            kCalories = kCalories,
            kJoule = kJoule,
            protein = protein,
            salt = salt,
        )

    /**
     * Called in this file only from the db Buffe converter below.
     */
    fun RecipeDetails.Details.Buffe.Edition.edition(): RecipeV2.Edition =
        RecipeV2.Edition(
            year = year,
            number = number
        )

    /**
     * A null editions list stays null, and each edition is copied through edition().
     */
    fun RecipeDetails.Details.Buffe.toRecipeV2(): RecipeV2.Buffe =
        RecipeV2.Buffe(
            editions = editions?.map { edition -> edition.edition() },
            url = url,
        )

    /**
     * Builds the same RecipeV2.MoreLikeThis fields as the Api CompactRecipe converter, taking the
     * db MoreLikeThis type instead.
     */
    fun RecipeDetails.Details.MoreLikeThis.toRecipeV2(): RecipeV2.MoreLikeThis =
        RecipeV2.MoreLikeThis(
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
            difficulty = difficulty,
        )

    /**
     * Copies supplier name, id and url unchanged.
     */
    fun RecipeDetails.Details.Sponsorship.toRecipeV2(): RecipeV2.SponsorShip =
        RecipeV2.SponsorShip(
            supplierName = supplierName,
            supplierId = supplierId,
            supplierUrl = supplierUrl
        )

    /**
     * Each bag is converted one by one, and url passes through.
     */
    fun RecipeDetails.Details.GroceryBags.toRecipeV2(): RecipeV2.GroceryBags =
        RecipeV2.GroceryBags(
            bags = bags?.map { bag -> bag.toRecipeV2() },
            url = url
        )

    /**
     * Copies year and weekNumber exactly as stored.
     */
    fun RecipeDetails.Details.GroceryBags.GroceryBag.toRecipeV2(): RecipeV2.Bag =
        RecipeV2.Bag(
            year = year,
            weekNumber = weekNumber
        )
}
