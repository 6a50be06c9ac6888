package se.valsanix.handla.recipes.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.recipes.api2.RecipeV2

class RecipeCardTabletContentLambda(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val recipe: RecipeV2.Recipe
) {
    @Composable
    operator fun invoke() {
        // Tells the layout that its content was recomposed
        contentTracker.value = Unit
        // Captured before reset so the check after the block can tell whether this pass changed
        // the helpers.
        val helpersHashCode = scope.helpersHashCode
        // Clears references from the previous composition so createRefs starts fresh each time.
        scope.reset()
        with(scope) {
            val (ratingBar, numberOfRatings, ratingsText) = createRefs()
            RatingBar(
                recipe.averageRating ?: 0f,
                recipe.userRating?.toFloat() ?: 0f,
                Modifier.constrainAs(ratingBar, RecipeCardTabletContentLambda1)
            )
            // A null rating also passes this check, and the plural then gets 0.
            if (recipe.userRating != 0) {
                Text(
                    pluralStringResource(R.plurals.user_rating, recipe.userRating ?: 0, recipe.userRating ?: 0),
                    modifier = Modifier.constrainAs(
                        ratingsText,
                        remember(ratingBar) { RecipeCardTabletContentLambda2(ratingBar) }
                    ),
                    color = Colors.icaGreySpecialDark,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextFamily
                )
            }

            Text(
                recipe.numberOfUserRatings.toString(),
                modifier = Modifier.constrainAs(
                    numberOfRatings,
                    remember(ratingBar) { RecipeCardTabletContentLambda3(ratingBar) }
                ),
                color = Colors.icaGreySpecialDark,
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                fontFamily = ComposableFonts.icaTextFamily
            )
        }
        // The callback is scheduled only when helpers changed, and SideEffect runs it after
        // composition succeeds.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
