/*
 * Draws a large, fixed-width recipe card: a square image area with overlay buttons, then the
 * title, a social slot and a meta slot. RecipeCardLarge works out the stroke width, the border
 * colour and the fallback accessibility label, and wraps everything in a Material3 Card. It then
 * passes its arguments down through a local forwarder to CardContentInternalLarge, which does the
 * layout. The image's loading and error state live in two remembered flags that AsyncImage's
 * onState callback updates. These flags are combined with the caller's isLoading flag to choose
 * between the spinner and the empty-plate placeholder. The previews build the card through
 * RecipeCard with Size.LARGE.
 */
package se.valsanix.ids.components.cards.variants

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.crossfade
import se.valsanix.ids.R
import se.valsanix.ids.common.SelectOrFavoriteType
import se.valsanix.ids.common.TextLineHeightAdjusting
import se.valsanix.ids.common.elevationBorderToggleable
import se.valsanix.ids.components.IcaCircularProgressIndicator
import se.valsanix.ids.components.actions.ButtonCircle
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.components.cards.MetaLabelData
import se.valsanix.ids.components.cards.RecipeCard
import se.valsanix.ids.components.cards.RecipeMetaData
import se.valsanix.ids.components.cards.RecipeSocialItemsData
import se.valsanix.ids.components.cards.getAccessibilityLabel
import se.valsanix.ids.components.labels.ClimateData
import se.valsanix.ids.components.labels.HighlightLabel
import se.valsanix.ids.components.labels.LabelColorType
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.foundation.sizes.IcaCornerRadius
import se.valsanix.ids.foundation.typography.FontSizes
import se.valsanix.ids.foundation.typography.LineHeights
import se.valsanix.ids.sizes.RecipeCardSizes
import se.valsanix.ids.theme.icaColors

/**
 * The caller supplies the meta label, social row and meta block as composable slots. The type of
 * endContent decides which overlay buttons appear on the image. isLoading defaults to true, so the
 * spinner stays visible until a caller passes false. hasBorder only affects the outer Card and is
 * not passed into the content.
 */
@Composable
fun RecipeCardLarge(
    modifier: Modifier = Modifier,
    title: String,
    isSelected: Boolean,
    isOffer: Boolean,
    imageUrl: String?,
    hasBorder: Boolean,
    isFavorite: Boolean,
    isLoading: Boolean = true,
    endContent: RecipeCardEndContent,
    accessibilityLabel: String? = null,
    metaLabel: @Composable (BoxScope.() -> Unit),
    recipeMeta: @Composable (ColumnScope.() -> Unit),
    recipeSocial: @Composable (BoxScope.() -> Unit),
    onMoreClick: () -> Unit,
    onRecipeClick: () -> Unit,
) {
    // Passes every argument to CardContentInternalLarge unchanged. A new content parameter
    // therefore has to be added to this signature, to CardContentInternalLarge and to both calls.
    @Composable
    fun CardContentLarge(
        accessibilityLabel: String,
        title: String,
        isOffer: Boolean,
        imageUrl: String?,
        isLoading: Boolean,
        isFavorite: Boolean,
        isSelected: Boolean,
        onMoreClick: () -> Unit,
        onRecipeClick: () -> Unit,
        endContent: RecipeCardEndContent,
        metaLabel: @Composable (BoxScope.() -> Unit),
        recipeSocial: @Composable (BoxScope.() -> Unit),
        recipeMeta: @Composable (ColumnScope.() -> Unit),
    ) {
        CardContentInternalLarge(
            accessibilityLabel = accessibilityLabel,
            title = title,
            isOffer = isOffer,
            imageUrl = imageUrl,
            isLoading = isLoading,
            isFavorite = isFavorite,
            isSelected = isSelected,
            onMoreClick = onMoreClick,
            onRecipeClick = onRecipeClick,
            endContent = endContent,
            metaLabel = metaLabel,
            recipeSocial = recipeSocial,
            recipeMeta = recipeMeta,
        )
    }

    // Read once here and used for both the border colour and the card's container colour.
    val icaColors = icaColors.current

    // The stroke is 1.dp if either flag is set. For example, isSelected = true with hasBorder =
    // false still gives 1.dp, while both flags false gives 0.dp.
    val strokeWidth = if (isSelected || hasBorder) 1.dp else 0.dp

    // The elvis operator only falls back on null, so an empty string from the caller is kept as
    // the label. The generated label uses endContent.type, not the concrete endContent class.
    val cardAccessibilityLabel =
        accessibilityLabel ?: getAccessibilityLabel(
            title,
            isSelected,
            isOffer,
            isFavorite,
            endContent.type,
        )

    // The padding comes before the width, so the 4.dp sits outside the fixed card width and the
    // card takes up that width plus 8.dp horizontally. elevated and selected are set from opposite
    // values of hasBorder, so exactly one of the two is true. The modifier's radius matches the
    // Card shape's radius.
    Card(
        modifier = modifier
            .padding(4.dp)
            .width(RecipeCardSizes.RECIPE_CARD_WIDTH_LARGE)
            .elevationBorderToggleable(
                elevated = !hasBorder,
                selected = hasBorder,
                selectedWidth = strokeWidth,
                borderColor = RecipeColors.getBorder(isSelected, endContent.type, hasBorder, icaColors),
                radius = IcaCornerRadius.radiusSmall,
            ),
        shape = RoundedCornerShape(IcaCornerRadius.radiusSmall),
        colors =
            CardDefaults.cardColors(
                containerColor = icaColors.surfaceDefault,
            ),
    ) {
        // Receives the resolved cardAccessibilityLabel, never the raw nullable parameter, which is
        // why the inner accessibilityLabel is non-null.
        CardContentLarge(
            accessibilityLabel = cardAccessibilityLabel,
            title = title,
            isOffer = isOffer,
            imageUrl = imageUrl,
            isLoading = isLoading,
            isFavorite = isFavorite,
            isSelected = isSelected,
            onMoreClick = onMoreClick,
            onRecipeClick = onRecipeClick,
            endContent = endContent,
            metaLabel = metaLabel,
            recipeSocial = recipeSocial,
            recipeMeta = recipeMeta,
        )
    }
}

