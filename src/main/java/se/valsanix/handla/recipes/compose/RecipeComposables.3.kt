package se.valsanix.handla.recipes.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.ids.components.cards.RecipeCard
import se.valsanix.ids.components.cards.RecipeMetaData
import se.valsanix.ids.components.cards.RecipeSocialItemsData
import se.valsanix.ids.components.cards.variants.RecipeCardEndContent
import se.valsanix.ids.components.labels.ClimateData
import se.valsanix.ids.foundation.Size

// Shows the recipe as a medium recipe card with a favorite button and social items.
@Composable
fun RecipeV2.Recipe.Card(
    onMoreClicked: () -> Unit,
    onRecipeClicked: () -> Unit,
    onSaveClicked: () -> Unit
) {
    val recipe = this
    // Null fields get fallbacks: a missing title becomes an empty string and a missing user rating
    // becomes 0. isSaved and hasOffer count only when exactly true, so null reads as false.
    // Sponsored and new are always false here, and the card never gets a carousel index.
    RecipeCard(
        modifier = Modifier
            .padding(bottom = 6.dp)
            .padding(horizontal = 8.dp)
            .clip(RoundedCornerShape(4.dp)),
        title = recipe.title ?: "",
        metaData = RecipeMetaData(
            ingredients = recipe.ingredientCount.toString(),
            timeInMinutes = recipe.cookingTime,
            difficulty = recipe.difficulty
        ),
        size = Size.MEDIUM,
        isSponsored = false,
        isSaved = recipe.isSaved == true,
        isNew = false,
        imageUrl = recipe.listImageUrl,
        hasOffer = recipe.hasOffer == true,
        onMoreClicked = onMoreClicked,
        onRecipeClicked = onRecipeClicked,
        carouselIndex = null,
        contentSlot = RecipeCardEndContent.Favorite(onFavoriteClick = onSaveClicked),
        recipeSocialItemsData = RecipeSocialItemsData(
            Modifier,
            Size.LARGE,
            recipe.userRating ?: 0,
            recipe.commentCount,
            false,
            recipe.averageRating,
            true,
            false,
            recipe.numberOfUserRatings,
            true,
            if (recipe.isGoodClimateChoice) {
                // Only recipes flagged as a good climate choice get ClimateData.IconOnly; all
                // others pass null.
                ClimateData.IconOnly
            } else {
                null
            },
            onRecipeClicked
        )
    )
}
