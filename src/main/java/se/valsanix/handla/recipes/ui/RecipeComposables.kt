/*
 * Draws recipe cards, their rating, save and footer controls, a recipe search field and an offer
 * card that opens a shopping-list bottom sheet, all in Jetpack Compose. Both card variants take a
 * Recipe plus flags from the caller and report taps through RecipeCardCallBack; they keep no saved
 * or offer state of their own, so a tap only changes the card once the caller recomposes it with
 * new values. The cards share RatingBar, HeartButton, MoreButton and RecipeFooterItem. The search
 * bar holds its text locally and forwards every change. The offer composable reads visibility and
 * shopping lists from ShoppingListBottomSheetViewModel and sends it a Show event on tap.
 */
package se.valsanix.handla.recipes.ui

import androidx.annotation.DrawableRes
import androidx.compose.animation.Animatable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.valsanix.handla.R
import se.valsanix.handla.common.ui.BigProductImageWithSplashAndLabel
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.clickableModifier
import se.valsanix.handla.compose.ui.getRealText
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetEvent
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetViewModel
import se.valsanix.handla.shoppinglists.SnackbarPlacement
import se.valsanix.handla.stores.models.StoreTypes.StoreType
import se.valsanix.handla.stores.offers.OffersMockData
import se.valsanix.handla.stores.offers.models.OfferModels.StoreOffer
import se.valsanix.handla.stores.ui.ShoppingListBottomSheetComposeEntry

/**
 * Preview with a sample recipe and no-op callbacks; the positional false and true bind to animate
 * and hasOffer in RecipeCard's parameter order, and isSaved is named.
 */
@Composable
@Preview
fun PreviewRecipeCard() = RecipeCard(
    recipe = RecipeV2.Recipe(
        id = 123L,
        heading = "Edamamebönor med soja bönor",
        ingredient_count = 12,
        difficulty = "Medel",
        duration = "60 min",
        number_of_assessments = 73,
        rating = 4.5f,
        portions = 4,
        is_published = true,
        is_visible = true,
        tags = null,
        comment_count = 3,
    ),
    false,
    true,
    isSaved = false,
    object : RecipeCardCallBack {
        // The preview only needs an object that satisfies the interface, so each override does
        // nothing.
        override fun onClick(recipe: RecipeV2.Recipe) {}
        override fun onHeart(recipe: RecipeV2.Recipe, save: Boolean) {}
        override fun onMore(recipe: RecipeV2.Recipe) {}
    }
)

/**
 * Tablet preview using the same sample recipe; all flags are named here because RecipeCardTablet
 * orders isSaved before hasOffer, unlike RecipeCard.
 */
@Composable
@Preview
fun PreviewRecipeTabletCard() = RecipeCardTablet(
    recipe = RecipeV2.Recipe(
        id = 123L,
        heading = "Edamamebönor med soja bönor",
        ingredient_count = 12,
        difficulty = "Medel",
        duration = "60 min",
        number_of_assessments = 73,
        rating = 4.5f,
        portions = 4,
        is_published = true,
        is_visible = true,
        tags = null,
        comment_count = 3,
    ),
    animate = false,
    isSaved = false,
    hasOffer = true,
    object : RecipeCardCallBack {
        override fun onClick(recipe: RecipeV2.Recipe) {}
        override fun onHeart(recipe: RecipeV2.Recipe, save: Boolean) {}
        override fun onMore(recipe: RecipeV2.Recipe) {}
    }
)

/**
 * Card for wide layouts that always shows the full offer row in the footer when hasOffer is set.
 * Apart from that footer and an extra 8dp bottom padding on the layout, it matches RecipeCard's
 * wide-screen branch.
 */