/**
 * Lays out a single column. The first child is made square from the card width, and the remaining
 * children stack below it.
 */
@Composable
private fun CardContentInternalLarge(
    accessibilityLabel: String,
    title: String,
    isOffer: Boolean,
    imageUrl: String?,
    isLoading: Boolean,
    isFavorite: Boolean,
    isSelected: Boolean,
    onMoreClick: () -> Unit,
    onRecipeClick: () -> Unit,
    endContent: RecipeCardEndContent,
    metaLabel: @Composable (BoxScope.() -> Unit),
    recipeSocial: @Composable (BoxScope.() -> Unit),
    recipeMeta: @Composable (ColumnScope.() -> Unit),
) {
    val icaColors = icaColors.current
    // Set only by onState and cleared by the LaunchedEffect below, so a failure for one URL does
    // not keep the placeholder up after the URL changes.
    val isImageError = remember { mutableStateOf(false) }
    // `remember` has no key, so this picks up `isLoading` only on first composition. Later changes
    // to `isLoading` reach the spinner because it also reads `isLoading` directly below.
    val isImageLoading = remember { mutableStateOf(isLoading) }
    // Needed by ImageRequest.Builder, which takes a Context.
    val context = LocalContext.current

    // Keyed on imageUrl, so it runs on the first composition and again whenever the URL changes.
    // This clears the error flag; if the new request fails, onState sets it again.
    LaunchedEffect(imageUrl) {
        isImageError.value = false
    }

    // The semantics block sits before clickable, and the title, social row and offer labels clear
    // their own semantics. As a result, accessibility services treat the whole column as one group
    // described by accessibilityLabel. A tap anywhere not taken by a button calls onRecipeClick.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(icaColors.surfaceDefault)
                .semantics {
                    // Groups the image buttons and the rest of the card so screen readers visit
                    // them in order within this card.
                    isTraversalGroup = true
                    contentDescription = accessibilityLabel
                }.clickable(onClick = onRecipeClick),
    ) {
        // aspectRatio(1f) makes the image area as tall as the card is wide.
        Column(modifier = Modifier.aspectRatio(1f)) {
            Box {
                // Built again on every recomposition from the current imageUrl, with crossfade
                // enabled for the change from placeholder to image.
                val request =
                    ImageRequest
                        .Builder(context)
                        .data(imageUrl)
                        .crossfade(true)
                        .build()

                // contentDescription is null because the card-level label already describes the
                // recipe. ContentScale.Fit can leave gaps around the image, and the grey
                // background fills them.
                AsyncImage(
                    model = request,
                    contentDescription = null,
                    modifier =
                        Modifier
                            .background(icaColors.surfaceThemeGrey)
                            .fillMaxSize(),
                    onState = { state ->
                        // Only the image state is recorded here; the external loading flag is
                        // applied where the placeholder and spinner are drawn.
                        isImageLoading.value = state is AsyncImagePainter.State.Loading
                        isImageError.value = state is AsyncImagePainter.State.Error
                    },
                    contentScale = ContentScale.Fit,
                )

                // The placeholder needs both a failed load and isLoading = false. For example, an
                // error while isLoading is true shows only the spinner.
                if (isImageError.value && !isLoading) {
                    Image(
                        painter = painterResource(R.drawable.empty_plate),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center),
                    )
                }

                // Either flag is enough to show the spinner. With isLoading = true, the spinner
                // stays even after the image has loaded. With isLoading = false, it shows only
                // while the image request is loading.
                if (isLoading || isImageLoading.value) {
                    IcaCircularProgressIndicator(
                        modifier =
                            Modifier
                                .align(Alignment.Center)
                                .size(48.dp),
                    )
                }
                // Only this FAVORITE branch shows the "more" button, so onMoreClick can only be
                // triggered when endContent.type is FAVORITE.
                if (endContent.type == SelectOrFavoriteType.FAVORITE) {
                    val isFavoriteEndContent = endContent is RecipeCardEndContent.Favorite
                    // The button state, icon and variant all follow isFavorite. True gives
                    // SELECTED, the filled heart and PRIMARY; false gives DEFAULT, the outline
                    // heart and TERTIARY.
                    val circleViewState =
                        if (isFavorite) IcaButtons.ButtonState.SELECTED else IcaButtons.ButtonState.DEFAULT
                    val buttonIcon = if (isFavorite) R.drawable.ids_ic_hearted else R.drawable.ids_ic_heart
                    val buttonVariant =
                        if (isFavorite) IcaButtons.ButtonVariant.PRIMARY else IcaButtons.ButtonVariant.TERTIARY

                    // Spans the full width of the image area, so the offer label can sit at the
                    // top start and the button column at the top end of the same box.
                    Box(
                        modifier = Modifier.fillMaxWidth().align(Alignment.TopEnd).padding(top = 8.dp),
                    ) {
                        // The offer label hides its own semantics because isOffer is already
                        // passed to getAccessibilityLabel for the card label. The label's own top
                        // padding of 8.dp adds to the box's 8.dp, placing it 16.dp below the image
                        // top.
                        if (isOffer) {
                            HighlightLabel(
                                Modifier
                                    .padding(top = 8.dp)
                                    .align(Alignment.TopStart)
                                    .clearAndSetSemantics { },
                                "Erbjudande",
                                null,
                                Size.MEDIUM,
                                LabelColorType.PINK,
                            )
                        }

                        // Its own traversal group, so a screen reader reaches the favorite and
                        // "more" buttons one after the other.
                        Column(
                            modifier =
                                Modifier
                                    .semantics {
                                        isTraversalGroup = true
                                    }.padding(start = 8.dp, end = 8.dp)
                                    .wrapContentWidth()
                                    .align(Alignment.TopEnd),
                        ) {
                            // The spoken label changes with isFavorite, so the announcement
                            // matches the heart shown. The click handler casts endContent to
                            // Favorite, so a FAVORITE type must come with a
                            // RecipeCardEndContent.Favorite instance.
                            ButtonCircle(
                                modifier = Modifier.padding(bottom = 4.dp),
                                icon = buttonIcon,
                                size = Size.MEDIUM,
                                label =
                                    if (isFavorite) "Receptet \u00e4r sparat." else "Receptet \u00e4r inte sparat.",
                                state = circleViewState,
                                variant = buttonVariant,
                                onClick = {
                                    (endContent as RecipeCardEndContent.Favorite).onFavorite()
                                },
                            )
                            // Its label is empty, so the button's role and description are set
                            // through this modifier's semantics instead.
                            ButtonCircle(
                                modifier =
                                    Modifier
                                        .semantics {
                                            role = Role.Button
                                            contentDescription = "Mera"
                                        }.padding(
                                            top = 4.dp,
                                            bottom = 4.dp,
                                        ),
                                icon = R.drawable.ids_ic_morehorizontal,
                                size = Size.MEDIUM,
                                label = "",
                                state = IcaButtons.ButtonState.DEFAULT,
                                variant = IcaButtons.ButtonVariant.TERTIARY,
                                onClick = onMoreClick,
                            )
                        }
                    }
                } else {
                    // Only the SELECT type draws anything in this branch. Any other type leaves
                    // the image with just the meta label on top.
                    if (endContent.type == SelectOrFavoriteType.SELECT) {
                        // These values follow isSelected. True gives SELECTED, a check icon and
                        // PRIMARY; false gives DEFAULT, a plus icon and TERTIARY.
                        val circleViewState =
                            if (isSelected) IcaButtons.ButtonState.SELECTED else IcaButtons.ButtonState.DEFAULT
                        val buttonIcon = if (isSelected) R.drawable.ids_ic_check else R.drawable.ids_ic_plus
                        val buttonVariant =
                            if (isSelected) IcaButtons.ButtonVariant.PRIMARY else IcaButtons.ButtonVariant.TERTIARY
                        // Unlike the favorite layout, the offer label and the button share one row
                        // here, both centred vertically.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(top = 8.dp),
                        ) {
                            if (isOffer) {
                                HighlightLabel(
                                    Modifier.clearAndSetSemantics { },
                                    "Erbjudande",
                                    null,
                                    Size.MEDIUM,
                                    LabelColorType.PINK,
                                )
                            }
                            // The weighted spacer takes the leftover width, pushing the select
                            // button to the end whether or not the offer label is shown.
                            Spacer(modifier = Modifier.weight(1f))
                            // The click handler casts endContent to Select, so a SELECT type must
                            // come with a RecipeCardEndContent.Select instance.
                            ButtonCircle(
                                modifier = Modifier.padding(end = 8.dp),
                                icon = buttonIcon,
                                size = Size.MEDIUM,
                                label =
                                    if (isSelected) "Receptet \u00e4r nu tillagt." else "Receptet \u00e4r nu inte tillagt.",
                                state = circleViewState,
                                variant = buttonVariant,
                                onClick = {
                                    (endContent as RecipeCardEndContent.Select).onSelect()
                                },
                            )
                        }
                    }
                }
                // Called last inside the image Box, so the meta label is drawn above the image,
                // spinner and buttons. It gets BoxScope so it can align itself within the square.
                metaLabel.invoke(this)
            }
        }
        // Semantics are cleared because the title is already part of the card-level label.
        TextLineHeightAdjusting(
            modifier =
                Modifier
                    .padding(start = 12.dp, end = 12.dp, top = 8.dp)
                    .clearAndSetSemantics { },
            title = title,
            fontSize = FontSizes.bodyMediumFontSize,
            lineHeight = LineHeights.bodyMediumLineHeight,
        )
        // Clearing semantics here also hides anything the social slot draws from accessibility
        // services. Its content is only reachable through the card's description.
        Box(
            modifier =
                Modifier
                    .padding(start = 12.dp, top = 4.dp, end = 8.dp)
                    .clearAndSetSemantics { },
        ) {
            recipeSocial.invoke(this)
        }
        // The weighted spacer takes the column's free height and pushes recipeMeta to the bottom
        // of the card.
        Spacer(modifier = Modifier.weight(1f))
        // Gets ColumnScope so the meta slot can use column modifiers such as weight or alignment.
        recipeMeta.invoke(this)
    }
}

