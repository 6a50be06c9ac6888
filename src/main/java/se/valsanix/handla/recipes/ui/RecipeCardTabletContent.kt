/*
 * Composes the rating row into a shared ConstraintLayoutScope. Each call resets the scope, creates
 * three references, and places the rating bar, an optional user rating line and the rating count
 * against them. It also writes a content tracker state that the measure policies read while
 * measuring. After composition, a SideEffect runs a remembered RecipeCardTabletRatingContent,
 * which clones the scope's constraints into the start and end states or sends them on the channel.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.recipes.api2.RecipeV2

/**
 * Rating row of the tablet recipe card: the rating bar, the user's own rating and the number of ratings.
 */
class RecipeCardTabletContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val recipe: RecipeV2.Recipe,
) {
    @Composable
    operator fun invoke() {
        // Written on every composition; the measure policies read this same state inside measure.
        this.contentTracker.value = Unit
        // Only the first move away from Unknown is recorded; any other source already set is kept.
        if (this.compositionSource.value == CompositionSource.Unknown) {
            this.compositionSource.value = CompositionSource.Content
        }
        // Clears the references and constraints of the previous composition, so createRefs below
        // starts from an empty scope.
        this.scope.reset()
        val layoutScope = this.scope
        with(layoutScope) {
            val (ratingBar, numberOfRatings, userRatingText) = layoutScope.createRefs()
            val averageRating = recipe.averageRating
            // A missing average becomes 0, so a recipe with no ratings still draws an empty bar.
            val averageRatingValue = averageRating?.toFloat() ?: 0.0f
            val userRatingValue = recipe.userRating
            RatingBar(
                averageRatingValue,
                userRatingValue?.toFloat() ?: 0.0f,
                Modifier.constrainAs(ratingBar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
            )
            val userRating = recipe.userRating
            // A null or zero rating shows no text. For a rating of 4, the value picks the plural
            // form and is also inserted into it.
            if (userRating != null && userRating != 0) {
                Text(
                    pluralStringResource(
                        R.plurals.user_rating,
                        userRating ?: 0,
                        userRating ?: 0
                    ),
                    modifier = Modifier.constrainAs(userRatingText) {
                        // Sits directly under the bar, start-aligned with it.
                        top.linkTo(ratingBar.bottom)
                        start.linkTo(ratingBar.start)
                    },
                    color = Colors.icaGreySpecialDark,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextFamily
                )
            }
            // The count is always shown. It is tied only to the bar, so its position does not
            // depend on whether the user rating line exists.
            Text(
                recipe.numberOfUserRatings.toString(),
                modifier = Modifier.constrainAs(numberOfRatings) {
                    start.linkTo(ratingBar.end)
                    centerVerticallyTo(ratingBar)
                },
                color = Colors.icaGreySpecialDark,
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                fontFamily = ComposableFonts.icaTextFamily
            )
        }
        val state = this.start
        val state2 = this.end
        val channelInner = this.channel
        // Reused across recompositions until the scope or the channel changes. The start and end
        // states captured on the first run stay in use.
        val captureConstraintSet = remember(this.scope, this.channel) {
            RecipeCardTabletRatingContent(layoutScope, state, state2, channelInner)
        }
        // Runs after each successful composition, so the snapshot holds the constraints declared
        // above.
        SideEffect(captureConstraintSet)
    }
}