@Composable
fun RecipeCardTablet(
    recipe: RecipeV2.Recipe,
    animate: Boolean,
    isSaved: Boolean,
    hasOffer: Boolean,
    callback: RecipeCardCallBack
) {
    // remember keeps one Animatable across recompositions, so the border colour survives redraws
    // and the highlight does not restart on every frame.
    val border = remember { Animatable(Colors.icaWhite) }
    if (animate) {
        // LaunchedEffect(Unit) starts its coroutine once when this branch enters composition: the
        // border fades to the highlight colour over 1000 ms and back over another 1000 ms, 2 s in
        // all. If animate turns false, the effect leaves composition and is cancelled, and the
        // Animatable keeps whatever colour it had reached.
        LaunchedEffect(Unit) {
            border.animateTo(Colors.icaGreenMid, tween(1000))
            border.animateTo(Colors.icaWhite, tween(1000))
        }
    }
    // The border reads border.value, so each animation frame recomposes the card with the current
    // colour.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 4.dp, end = 4.dp, bottom = 0.dp, top = 6.dp),
        shape = RoundedCornerShape(2.dp),
        backgroundColor = colorResource(id = R.color.ica_white),
        border = BorderStroke(2.dp, border.value),
        elevation = 2.dp,
        content = {
            // This defines the constraint layout
            val modifierToUse = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .clickableModifier(enableButtonOnlyClick = true, onClick = {
                    callback.onClick(recipe)
                })
            ConstraintLayout(modifierToUse) {
                // Create references for the composables to constrain
                val (image, title, likeBtn, body, info, star, footerCard) = createRefs()
                // Header image, 74dp high and stretched between the parent's start and end; title
                // and heart button are also linked to parent.top, and because they are declared
                // later they are drawn over it.
                Image(
                    painter = painterResource(id = recipe.image_drop_shadow_url_sv_SE),
                    contentDescription = recipe.heading,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .aspectRatio(2f / 1f, true)
                        .fillMaxSize()
                        .constrainAs(image) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                            height = Dimension.value(74.dp)
                        })
                // Title is capped at two lines. preferredValue(287.dp) asks for 287dp but lets the
                // constraints shrink it, so on a narrow card it gives way to the heart button
                // instead of pushing it off the edge.
                Text(
                    text = recipe.heading, maxLines = 2,
                    modifier = Modifier
                        .constrainAs(title) {
                            top.linkTo(parent.top, margin = 4.dp)
                            start.linkTo(parent.start, margin = 8.dp)
                            // Title end links to the heart's start, and the heart's start links
                            // back to the title's end; this pair forms a horizontal chain between
                            // the parent edges.
                            end.linkTo(likeBtn.start, margin = 8.dp)
                            width = Dimension.preferredValue(287.dp)
                            height = Dimension.wrapContent
                        },
                    color = Colors.icaGreyDark,
                    fontSize = 16.sp,
                    fontFamily = ComposableFonts.icaTextFamily,
                    fontWeight =  FontWeight.SemiBold,
                    softWrap = true,
                )
                // The heart reports the new saved state it wants, not the current one; see
                // HeartButton.
                HeartButton(
                    modifier = Modifier.constrainAs(likeBtn) {
                        top.linkTo(parent.top, margin = 16.dp)
                        start.linkTo(title.end, margin = 4.dp)
                        end.linkTo(parent.end, margin = 8.dp)
                        width = Dimension.value(48.dp)
                        height = Dimension.value(48.dp)
                    },
                    isSaved = isSaved,
                    onClick = { save: Boolean ->
                        callback.onHeart(recipe, save)
                    },
                )
                // Tag icon with Color.Unspecified tint, so the drawable keeps its own colours. It
                // chains with the rating row, both sitting just under the image.
                Icon(
                    painter = painterResource(id = R.drawable.ic_recipe_card_type_tag),
                    contentDescription = "Tag",
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .constrainAs(info) {
                            top.linkTo(image.bottom, margin = 4.dp)
                            start.linkTo(parent.start, margin = 8.dp)
                            end.linkTo(star.start, margin = 4.dp)
                            width = Dimension.value(20.dp)
                            height = Dimension.value(20.dp)
                        })
                // Rating row sits 8dp under the image, to the right of the tag icon.
                Row(modifier = Modifier.constrainAs(star) {
                    top.linkTo(image.bottom, margin = 8.dp)
                    start.linkTo(info.end, margin = 8.dp)
                    end.linkTo(parent.end, 8.dp)
                    width = Dimension.minToParent
                    height = Dimension.minToParent
                }) {
                    // A null userRating becomes 0f, which RatingBar treats as "no user rating" and
                    // tints stars accordingly.
                    RatingBar(
                        fullStars = recipe.rating.toFloat(),
                        users = recipe.userRating?.toFloat() ?: 0f,
                        modifier = Modifier)
                }
                // Description runs full width between 8dp margins and is anchored to the bottom of
                // the title.
                Text(
                    text = recipe.description,
                    color = Colors.icaGreyDark,
                    modifier = Modifier
                        .constrainAs(body) {
                            top.linkTo(title.bottom, margin = 4.dp)
                            start.linkTo(parent.start, margin = 8.dp)
                            end.linkTo(parent.end, margin = 8.dp)
                            width = Dimension.fillToConstraints
                            height = Dimension.preferredWrapContent
                        },
                    fontFamily = ComposableFonts.icaTextFamily,
                    fontWeight = FontWeight.Medium,
                    fontSize = TextUnit(14f, TextUnitType.Sp))
                // Footer strip, 12dp under the description, full card width, with rounded bottom
                // corners only, so it closes off the card's bottom edge.
                Card(
                    modifier = Modifier
                        .constrainAs(ref = footerCard) {
                            top.linkTo(body.bottom, margin = 12.dp)
                            start.linkTo(parent.start, margin = 0.dp)
                            end.linkTo(parent.end, margin = 0.dp)
                            width = Dimension.fillToConstraints
                            height = Dimension.preferredWrapContent
                        },
                    shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 2.dp, bottomStart = 2.dp),
                    backgroundColor = Colors.icaGreenLight,
                    elevation = 1.dp,
                    content = {
                        Row(modifier = Modifier
                            .padding(start = 8.dp, end = 8.dp, top = 8.dp, bottom = 8.dp)
                            .fillMaxWidth()) {
                            // Difficulty and duration each get weight 1. With the offer block
                            // present, the three blocks split the row into equal thirds; without
                            // it, the two items take half each.
                            RecipeFooterItem(
                                modifier = Modifier.weight(1f),
                                iconRes = R.drawable.ic_level_size,
                                text = recipe.difficulty
                            )
                            RecipeFooterItem(
                                modifier = Modifier.weight(1f),
                                iconRes = R.drawable.ic_time_size,
                                text = recipe.duration
                            )
                            // The offer block is drawn only for recipes flagged with an offer;
                            // with none, the footer shows just difficulty and duration.
                            if (hasOffer) {
                                // Inside this row only the text carries a weight, so it takes all
                                // width left after the 24dp icon and the more button, whatever the
                                // 0.7 value is.
                                Row(
                                    modifier = Modifier
                                        .weight(1f),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.End
                                ) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_offer_size),
                                        contentDescription = "Offer",
                                        modifier = Modifier.width(24.dp).padding(horizontal = 8.dp),
                                    )

                                    // Label text is looked up by key through getRealText. Tapping
                                    // it fires the same onMore callback as the round button next
                                    // to it.
                                    val actionMore = getRealText("recipe.actionMore")
                                    Text(
                                        text = actionMore,
                                        fontSize = 14.sp,
                                        fontFamily = ComposableFonts.icaTextFamily,
                                        fontWeight = FontWeight.SemiBold,
                                        color = Colors.icaRedDark,
                                        softWrap = true,
                                        modifier = Modifier
                                            .weight(0.7f)
                                            .clickableModifier(
                                                enableButtonOnlyClick = true,
                                                onClick = { callback.onMore(recipe) }
                                            )
                                    )

                                    // Second entry point to onMore, next to the text label.
                                    MoreButton(
                                        modifier = Modifier
                                            .padding(horizontal = 8.dp),
                                        onClick = { callback.onMore(recipe) }
                                    )
                                }
                            }
                        }
                    },
                )
            }
        }
    )
}