// region PREVIEW

@Preview
@Composable
fun PreviewRecipeCardLargeNoBorder() {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(8.dp),
    ) {
        // The preview goes through RecipeCard with size = Size.LARGE instead of calling
        // RecipeCardLarge directly. Because isLoading is true, the spinner shows over the image in
        // this preview. With isOffer true and a Favorite end content, it shows the offer label
        // beside the heart and "more" buttons.
        RecipeCard(
            modifier = Modifier.align(Alignment.Center),
            title = "Receptkort utan border",
            imageUrl = "https://images.example/recipe.jpg",
            size = Size.LARGE,
            metaLabelData = MetaLabelData("Nytt recept", icon = R.drawable.ids_ic_catering),
            isOffer = true,
            isLoading = true,
            hasBorder = false,
            isFavorite = false,
            recipeMetaData = RecipeMetaData(),
            recipeSocialData =
                RecipeSocialItemsData(
                    modifier = Modifier,
                    size = Size.SMALL,
                    userRating = 2,
                    commentCount = 42,
                    autoWrap = false,
                    averageRating = 3.5f,
                    isIndicator = true,
                    userRatingOnly = false,
                    numberOfUserRatings = 40,
                    isCommentCountOn = true,
                    onClick = { },
                ),
            endContent =
                RecipeCardEndContent.Favorite(
                    onFavorite = {
                    },
                ),
            onRecipeClick = {
            },
            onMoreClick = {
            },
        )
    }
}

