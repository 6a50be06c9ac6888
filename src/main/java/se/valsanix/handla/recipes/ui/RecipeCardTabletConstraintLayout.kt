/*
 * Lays out the tablet recipe card inside the caller's ConstraintLayout, with the square image box
 * as the anchor that every other piece is constrained to. The title sits under the image, a
 * spinner is centered on it, and the heart and more buttons stack at its top-right corner. Below
 * the title come a details row and then a stats row, both spanning the image's horizontal edges.
 * User taps go back through the callback with the current recipe, and the function must run inside
 * a ConstraintLayoutScope because it creates its own references there.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.recipes.api2.RecipeV2

/** Content of the tablet recipe card, laid out inside its ConstraintLayout. */
@Composable
internal fun ConstraintLayoutScope.RecipeCardTabletConstraintLayout(
    recipe: RecipeV2.Recipe,
    isSaved: Boolean,
    callback: RecipeCardCallBack,
    hasOffer: Boolean,
) {
    // Each of the seven references is handed to exactly one constrainAs block below, and the
    // blocks point at each other through these names.
    val (title, image, spinner, box, stats, likeButton, moreButton) = createRefs()

    Text(
        text = recipe.title ?: "",
        modifier =
            Modifier.constrainAs(title) {
                // No width constraint is set, so the title wraps its text and is centered under
                // the image; maxLines caps it at two lines, and a null title shows as empty text.
                centerHorizontallyTo(image)
                top.linkTo(image.bottom)
            },
        color = Colors.icaGreyDark,
        fontSize = 16.sp,
        fontFamily = ComposableFonts.icaTextPSFamily,
        fontWeight = FontWeight.W700,
        textAlign = TextAlign.Center,
        maxLines = 2,
    )
    // The spinner is composed before the image box, so the box's content is drawn over it where
    // they overlap.
    CircularProgressIndicator(
        modifier =
            Modifier.constrainAs(spinner) {
                centerTo(image)
            },
        color = colorResource(id = R.color.ica_red),
    )
    // An empty constraint block leaves the image box at the layout's default top-start position,
    // and the other pieces are positioned relative to it.
    Box(
        modifier =
            Modifier.constrainAs(image) {
            },
    ) {
        // The offer label has a zIndex of 2 so it draws above the photo, which is composed after
        // it in the same Box.
        if (hasOffer) {
            Image(
                painter = painterResource(id = R.drawable.label_offer_recipe_small),
                contentDescription = null,
                modifier =
                    Modifier
                        .align(alignment = Alignment.TopStart)
                        .padding(top = 4.dp)
                        .height(20.dp)
                        .zIndex(2f),
            )
        }
        val context = LocalContext.current
        val imageUrl = recipe.listImageUrl
        // The request is rebuilt on each recomposition; if loading fails, the empty-recipe
        // drawable is shown, and allowHardware(false) asks Coil for non-hardware bitmaps.
        val imageRequest =
            ImageRequest.Builder(context)
                .data(imageUrl)
                .error(R.drawable.ic_recsam_emptys)
                .allowHardware(false)
                .build()
        // A height of 143dp with an aspect ratio of 1 makes the photo 143 by 143dp, and the clip
        // rounds its corners by 4dp.
        Image(
            painter = rememberAsyncImagePainter(imageRequest),
            contentDescription = "Recipe photo",
            modifier =
                Modifier
                    .height(143.dp)
                    .aspectRatio(ratio = 1f)
                    .clip(
                        shape = RoundedCornerShape(4.dp),
                    ),
            contentScale = ContentScale.FillWidth,
        )
    }

    // Because it is linked to both image edges and uses fillToConstraints, the row is exactly as
    // wide as the image, with its items 12dp apart and centered.
    Row(
        modifier =
            Modifier
                .constrainAs(box) {
                    top.linkTo(title.bottom, margin = 8.dp)
                    start.linkTo(image.start)
                    end.linkTo(image.end)
                    width = Dimension.fillToConstraints
                },
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
    ) {
        // The nested ConstraintLayout gives recipeCardTabletContent its own scope, separate from
        // the card's reference set.
        ConstraintLayout {
            recipeCardTabletContent(recipe)
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_comment),
                contentDescription = "Comment count",
                modifier = Modifier.size(20.dp),
                tint = Colors.icaGreySpecialDark,
            )
            Text(
                text = recipe.commentCount.toString(),
                color = Colors.icaGreySpecialDark,
                fontSize = 14.sp,
                fontFamily = ComposableFonts.icaTextFamily,
                fontWeight = FontWeight.W600,
            )
        }
        // The flag is nullable, so comparing with true hides the icon both when it is null and
        // when it is false.
        if (recipe.isGoodClimateChoice == true) {
            Icon(
                painter = painterResource(id = R.drawable.ic_climate_guide),
                contentDescription = "Climate icon",
                modifier = Modifier.size(20.dp),
                tint = Colors.icaGreenMid,
            )
        }
        if (recipe.isKeyHole == true) {
            // This icon is 16dp, smaller than the 20dp icons beside it.
            Icon(
                painter = painterResource(id = R.drawable.ic_nyckelhalsmarkning),
                contentDescription = "Keyhole icon",
                modifier = Modifier.size(16.dp),
                tint = Color(0xFF009A4E),
            )
        }
    }

    // The heart is pinned to the image's top-right corner, and tapping it passes this recipe to
    // callback.onClick.
    HeartButton(
        modifier =
            Modifier.constrainAs(likeButton) {
                top.linkTo(image.top)
                end.linkTo(image.end)
            },
        saved = isSaved,
        onClick = {
            callback.onClick(recipe)
        },
    )

    // Linking to likeButton.bottom stacks this button directly under the heart, at the same right
    // edge.
    MoreButton(
        modifier =
            Modifier.constrainAs(moreButton) {
                top.linkTo(likeButton.bottom)
                end.linkTo(image.end)
            },
        onClick = {
            callback.onMore(recipe)
        },
    )

    // The background comes before padding in the modifier chain, so the tinted rounded area also
    // covers the 6dp inner padding.
    Row(
        modifier =
            Modifier
                .background(
                    color = Colors.icaGreenLightest,
                    shape = RoundedCornerShape(size = 4.dp),
                )
                .constrainAs(stats) {
                    // Linked below the details row with the same 8dp margin the details row keeps
                    // below the title.
                    top.linkTo(box.bottom, margin = 8.dp)
                    start.linkTo(image.start)
                    end.linkTo(image.end)
                }
                .padding(6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        RecipeFooterItem(
            modifier = Modifier.weight(1.0f).size(20.dp),
            drawableResourceId = R.drawable.ic_time,
            text = recipe.cookingTimeAbbreviated ?: "",
        )
        RecipeFooterItem(
            modifier = Modifier.weight(1.0f).size(20.dp),
            drawableResourceId = R.drawable.ic_groceries,
            text = recipe.ingredientCount.toString(),
        )
        // A null difficulty becomes an empty string, which is passed both to difficultyIcon and as
        // the label text.
        RecipeFooterItem(
            modifier = Modifier.weight(1.0f).size(20.dp),
            drawableResourceId = difficultyIcon(recipe.difficulty ?: ""),
            text = recipe.difficulty ?: "",
        )
    }
}