/**
 * Card that chooses its footer by screen width. Under 600dp wide, the footer is white and holds
 * only a small more button when there is an offer. At 600dp or more, the footer is light green
 * with the full offer row, as in RecipeCardTablet. Parameter order is recipe, animate, hasOffer,
 * isSaved, callback.
 */
@Composable
fun RecipeCard(
    recipe: RecipeV2.Recipe,
    animate: Boolean,
    hasOffer: Boolean,
    isSaved: Boolean,
    callback: RecipeCardCallBack
) {
    // Same one-shot border highlight as RecipeCardTablet: 1000 ms to the highlight colour and 1000
    // ms back, started once per entry into composition while animate is true.
    val border = remember { Animatable(Colors.icaWhite) }
    if (animate) {
        LaunchedEffect(Unit) {
            border.animateTo(Colors.icaGreenMid, tween(1000))
            border.animateTo(Colors.icaWhite, tween(1000))
        }
    }
    // Unlike the tablet card, the layout has no bottom padding, so the footer card sits flush with
    // the card's bottom edge.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 4.dp, end = 4.dp, bottom = 0.dp, top = 6.dp),
        shape = RoundedCornerShape(2.dp),
        backgroundColor = colorResource(id = R.color.ica_white),
        border = BorderStroke(2.dp, border.value),
        elevation = 2.dp,
        content = {
            // This defines the constraint layout
            val modifierToUse = Modifier
                .fillMaxWidth()
                .clickableModifier(enableButtonOnlyClick = true, onClick = {
                    callback.onClick(recipe)
                })
            ConstraintLayout(modifierToUse) {
                // Create references for the composables to constrain
                val (image, title, likeBtn, body, info, star, footerCard) = createRefs()
                // Layout from here through the description matches RecipeCardTablet, including the
                // title and heart chain and the preferred 287dp title width.
                Image(
                    painter = painterResource(id = recipe.image_drop_shadow_url_sv_SE),
                    contentDescription = recipe.heading,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .aspectRatio(2f / 1f, true)
                        .fillMaxSize()
                        .constrainAs(image) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                            height = Dimension.value(74.dp)
                        })
                Text(
                    text = recipe.heading, maxLines = 2,
                    modifier = Modifier
                        .constrainAs(title) {
                            top.linkTo(parent.top, margin = 4.dp)
                            start.linkTo(parent.start, margin = 8.dp)
                            end.linkTo(likeBtn.start, margin = 8.dp)
                            width = Dimension.preferredValue(287.dp)
                            height = Dimension.wrapContent
                        },
                    color = Colors.icaGreyDark,
                    fontSize = 16.sp,
                    fontFamily = ComposableFonts.icaTextFamily,
                    fontWeight =  FontWeight.SemiBold,
                    softWrap = true,
                )
                HeartButton(
                    modifier = Modifier.constrainAs(likeBtn) {
                        top.linkTo(parent.top, margin = 16.dp)
                        start.linkTo(title.end, margin = 4.dp)
                        end.linkTo(parent.end, margin = 8.dp)
                        width = Dimension.value(48.dp)
                        height = Dimension.value(48.dp)
                    },
                    isSaved = isSaved,
                    onClick = { save: Boolean ->
                        callback.onHeart(recipe, save)
                    },
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_recipe_card_type_tag),
                    contentDescription = "Tag",
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .constrainAs(info) {
                            top.linkTo(image.bottom, margin = 4.dp)
                            start.linkTo(parent.start, margin = 8.dp)
                            end.linkTo(star.start, margin = 4.dp)
                            width = Dimension.value(20.dp)
                            height = Dimension.value(20.dp)
                        })
                Row(modifier = Modifier.constrainAs(star) {
                    top.linkTo(image.bottom, margin = 8.dp)
                    start.linkTo(info.end, margin = 8.dp)
                    end.linkTo(parent.end, 8.dp)
                    width = Dimension.minToParent
                    height = Dimension.minToParent
                }) {
                    RatingBar(
                        fullStars = recipe.rating.toFloat(),
                        users = recipe.userRating?.toFloat() ?: 0f,
                        modifier = Modifier)
                }
                Text(
                    text = recipe.description,
                    color = Colors.icaGreyDark,
                    modifier = Modifier
                        .constrainAs(body) {
                            top.linkTo(title.bottom, margin = 4.dp)
                            start.linkTo(parent.start, margin = 8.dp)
                            end.linkTo(parent.end, margin = 8.dp)
                            width = Dimension.fillToConstraints
                            height = Dimension.preferredWrapContent
                        },
                    fontFamily = ComposableFonts.icaTextFamily,
                    fontWeight = FontWeight.Medium,
                    fontSize = TextUnit(14f, TextUnitType.Sp))
                // The footer background reads LocalConfiguration, so a width change such as a
                // rotation recomposes it. For example, 411dp gives white and 800dp gives light
                // green.
                Card(
                    modifier = Modifier
                        .constrainAs(ref = footerCard) {
                            top.linkTo(body.bottom, margin = 12.dp)
                            start.linkTo(parent.start, margin = 0.dp)
                            end.linkTo(parent.end, margin = 0.dp)
                            width = Dimension.fillToConstraints
                            height = Dimension.preferredWrapContent
                        },
                    shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 2.dp, bottomStart = 2.dp),
                    backgroundColor = if (LocalConfiguration.current.screenWidthDp.dp < 600.dp) Colors.icaWhite else Colors.icaGreenLight,
                    elevation = 1.dp,
                    content = {
                        Row(modifier = Modifier
                            .padding(start = 8.dp, end = 8.dp, top = 8.dp, bottom = 8.dp)
                            .fillMaxWidth()) {
                            // Footer items weigh 1 each. In the narrow branch with an offer, the
                            // more button adds 0.3, so each item gets 1/2.3 (about 43%) of the
                            // width and the button's slot about 13%.
                            RecipeFooterItem(
                                modifier = Modifier.weight(1f),
                                iconRes = R.drawable.ic_level_size,
                                text = recipe.difficulty
                            )
                            RecipeFooterItem(
                                modifier = Modifier.weight(1f),
                                iconRes = R.drawable.ic_time_size,
                                text = recipe.duration
                            )
                            // Same 600dp threshold as the background, so a narrow screen always
                            // gets the white footer with the compact button, and a wide one gets
                            // the green footer with the full offer row.
                            if (LocalConfiguration.current.screenWidthDp.dp < 600.dp) {
                                if (hasOffer){
                                    // Compact offer control: only the round more button, centred
                                    // vertically in the footer row.
                                    MoreButton(
                                        modifier = Modifier
                                            .weight(0.3f)
                                            .align(Alignment.CenterVertically),
                                        onClick = { callback.onMore(recipe) }
                                    )
                                }
                            }
                            else {
                                if (hasOffer){
                                    // Wide-screen offer row, identical to the tablet card's,
                                    // taking a third of the footer.
                                    Row(
                                        modifier = Modifier
                                            .weight(1f),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.End
                                    ) {
                                        Image(
                                            painter = painterResource(id = R.drawable.ic_offer_size),
                                            contentDescription = "Offer",
                                            modifier = Modifier.width(24.dp).padding(horizontal = 8.dp),
                                        )

                                        // Same keyed label as the tablet card; tapping it or the
                                        // button calls onMore.
                                        val actionMore = getRealText("recipe.actionMore")
                                        Text(
                                            text = actionMore,
                                            fontSize = 14.sp,
                                            fontFamily = ComposableFonts.icaTextFamily,
                                            fontWeight = FontWeight.SemiBold,
                                            color = Colors.icaRedDark,
                                            softWrap = true,
                                            modifier = Modifier
                                                .weight(0.7f)
                                                .clickableModifier(
                                                    enableButtonOnlyClick = true,
                                                    onClick = { callback.onMore(recipe) }
                                                )
                                        )

                                        MoreButton(
                                            modifier = Modifier
                                                .padding(horizontal = 8.dp),
                                            onClick = { callback.onMore(recipe) }
                                        )
                                    }
                                }
                            }
                        }
                    },
                )
            }
        },
        )
}