@Preview
@Composable
fun PreviewRecipeCardLargeBorder() {
    Box(
        modifier =
            Modifier
                .fillMaxWidth(),
    ) {
        // hasBorder = true gives a 1.dp stroke with no elevation. The social row uses the medium
        // size, hides the comment count and shows only the climate icon.
        RecipeCard(
            modifier = Modifier.align(Alignment.Center),
            title = "Receptkort med border",
            imageUrl = "https://images.example/recipe.jpg",
            size = Size.LARGE,
            metaLabelData = MetaLabelData("Nytt recept", icon = R.drawable.ids_ic_catering),
            isOffer = true,
            isLoading = true,
            hasBorder = true,
            isFavorite = false,
            recipeMetaData = RecipeMetaData(),
            recipeSocialData =
                RecipeSocialItemsData(
                    modifier = Modifier,
                    size = Size.MEDIUM,
                    userRating = 2,
                    commentCount = 42,
                    autoWrap = false,
                    averageRating = 3.5f,
                    isIndicator = true,
                    userRatingOnly = false,
                    numberOfUserRatings = 40,
                    isCommentCountOn = false,
                    climateData = ClimateData.IconOnly,
                    onClick = { },
                ),
            endContent =
                RecipeCardEndContent.Favorite(
                    onFavorite = {
                    },
                ),
            onRecipeClick = {
            },
            onMoreClick = {
            },
        )
    }
}

