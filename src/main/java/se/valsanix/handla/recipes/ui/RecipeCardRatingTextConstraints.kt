/*
 * Positions an element 8 dp below either the rating bar or the rating text, chosen by the recipe's
 * user rating, and start-aligns it with the rating bar.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import se.valsanix.handla.recipes.api2.RecipeV2

internal class RecipeCardRatingTextConstraints(
    private val recipe: RecipeV2.Recipe,
    private val ratingText: ConstrainedLayoutReference,
    private val ratingBar: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        // Only a user rating of exactly 0 anchors below the rating bar
        top.linkTo(
            when (recipe.userRating) {
                // For example, a userRating of 3 takes the else branch, so the top goes 8 dp below
                // ratingText's bottom.
                0 -> ratingBar
                else -> ratingText
            }.bottom,
            margin = 8.dp,
        )

        start.linkTo(ratingBar.start)
    }
}