/**
 * Footer entry that centres a green-tinted icon, an 8dp gap and the text in one row. The caller's
 * modifier usually carries the Row weight that sets its share of the footer.
 */
@Composable
fun RecipeFooterItem(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    text: String
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = "icon",
            tint = Colors.icaGreenDark,
        )
        // Fixed 8dp gap, so icon and label stay together whatever width the weight gives the item.
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            color = Colors.icaGreenDark,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = ComposableFonts.icaTextFamily,
        )
    }
}

/**
 * Draws five 20dp stars from the recipe rating (fullStars) and the user's own rating (users), with
 * users at 0 meaning none. Each star is checked in order: the user's rating first, then a full,
 * half or empty recipe star.
 */
@Composable
fun RatingBar(
    fullStars: Float,
    users: Float,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        (1..5).forEach { star ->
            val (res, tint) =
                when {
                    // Stars up to the user's rating are full and use the user colour. For example,
                    // users = 3 marks stars 1 to 3; a fractional 2.5 marks only stars 1 and 2,
                    // since 2.5 >= 3 is false.
                    users >= star -> R.drawable.ic_rated to Colors.icaRedDark
                    // Full recipe star when the rating reaches this index. It is grey when a user
                    // rating exists, so the user's stars stand out, and red otherwise.
                    fullStars >= star -> R.drawable.ic_rated to if (users > 0f) Colors.icaGreyLight else Colors.icaRed
                    // Half star when any fraction remains. For example, fullStars = 4.5 at star 5
                    // gives 4.5 >= 5 false but 5.5 > 5 true, so it is half; 4.1 also gives half,
                    // while exactly 4.0 gives 5 > 5 false, so it is empty.
                    fullStars + 1 > star -> R.drawable.ic_rated_half to if (users > 0f) Colors.icaGreyLight else Colors.icaRed
                    else -> R.drawable.ic_rate to if (users > 0f) Colors.icaGreyLight else Colors.icaRed
                }
            // Tint is applied per star, so the drawables are coloured by the rule above rather
            // than by their own colours.
            Icon(
                painter = painterResource(id = res),
                contentDescription = "Star",
                modifier = Modifier.size(20.dp),
                tint = tint
            )
        }
    }
}