@Preview
@Composable
fun PreviewRecipeCardLargeNoBorderHearted() {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(8.dp),
    ) {
        // Same as the first preview except isFavorite = true, which shows the filled heart in the
        // SELECTED state with the PRIMARY variant.
        RecipeCard(
            modifier = Modifier.align(Alignment.Center),
            title = "Receptkort utan border",
            imageUrl = "https://images.example/recipe.jpg",
            size = Size.LARGE,
            metaLabelData = MetaLabelData("Nytt recept", icon = R.drawable.ids_ic_catering),
            isOffer = true,
            isLoading = true,
            hasBorder = false,
            isFavorite = true,
            recipeMetaData = RecipeMetaData(),
            recipeSocialData =
                RecipeSocialItemsData(
                    modifier = Modifier,
                    size = Size.SMALL,
                    userRating = 2,
                    commentCount = 42,
                    autoWrap = false,
                    averageRating = 3.5f,
                    isIndicator = true,
                    userRatingOnly = false,
                    numberOfUserRatings = 40,
                    isCommentCountOn = true,
                    onClick = { },
                ),
            endContent =
                RecipeCardEndContent.Favorite(
                    onFavorite = {
                    },
                ),
            onRecipeClick = {
            },
            onMoreClick = {
            },
        )
    }
}

@Preview
@Composable
fun PreviewRecipeCardLargeAdded() {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(8.dp),
    ) {
        // The Select end content takes the SELECT branch, so there is no "more" button. isSelected
        // = true shows the check icon and, together with hasBorder, gives the 1.dp stroke.
        RecipeCard(
            modifier = Modifier.align(Alignment.Center),
            title = "Receptkort selected",
            imageUrl = "https://images.example/recipe.jpg",
            size = Size.LARGE,
            metaLabelData = MetaLabelData("Nytt recept", icon = R.drawable.ids_ic_catering),
            isOffer = true,
            isSelected = true,
            isLoading = true,
            hasBorder = true,
            isFavorite = false,
            recipeMetaData = RecipeMetaData(),
            recipeSocialData =
                RecipeSocialItemsData(
                    modifier = Modifier,
                    size = Size.MEDIUM,
                    userRating = 2,
                    commentCount = 42,
                    autoWrap = false,
                    averageRating = 3.5f,
                    isIndicator = true,
                    userRatingOnly = false,
                    numberOfUserRatings = 40,
                    isCommentCountOn = true,
                    onClick = { },
                ),
            endContent =
                RecipeCardEndContent.Select(
                    onSelect = {
                    },
                ),
            onRecipeClick = {
            },
            onMoreClick = {
            },
        )
    }
}

// endregion
