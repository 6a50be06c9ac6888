/*
 * Holds the fixed large card width and the three sizes a recipe card offers.
 */
package se.valsanix.ids.sizes

import androidx.compose.ui.unit.dp
import se.valsanix.ids.foundation.Size

object RecipeCardSizes {

  val RECIPE_CARD_WIDTH_LARGE = 230.dp

  val recipeCardSizes = listOf(Size.SMALL, Size.MEDIUM, Size.LARGE)
}