/**
 * Round 40dp save toggle with no state of its own. A tap passes !isSaved, the state the user
 * wants, and the look only flips when the caller recomposes with the new isSaved.
 */
@Composable
fun HeartButton(
    modifier: Modifier = Modifier,
    isSaved: Boolean,
    onClick: (save: Boolean) -> Unit,
) {
    // Modifier.size(40.dp) is chained after the caller's modifier, so the 40dp circle is drawn
    // inside whatever slot the caller gives it, such as the 48dp constraint in the cards.
    Button(
        onClick = { onClick(!isSaved) },
        modifier = modifier.size(40.dp),
        shape = CircleShape,
        contentPadding = PaddingValues(0.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (isSaved) Colors.icaRedDark else Colors.icaWhite,
        ),
    ) {
        // Saved shows a white filled icon on the red-dark background; unsaved shows the outline
        // icon on white. Icon, tint and background all switch on the same flag.
        val icon = if (isSaved) R.drawable.ic_saved_white else R.drawable.ic_save
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "Save button",
            modifier = Modifier.size(24.dp),
            tint = if (isSaved) Colors.icaWhite else Colors.icaPrimaryBackground
        )
    }
}

/**
 * Round 40dp white button showing three dots; it only forwards the tap to the caller.
 */
@Composable
fun MoreButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Zero content padding lets the text fit inside the small 40dp circle, which the default
    // button padding would crowd.
    Button(
        onClick = { onClick() },
        modifier = modifier.size(40.dp),
        shape = CircleShape,
        contentPadding = PaddingValues(0.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Colors.icaWhite,
        )
    ) {
        Text(text = "...")
    }
}

