/*
 * Lays out one recipe inside a ConstraintLayout scope that the caller supplies, and serves as that
 * layout's content lambda. The square image box, held by the ref heightReferenceHidden, is the
 * anchor. The title, the rating and comment row, the spinner, the save and more buttons and the
 * footer are all placed relative to it or to the parent. Each run writes the caller's tracker
 * state, resets the scope, creates fresh refs and places the children. It then compares the
 * scope's helpersHashCode with the value it had before the run, and calls onHelpersChanged if they
 * differ. The Suppress annotation silences visibility errors, so the file can use library members
 * that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.valsanix.handla.recipes.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.recipes.api2.RecipeV2

/**
 * Content of the constraint layout in the tablet recipe card.
 */
class RecipeCardTabletConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val recipe: RecipeV2.Recipe,
    private val isSaved: Boolean,
    private val callback: RecipeCardCallBack,
    private val hasOffer: Boolean,
) : @Composable () -> Unit {
    /**
     * Each composition must keep this order: record the helper hash, reset the scope, create refs,
     * constrain the children, and only then compare the hash. Constraining before the reset would
     * mix in stale constraints from the previous pass.
     */
    @Composable
    override fun invoke() {
        // The caller owns this state and reads it too. Writing it on every run ties the caller's
        // reads to this content being composed again.
        contentTracker.value = Unit
        // This is taken before reset so the check at the end can tell whether this pass changed
        // the scope's helpers.
        val internalHelperIds = scope.helpersHashCode
        scope.reset()

        // Destructuring is positional, so the names depend on the order of the seven refs
        // createRefs returns.
        val (headerGroup, heightReferenceHidden, measuringProgress, rightColumn, rightFooter, faveButtonRef, moreButtonRef) = scope.createRefs()

        // Title
        Text(
            modifier = with(scope) {
                // The title runs from 24dp right of the image to the parent's end, pinned to the
                // top. Keying remember on the ref keeps the same constraint lambda across
                // recompositions.
                Modifier.constrainAs(
                    headerGroup,
                    remember(heightReferenceHidden) {
                        {
                            top.linkTo(parent.top)
                            start.linkTo(heightReferenceHidden.end, margin = 24.dp)
                            end.linkTo(parent.end)
                        }
                    }
                )
            },
            text = recipe.title ?: "",
            fontFamily = ComposableFonts.icaTextPSFamily,
            color = Colors.icaGreyDark,
            fontSize = 16.sp,
            fontWeight = FontWeight.W700,
            maxLines = 2,
            textAlign = TextAlign.Center,
        )


        // Progress indicator
        val icaRed = colorResource(R.color.ica_red)
        // The spinner is centered on the image box. It is composed before the box, so the box
        // draws over it and the spinner shows only where the image paints nothing.
        CircularProgressIndicator(
            modifier = with(scope) {
                Modifier.constrainAs(
                    measuringProgress,
                    remember(heightReferenceHidden) {
                        {
                            centerTo(heightReferenceHidden)
                        }
                    }
                )
            },
            color = icaRed,
        )

        // Image - square (height = width via aspectRatio), with an offer label when the recipe has an offer
        Box(
            modifier = with(scope) {
                // There are no keys because the lambda refers only to parent. The image itself is
                // 143dp high with aspect ratio 1, so the anchor is 143 by 143dp, and the text and
                // buttons take their positions from it.
                Modifier.constrainAs(
                    heightReferenceHidden,
                    remember {
                        {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            bottom.linkTo(parent.bottom)
                        }
                    }
                )
            },
            contentAlignment = Alignment.TopStart,
        ) {
            // zIndex 2 draws the offer label above the photo inside this Box, whichever of the two
            // comes first.
            if (hasOffer) {
                Image(
                    painter = painterResource(R.drawable.label_offer_recipe_small),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(top = 4.dp)
                        .height(20.dp)
                        .zIndex(2f),
                )
            }
            // allowHardware(false) makes Coil decode into software bitmaps. Any failed load shows
            // the error drawable in place of the photo.
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(recipe.listImageUrl)
                        .error(R.drawable.ic_recsam_emptys)
                        .allowHardware(false)
                        .build()
                ),
                modifier = Modifier
                    .height(143.dp)
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(smallSpacing)),
                contentDescription = "Recipe photo",
                contentScale = ContentScale.FillWidth,
            )
        }

        // Comment count and labels - constrainAs on the Row itself
        Row(
            modifier = with(scope) {
                // The row sits under the title and shares its horizontal bounds, including the
                // 24dp gap after the image.
                Modifier.constrainAs(
                    rightColumn,
                    remember(headerGroup, heightReferenceHidden) {
                        {
                            top.linkTo(headerGroup.bottom)
                            end.linkTo(parent.end)
                            start.linkTo(heightReferenceHidden.end, margin = 24.dp)
                        }
                    }
                )
            },
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top,
        ) {
            // The rating is composed inside its own nested ConstraintLayout, separate from the
            // outer scope.
            ConstraintLayout {
                RecipeRating(recipe)
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(smallSpacing, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_comment),
                    modifier = Modifier.size(iconSize),
                    tint = Colors.icaGreySpecialDark,
                    contentDescription = "Comment count",
                )
                // The count is shown exactly as it is, so zero displays as "0".
                Text(
                    text = recipe.commentCount.toString(),
                    color = Colors.icaGreySpecialDark,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = ComposableFonts.icaTextFamily,
                )
            }
            // Comparing with true treats null the same as false, so the icon appears only for an
            // explicit true.
            if (recipe.isGoodClimateChoice == true) {
                Icon(
                    painter = painterResource(R.drawable.ic_climate_guide),
                    contentDescription = "Climate icon",
                    modifier = Modifier.size(iconSize),
                    tint = Colors.icaGreenMid,
                )
            }
            // This icon uses a fixed 16dp size and its own color rather than iconSize and the
            // palette.
            if (recipe.isKeyHole == true) {
                Icon(
                    painter = painterResource(R.drawable.ic_nyckelhalsmarkning),
                    contentDescription = "Keyhole icon",
                    modifier = Modifier.size(16.dp),
                    tint = Color(0xFF009A4E)
                )
            }
        }

        // Save button
        HeartButton(
            modifier = with(scope) {
                // The heart overlays the photo's bottom-left corner, 8dp in from the start and 4dp
                // up from the bottom. Its onClick ignores its argument and toggles the favorite
                // for this recipe. That lambda is remembered against callback and recipe, so it is
                // rebuilt only when one of them changes.
                Modifier.constrainAs(
                    faveButtonRef,
                    remember(heightReferenceHidden) {
                        {
                            bottom.linkTo(heightReferenceHidden.bottom, margin = 4.dp)
                            start.linkTo(heightReferenceHidden.start, margin = 8.dp)
                        }
                    }
                )
            },
            isFaved = isSaved,
            onClick = remember(callback, recipe) { { _ -> callback.toggleFavorite(recipe) } },
        )

        // More menu
        MoreButton(
            modifier = with(scope) {
                // The more button is chained 4dp to the right of the heart, on the same bottom
                // line.
                Modifier.constrainAs(
                    moreButtonRef,
                    remember(faveButtonRef, heightReferenceHidden) {
                        {
                            bottom.linkTo(heightReferenceHidden.bottom, margin = 4.dp)
                            start.linkTo(faveButtonRef.end, margin = 4.dp)
                        }
                    }
                )
            },
            onClick = remember(callback, recipe) { { callback.showMoreDialog(recipe) } },
        )

        // Footer with cooking time, ingredient count and difficulty
        Row(
            modifier = with(scope) {
                // The background comes before the 6dp padding, so the green rounded fill covers
                // the padded area as well. A vertical bias of 1f pulls the footer down to the
                // bottom of the image box. The footer spans the box's width.
                Modifier.background(Colors.icaGreenLightest, RoundedCornerShape(smallSpacing)).constrainAs(
                    rightFooter,
                    remember(heightReferenceHidden) {
                        {
                            centerVerticallyTo(heightReferenceHidden, 1f)
                            end.linkTo(heightReferenceHidden.end)
                            start.linkTo(heightReferenceHidden.start)
                        }
                    }
                )
            }.padding(6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Each of the three items has weight 1, so the row splits into equal thirds.
            RecipeFooterItem(
                modifier = Modifier
                    .weight(1f)
                    .size(iconSize),
                iconResId = R.drawable.ic_time,
                text = recipe.cookingTimeAbbreviated.orEmpty()
            )
            RecipeFooterItem(
                modifier = Modifier
                    .weight(1f)
                    .size(iconSize),
                iconResId = R.drawable.ic_groceries,
                text = recipe.ingredientCount.toString()
            )
            // A null difficulty becomes an empty string, which is passed both to difficultyIcon
            // and as the text.
            RecipeFooterItem(
                modifier = Modifier
                    .weight(1f)
                    .size(iconSize),
                iconResId = difficultyIcon(recipe.difficulty ?: ""),
                text = recipe.difficulty ?: ""
            )
        }

        // When this pass changed the helpers, the callback goes inside SideEffect. It then runs
        // after the composition is applied, not while composing.
        if (scope.helpersHashCode != internalHelperIds) {
            SideEffect { onHelpersChanged() }
        }
    }

    /**
     * These sizes are shared by the whole card. smallSpacing serves as the corner radius of the
     * image and the footer, and as the gap in the comment row.
     */
    private companion object {
        val smallSpacing: Dp = 4.dp
        val iconSize: Dp = 20.dp
    }
}
