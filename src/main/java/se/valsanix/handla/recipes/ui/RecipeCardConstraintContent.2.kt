package se.valsanix.handla.recipes.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.recipes.api2.RecipeV2

// Content block of the recipe card's ConstraintLayout.
class RecipeCardConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope:          ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val recipe:         RecipeV2.Recipe,
    private val isSaved:        Boolean,
    private val callback:       RecipeCardCallBack,
    private val hasOffer:       Boolean,
) {

    /**
     * As an operator, an instance is called like a composable function, for example content().
     */
    @Composable
    operator fun invoke() {
        // Marks the content as recomposed for the surrounding ConstraintLayout.
        contentTracker.value = Unit

        // Remembered to detect helpers created while composing the content.
        val helpersHashCode = scope.helpersHashCode

        // Reset runs only after the old helpers hash is read, so the check at the end sees just
        // the helpers created in this pass.
        scope.reset()

        // The scope receiver gives access to constrainAs and createRefs for every child below.
        with(scope) {
            // Destructuring binds refs by position, so the names must stay in the same order as
            // the components returned by createRefs.
            val (titleRef, recipeBackgroundRef, coroutineRef, ratingRef, ratingCountRef,
                 userRatingRef, commentIconRef, commentCountRef, iconRowRef,
                 footerBackgroundRef, addHeartRef, moreButtonRef) = createRefs()

            // Recipe title
            Text(
                modifier = Modifier.constrainAs(titleRef, TitleConstraint(recipeBackgroundRef)),
                text = recipe.title ?: "",
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                fontFamily = ComposableFonts.icaTextPSFamily,
                maxLines = 2,
            )

            // Rating bar
            RatingBar(
                averageRating = recipe.averageRating ?: 0f,
                userRating = recipe.userRating?.toFloat() ?: 0f,
                modifier = Modifier.constrainAs(ratingRef, RatingBarConstraint(titleRef))
            )

            // Rating count
            Text(
                modifier = Modifier.constrainAs(ratingCountRef, RatingCountConstraint(ratingRef)),
                text = recipe.numberOfUserRatings.toString(),
                color = Colors.icaGreySpecialDark,
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                fontFamily = ComposableFonts.icaTextFamily,
            )

            // User rating label
            if (recipe.userRating != 0) {
                // The rating is passed twice: first to pick the plural form, then as the format
                // argument. A rating of 3 picks the plural form for 3 and fills in 3.
                Text(
                    modifier = Modifier.constrainAs(userRatingRef, UserRatingConstraint(ratingRef)),
                    text = pluralStringResource(
                        R.plurals.user_rating,
                        recipe.userRating ?: 0,
                        recipe.userRating ?: 0
                    ),
                    color = Colors.icaGreySpecialDark,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextFamily,
                )
            }

            // Comment icon
            Icon(
                modifier = Modifier
                    .size(20.dp)
                    .constrainAs(commentIconRef, CommentIconConstraint(ratingCountRef)),
                painter = painterResource(R.drawable.ic_comment),
                contentDescription = "Comment count",
                tint = Colors.icaGreySpecialDark,
            )

            // Comment count
            Text(
                modifier = Modifier.constrainAs(commentCountRef, CommentCountConstraint(commentIconRef)),
                text = recipe.commentCount.toString(),
                color = Colors.icaGreySpecialDark,
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                fontFamily = ComposableFonts.icaTextFamily,
            )

            // Climate and keyhole icons
            Row(
                modifier = Modifier.constrainAs(iconRowRef, IconRowConstraint(recipe, userRatingRef, ratingRef)),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null flag is treated the same as false, so the icon is left out.
                if (recipe.isGoodClimateChoice == true) {
                    Icon(
                        modifier = Modifier.size(20.dp),
                        painter = painterResource(R.drawable.ic_climate_guide),
                        contentDescription = "Climate icon",
                        tint = Color(0xFF009738),
                    )
                }
                // A null flag is treated as false. This icon is 16dp while the climate icon is
                // 20dp, and the row centres both vertically.
                if (recipe.isKeyHole == true) {
                    Icon(
                        painter = painterResource(R.drawable.ic_nyckelhalsmarkning),
                        contentDescription = "Keyhole icon",
                        modifier = Modifier.size(16.dp),
                        tint = Color(0xFF009A4E),
                    )
                }
            }

            // Loading spinner
            CircularProgressIndicator(
                modifier = Modifier.constrainAs(coroutineRef, LoadingConstraint(recipeBackgroundRef)),
                color = colorResource(id = R.color.ica_red)
            )

            // Recipe image container with the optional offer badge on top
            Box(modifier = Modifier.constrainAs(recipeBackgroundRef, FillConstraint)) {
                // The badge is declared before the image, so without zIndex(2f) the image drawn
                // after it would cover it. The inner Box lets the badge align to TopStart over the
                // image.
                Box {
                    // The badge is composed only for recipes that have an offer.
                    if (hasOffer) {
                        Image(
                            painter = painterResource(R.drawable.label_offer_recipe_small),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .padding(top = 4.dp)
                                .height(20.dp)
                                .zIndex(2f)
                        )
                    }

                    // Recipe image
                    val imageUri = recipe.listImageUrl
                    // Hardware bitmaps are turned off, so the decoded image is an ordinary bitmap.
                    // When the load fails, ic_recsam_emptys is shown instead.
                    val imagePainter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(data = imageUri)
                            .error(R.drawable.ic_recsam_emptys)
                            .allowHardware(false)
                            .build()
                    )

                    // A fixed height of 143dp with aspect ratio 1 gives a 143 by 143 dp square.
                    // The image is scaled to that width and clipped to 4dp rounded corners.
                    Image(
                        modifier = Modifier
                            .height(143.dp)
                            .aspectRatio(1f)
                            .clip(shape = RoundedCornerShape(4.dp)),
                        painter = imagePainter,
                        contentDescription = "Recipe photo",
                        contentScale = ContentScale.FillWidth,
                    )
                }
            }

            // Heart button
            HeartButton(
                modifier = Modifier.constrainAs(addHeartRef, HeartConstraint(recipeBackgroundRef)),
                isSaved = isSaved,
                onClick = HeartClick(callback, recipe)
            )

            // More button
            MoreButton(
                modifier = Modifier.constrainAs(moreButtonRef, MoreConstraint(addHeartRef, recipeBackgroundRef)),
                onClick = MoreClick(callback, recipe)
            )

            // Footer row: cook time / ingredient count / difficulty
            Row(
                modifier = Modifier
                    .background(Colors.icaGreenLightest, RoundedCornerShape(4.dp))
                    .constrainAs(footerBackgroundRef, FooterBackgroundConstraint(recipeBackgroundRef))
                    .padding(6.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each footer item has weight 1, so the three items split the footer width into
                // equal thirds.
                RecipeFooterItem(
                    modifier = Modifier
                        .weight(1f)
                        .size(20.dp),
                    iconRes = R.drawable.ic_time,
                    text = recipe.cookingTimeAbbreviated ?: ""
                )
                RecipeFooterItem(
                    modifier = Modifier
                        .weight(1f)
                        .size(20.dp),
                    iconRes = R.drawable.ic_groceries,
                    text = recipe.ingredientCount.toString()
                )
                // A null difficulty becomes an empty string, both for the icon lookup and for the
                // label.
                RecipeFooterItem(
                    modifier = Modifier
                        .weight(1f)
                        .size(20.dp),
                    iconRes = difficultyIcon(recipe.difficulty ?: ""),
                    text = recipe.difficulty ?: ""
                )
            }
        }

        // Notifies the layout when helpers changed during this composition.
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs after this composition is applied, so the layout hears about changed
            // helpers only once the new content is in place.
            SideEffect(onHelpersChanged)
        }
    }
}