/**
 * Maps a difficulty label to a level icon by exact, case-sensitive match: "Enkel" gives level 1
 * and "Medel" gives level 2. Any other value, including an empty string, falls back to level 3.
 */
fun difficultyIcon(difficulty: String) : Int {
    return when(difficulty){
        "Enkel" -> R.drawable.ic_level_1
        "Medel" -> R.drawable.ic_level_2
        else -> R.drawable.ic_level_3
    }
}

/**
 * Single-line search field built from BasicTextField with the outlined Material decoration. The
 * text is held here, and every keystroke, as well as the clear action, is reported to
 * onTextChanged. ExperimentalMaterialApi is opted in for the decoration box and BorderBox.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RecipeSearchBar(onTextChanged: (String) -> Unit) {
    // Local source of truth for the query; it survives recomposition but not leaving composition.
    var text by remember { mutableStateOf("") }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Updated from onFocusChanged; together with non-empty text, it decides whether the clear icon
    // shows.
    var searchFocused by remember { mutableStateOf(false) }
    // Focused and unfocused borders use the same colour, so focus does not change the outline.
    val textFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        backgroundColor = Colors.icaGreyLightest,
        cursorColor = Colors.icaRed,
        focusedBorderColor = Colors.icaGreySpecial,
        unfocusedBorderColor = Colors.icaGreySpecial,
    )
    // Remembered so the decoration box and BorderBox share one instance across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // 10dp padding on a white box frames the field; the field's own background is drawn inside it.
    Box(modifier = Modifier.fillMaxWidth().background(color = Colors.icaWhite).padding(10.dp)) {
        // onValueChange writes the state before calling onTextChanged, so the caller and the field
        // always see the same text.
        BasicTextField(
            value = text,
            onValueChange = {
                text = it
                onTextChanged(it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .onFocusChanged { searchFocused = it.isFocused }
                .background(
                    color = textFieldColors.backgroundColor(true).value,
                    shape = MaterialTheme.shapes.small
                )
                .defaultMinSize(
                    minWidth = TextFieldDefaults.MinWidth,
                    minHeight = TextFieldDefaults.MinHeight
                ),
            textStyle = TextStyle(
                color = Colors.icaGreySpecialDark,
                fontSize = 16.sp,
                fontFamily = ComposableFonts.icaTextFamily,
                fontWeight = FontWeight.W400
            ),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(
                onSearch = {
                    keyboardController?.hide()
                }
            ),
            singleLine = true,
            cursorBrush = SolidColor(textFieldColors.cursorColor(false).value),
            decorationBox = @Composable { innerTextField ->
                TextFieldDefaults.OutlinedTextFieldDecorationBox(
                    value = text,
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = true,
                    interactionSource = interactionSource,
                    visualTransformation = VisualTransformation.None,
                    leadingIcon = {
                        Image(
                            modifier = Modifier.padding(12.dp),
                            painter = painterResource(id = R.drawable.ic_search),
                            contentDescription = "Search",
                            contentScale = ContentScale.FillHeight
                        )
                    },
                    trailingIcon = {
                        AnimatedVisibility(
                            visible = searchFocused && text.isNotEmpty(),
                            enter = fadeIn(animationSpec = tween(0)),
                            exit = fadeOut(animationSpec = tween(0))
                        ) {
                            // Clear icon shown only while focused with text. tween(0) on the enter
                            // and exit makes it appear and vanish at once instead of fading.
                            Icon(Icons.Default.Clear, "Clear",
                                modifier = Modifier
                                    .clickable(enabled = true) {
                                        // Resetting the state then passing it on reports an empty
                                        // query to the caller, so the same path that handles
                                        // typing also clears results.
                                        text = ""
                                        onTextChanged(text)
                                    }
                                    .clipToBounds()
                                    .padding(12.dp),
                                tint = Colors.icaGreyDark
                            )
                        }
                    },
                    placeholder = {
                        val price = getRealText("search.default")
                        Text(
                            text = price,
                            color = Colors.icaGreySpecialTranslucentLight,
                            fontFamily = ComposableFonts.icaTextFamily,
                            fontWeight = FontWeight.Normal,
                            fontSize = 16.sp
                        )
                    },
                    colors = textFieldColors,
                    border = {
                        TextFieldDefaults.BorderBox(
                            enabled = true,
                            isError = false,
                            interactionSource = interactionSource,
                            colors = textFieldColors
                        )
                    }
                )
            }
        )
    }
}

/**
 * Shows an offer card on a recipe and, while the view model reports the sheet as visible, the
 * shopping-list bottom sheet for that single offer. Tapping the add button only sends a Show
 * event; the sheet appears once isBottomSheetVisible emits true.
 */
@Composable
fun OfferOnRecipeWithBottomSheet(model : ShoppingListBottomSheetViewModel, storeId: Int, type: StoreType, offer : StoreOffer) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least started, and it
    // recomposes when lists or visibility change.
    val shoppingListState = model.shoppingListsFlow.collectAsStateWithLifecycle()
    val state = model.isBottomSheetVisible().collectAsStateWithLifecycle()
    // The sheet is composed only while visible, so hiding it removes it from composition.
    if (state.value) {
        // The sheet gets a one-entry map pairing this offer with null and an empty discount list,
        // so it works on just this offer.
        ShoppingListBottomSheetComposeEntry(
            storeId = storeId,
            snackbarPlacement = SnackbarPlacement.Compose,
            viewModel = model,
            shoppingLists = shoppingListState.value,
            storeOfferMap = mapOf(offer to null),
            discounts = listOf(),
            onDismiss = {
            },
        )
    }
        // The card is always drawn, whether the sheet is open or not.
        OfferOnRecipeCard(
            type = type,
            offer = offer,
            onClick = {
                model.onEvent(ShoppingListBottomSheetEvent.Show(SnackbarPlacement.Compose))
            }
        )
}

/**
 * Shows the product image with its label for the given store type, followed by a full-width add
 * button that calls onClick.
 */
@Composable
fun OfferOnRecipeCard(
    type: StoreType,
    offer : StoreOffer,
    onClick: () -> Unit) {
    // Padding comes before background, so the 16dp top gap stays transparent and only the content
    // area is white.
    Column(modifier = Modifier
        .padding(top = 16.dp)
        .background(Colors.icaWhite)) {
        // Store type is passed through so the image composable can style the label for that store.
        BigProductImageWithSplashAndLabel(
            product = offer,
            storeType = type
        )
        // Padding is applied before the button's clip, so the 24dp side and bottom insets sit
        // outside the rounded pill.
        AddToShoppinglistButton(modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 24.dp),
        onClick = onClick)
    }
}

/**
 * Pill-shaped text button; clip runs before background, so the red fill takes the 24dp rounded
 * shape instead of a rectangle.
 */
@Composable
fun AddToShoppinglistButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The caller's modifier comes first in the chain, so its padding and size wrap the clipped
    // background.
    TextButton(onClick = onClick,
        modifier = modifier.clip(shape = RoundedCornerShape(24.dp))
            .background(color = Colors.icaRedSpecial),
    ) {
        Text("Lägg till i inköpslista")
    }
}

/**
 * Preview of the offer card with mock offer data and a no-op click.
 */
@Composable
@Preview
fun PreviewOfferInRecipe() {
    OfferOnRecipeCard(
        type = StoreType.MAXI,
        offer = OffersMockData.offerMock,
        onClick = {}
    )
}

/**
 * Preview of the search bar that ignores every text change.
 */
@Composable
@Preview
fun RecipeSearchBarPreview() {
    RecipeSearchBar(onTextChanged = { _ -> })
}
