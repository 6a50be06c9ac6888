/*
 * Draws the medium recipe card: a bordered Card whose body shows the title and social row beside a
 * 132 dp image box, with recipe metadata underneath. RecipeCardMedium works out the border, stroke
 * width and spoken label from the flags and passes everything to CardContentInternalMedium, which
 * owns the image loading state. That state merges two sources, the caller's isLoading flag and the
 * Coil state reported through onState, so the spinner hides only once both have settled. The
 * controls in the image corner depend on endContent.type, and their click handlers cast endContent
 * to the subclass matching that type.
 */
package se.valsanix.ids.components.cards.variants

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import se.valsanix.ids.R
import se.valsanix.ids.common.SelectOrFavoriteType
import se.valsanix.ids.common.TextLineHeightAdjusting
import se.valsanix.ids.common.elevationBorderToggleable
import se.valsanix.ids.components.IcaCircularProgressIndicator
import se.valsanix.ids.components.actions.ButtonCircle
import se.valsanix.ids.components.actions.IcaButtons.ButtonState
import se.valsanix.ids.components.actions.IcaButtons.ButtonVariant
import se.valsanix.ids.components.cards.MetaLabelData
import se.valsanix.ids.components.cards.RecipeCard
import se.valsanix.ids.components.cards.RecipeMetaData
import se.valsanix.ids.components.cards.RecipeSocialItemsData
import se.valsanix.ids.components.cards.getAccessibilityLabel
import se.valsanix.ids.components.labels.HighlightLabel
import se.valsanix.ids.components.labels.LabelColorType
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.foundation.sizes.IcaCornerRadius
import se.valsanix.ids.foundation.typography.FontSizes
import se.valsanix.ids.foundation.typography.LineHeights
import se.valsanix.ids.theme.icaColors
import coil3.compose.AsyncImagePainter.State as ImageState

/**
 * The caller's modifier sizes and places the outer Box, and the card is centered inside it. All
 * click and slot lambdas are passed unchanged to the card body.
 */
@Composable
fun RecipeCardMedium(
    modifier: Modifier = Modifier,
    title: String,
    isOffer: Boolean,
    imageUrl: String?,
    isInactive: Boolean,
    isFavorite: Boolean,
    isSelected: Boolean,
    isLoading: Boolean = true,
    endContent: RecipeCardEndContent,
    internalLabel: String? = null,
    metaLabel: @Composable BoxScope.() -> Unit,
    recipeMeta: @Composable ColumnScope.() -> Unit,
    recipeSocial: @Composable BoxScope.() -> Unit,
    onMoreClick: () -> Unit,
    onRecipeClick: () -> Unit,
) {
    val colors = icaColors.current
    val enabled = !isInactive
    // A selected or inactive card gets a 1 dp stroke. Any other card gets 0 dp, so its border
    // width is zero.
    val strokeWidth = if (isSelected || isInactive) 1.dp else 0.dp
    // A non-null internalLabel replaces the generated label outright. Otherwise
    // getAccessibilityLabel builds one from the title, the selection, offer and favorite flags,
    // and the end-content type. The result becomes the single content description of the whole
    // card body.
    val accessibilityLabel =
        internalLabel ?: getAccessibilityLabel(title, isSelected, isOffer, isFavorite, endContent.type)
    val border = RecipeColors.getBorder(isSelected, endContent.type, isInactive, colors)

    // Local wrapper that passes on every parameter, using the resolved accessibility label as
    // internalLabel.
    @Composable
    fun CardContentMedium() {
        CardContentInternalMedium(
            internalLabel = accessibilityLabel,
            title = title,
            isOffer = isOffer,
            imageUrl = imageUrl,
            isLoading = isLoading,
            isFavorite = isFavorite,
            isSelected = isSelected,
            endContent = endContent,
            onMoreClick = onMoreClick,
            onRecipeClick = onRecipeClick,
            metaLabel = metaLabel,
            recipeSocial = recipeSocial,
            recipeMeta = recipeMeta,
        )
    }

    Box(modifier = modifier) {
        // Elevation follows enabled, so an inactive card is not elevated. The Card shape uses the
        // same small corner radius that the border modifier is given.
        Card(
            modifier = Modifier
                .elevationBorderToggleable(
                    elevated = enabled,
                    selected = isInactive,
                    selectedWidth = strokeWidth,
                    borderColor = border,
                    radius = IcaCornerRadius.radiusSmall,
                )
                .align(Alignment.Center),
            shape = RoundedCornerShape(IcaCornerRadius.radiusSmall),
        ) {
            CardContentMedium()
        }
    }
}

/**
 * Card body. It keeps three pieces of remembered state: whether the spinner shows, whether the
 * image failed, and the last Coil state seen. The stored state lets a late change of isLoading be
 * resolved without waiting for another image callback.
 */
@Composable
private fun CardContentInternalMedium(
    internalLabel: String,
    title: String,
    isOffer: Boolean,
    imageUrl: String?,
    isLoading: Boolean,
    isFavorite: Boolean,
    isSelected: Boolean,
    endContent: RecipeCardEndContent,
    onMoreClick: () -> Unit,
    onRecipeClick: () -> Unit,
    metaLabel: @Composable BoxScope.() -> Unit,
    recipeSocial: @Composable BoxScope.() -> Unit,
    recipeMeta: @Composable ColumnScope.() -> Unit,
) {
    val context = LocalContext.current
    val colors = icaColors.current
    // Seeded from isLoading only on first composition. When isLoading later turns false, the last
    // state reported through onState is applied again.
    var isLoadingState by remember { mutableStateOf(isLoading) }
    // Drives the fallback empty-plate image. It is set only when a settled state is an Error.
    var isImageError by remember { mutableStateOf(false) }
    // Holds the last state from onState. It stays null until Coil reports anything.
    var lastImageState by remember { mutableStateOf<ImageState?>(null) }

    // Runs on first composition and on every change of isLoading. Example: the image succeeds
    // while isLoading is still true, so onState keeps the spinner up. When isLoading flips to
    // false, this effect sees the stored Success and hides the spinner with no error. If the
    // stored state is null or still Loading, it leaves the outcome for onState to settle.
    LaunchedEffect(isLoading) {
        val state = lastImageState
        if (!isLoading && state != null && state !is ImageState.Loading) {
            isLoadingState = false
            isImageError = state is ImageState.Error
        }
    }

    // Clears an earlier failure when the URL changes, so the old image's empty plate does not sit
    // over the new request. onState sets the flag again if the new load fails.
    LaunchedEffect(imageUrl) {
        isImageError = false
    }

    // The outer column is one traversal group announced by internalLabel. The title, social row,
    // offer label and spinner clear their own semantics, so a screen reader hears the label
    // instead of each piece. A tap anywhere in the column calls onRecipeClick.
    Column(
        Modifier
            .background(colors.surfaceDefault)
            .padding(8.dp)
            .semantics(mergeDescendants = false) {
                isTraversalGroup = true
                contentDescription = internalLabel
            }
            .clickable(
                onClick = { onRecipeClick() },
            ),
    ) {
        Row(
            verticalAlignment = Alignment.Top,
        ) {
            // The text column takes the width left after the 132 dp image box. It has its own
            // click handler, which also calls onRecipeClick.
            Column(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .weight(1f)
                    .clickable(onClick = { onRecipeClick() }),
            ) {
                TextLineHeightAdjusting(
                    modifier = Modifier
                        .padding(start = 4.dp, top = 0.dp)
                        .clearAndSetSemantics {
                        },
                    title = title,
                    fontSize = FontSizes.bodyMediumFontSize,
                    lineHeight = LineHeights.bodyMediumLineHeight,
                )

                // The recipeSocial slot sits under the title, and its semantics are cleared like
                // the title's.
                Box(
                    modifier = Modifier
                        .padding(start = 4.dp, top = 4.dp)
                        .clearAndSetSemantics {
                        },
                ) {
                    recipeSocial()
                }
            }

            // The image box stacks, in draw order, the image, the error plate, the spinner, the
            // end controls and finally metaLabel. Later children appear on top of earlier ones.
            Box(
                Modifier
                    .size(132.dp),
            ) {
                // The request is rebuilt on each composition from the current imageUrl, with
                // crossfade turned on.
                val request = ImageRequest.Builder(context)
                    .data(imageUrl)
                    .crossfade(true)
                    .build()

                AsyncImage(
                    model = request,
                    // The loader stays visible while the caller reports loading
                    onState = { state ->
                        lastImageState = state
                        if (state is ImageState.Loading || isLoading) {
                            // Any Loading state, or a caller that is still loading, keeps the
                            // spinner up and leaves the error flag untouched.
                            isLoadingState = true
                        } else {
                            // Only a settled state with the caller done reaches here. Success
                            // hides the spinner with no error, and Error hides it and shows the
                            // empty plate.
                            isLoadingState = false
                            isImageError = state is ImageState.Error
                        }
                    },
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colors.surfaceThemeGrey)
                        .clip(shape = RoundedCornerShape(IcaCornerRadius.radiusSmall)),
                    contentScale = ContentScale.Fit,
                )

                // The fallback plate is centered in the box when the last settled state was an
                // Error.
                if (isImageError) {
                    Image(
                        painter = painterResource(id = R.drawable.empty_plate),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center),
                    )
                }

                // The 48 dp spinner is drawn over the image and the plate while either source is
                // loading.
                if (isLoadingState) {
                    IcaCircularProgressIndicator(
                        modifier = Modifier
                            .clearAndSetSemantics {
                            }
                            .align(Alignment.Center)
                            .size(48.dp),
                    )
                }

                // FAVORITE shows an optional offer label at top-start and a column of two small
                // circle buttons at top-end: the favorite toggle and more. An end-content type
                // other than FAVORITE or SELECT draws no corner controls.
                if (endContent.type == SelectOrFavoriteType.FAVORITE) {
                    // A favorited recipe gets the filled heart, SELECTED state and PRIMARY
                    // variant. Otherwise the button shows the outline heart with DEFAULT state and
                    // TERTIARY variant, and the spoken label changes to match.
                    val isFavoriteIcon = if (isFavorite) R.drawable.ids_ic_hearted else R.drawable.ids_ic_heart
                    val isFavoriteButtonState = if (isFavorite) ButtonState.SELECTED else ButtonState.DEFAULT
                    val contentDescription = if (isFavorite) {
                        "Receptet är sparat."
                    } else {
                        "Receptet är inte sparat."
                    }
                    val isFavoriteButtonStyle = if (isFavorite) ButtonVariant.PRIMARY else ButtonVariant.TERTIARY
                    // The cast requires endContent to be a RecipeCardEndContent.Favorite whenever
                    // its type is FAVORITE. The match is only checked when the button is tapped.
                    val onClickFavorite: () -> Unit = {
                        (endContent as RecipeCardEndContent.Favorite).onFavorite()
                    }
                    val onClickMore: () -> Unit = {
                        onMoreClick()
                    }
                    // The same pink small offer label appears at top-start in both branches, with
                    // its semantics cleared.
                    if (isOffer) {
                        HighlightLabel(
                            modifier =
                            Modifier
                                .clearAndSetSemantics {
                                }
                                .align(Alignment.TopStart)
                                .padding(top = 8.dp),
                            text = "Erbjudande",
                            labelColorType = LabelColorType.PINK,
                            size = Size.SMALL,
                        )
                    }
                    Column(
                        modifier = Modifier
                            .padding(top = 8.dp, end = 8.dp)
                            .wrapContentWidth()
                            .align(Alignment.TopEnd),
                    ) {
                        ButtonCircle(
                            modifier = Modifier.padding(bottom = 4.dp),
                            icon = isFavoriteIcon,
                            size = Size.SMALL,
                            label = contentDescription,
                            state = isFavoriteButtonState,
                            variant = isFavoriteButtonStyle,
                            onClick = onClickFavorite,
                        )
                        // The more button always uses the default tertiary style and calls
                        // onMoreClick, whatever the favorite state.
                        ButtonCircle(
                            modifier = Modifier.padding(top = 4.dp),
                            icon = R.drawable.ids_ic_morehorizontal,
                            size = Size.SMALL,
                            label = "Mera",
                            state = ButtonState.DEFAULT,
                            variant = ButtonVariant.TERTIARY,
                            onClick = onClickMore,
                        )
                    }
                } else if (endContent.type == SelectOrFavoriteType.SELECT) {
                    // SELECT shows a single button at top-end. A selected card gets the check
                    // icon, SELECTED state and PRIMARY variant; otherwise the button shows plus,
                    // DEFAULT and TERTIARY. This branch has no more button, so onMoreClick is
                    // never reached here.
                    val isChecked = if (isSelected) R.drawable.ids_ic_check else R.drawable.ids_ic_plus
                    val isSelectedButtonState = if (isSelected) ButtonState.SELECTED else ButtonState.DEFAULT
                    val isSelectedStyle = if (isSelected) ButtonVariant.PRIMARY else ButtonVariant.TERTIARY
                    val contentDescription = if (isSelected) {
                        "Receptet är nu tillagt."
                    } else {
                        "Receptet är nu inte tillagt."
                    }
                    // Same cast rule as the favorite branch: a SELECT type must come with a
                    // RecipeCardEndContent.Select.
                    val onClick: () -> Unit = {
                        (endContent as RecipeCardEndContent.Select).onSelect()
                    }
                    if (isOffer) {
                        HighlightLabel(
                            modifier =
                            Modifier
                                .clearAndSetSemantics {
                                }
                                .align(Alignment.TopStart)
                                .padding(top = 8.dp),
                            text = "Erbjudande",
                            labelColorType = LabelColorType.PINK,
                            size = Size.SMALL,
                        )
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The Spacer takes all free width and pushes the button to the right edge,
                        // which keeps 8 dp of end padding.
                        Spacer(
                            modifier = Modifier.weight(1f),
                        )
                        ButtonCircle(
                            modifier = Modifier
                                .padding(top = 0.dp, end = 8.dp),
                            icon = isChecked,
                            size = Size.SMALL,
                            label = contentDescription,
                            state = isSelectedButtonState,
                            variant = isSelectedStyle,
                            onClick = onClick,
                        )
                    }
                }

                // metaLabel is drawn last in the image box, above every other child. Its placement
                // inside the box is left to the slot.
                metaLabel()
            }
        }

        // recipeMeta runs the full card width beneath the row of text and image.
        recipeMeta()
    }
}

/**
 * Light and dark previews of a selected, favorited offer card. The card is built through
 * RecipeCard with Size.MEDIUM and a Favorite end content whose callbacks do nothing.
 */
@PreviewLightDark
@Composable
fun PreviewRecipeCardMediumBorderFavoriteType() {
    Box(modifier = Modifier.wrapContentSize()) {
        RecipeCard(
            modifier = Modifier
                .align(Alignment.Center),
            title = "Tacos",
            size = Size.MEDIUM,
            isOffer = true,
            isSelected = true,
            imageUrl = "https://images.example/c_fill,g_auto,h_780,w_780/e_sharpen:80/q_auto:low/imagevaultfiles/id_107881/cf_259/taco_med_kycklingfars.jpg",
            isLoading = false,
            isFavorite = true,
            endContent =
            RecipeCardEndContent.Favorite(
                onFavorite = {},
            ),
            metaLabelData = MetaLabelData(
                text = "Nytt recept",
                icon = R.drawable.ids_ic_catering,
            ),
            onMoreClick = {},
            onRecipeClick = {},
            recipeMetaData = RecipeMetaData(),
            recipeSocialData = RecipeSocialItemsData(
                Modifier,
                Size.SMALL,
                2,
                42,
                true,
                3.5f,
                true,
                false,
                40,
                true,
            ) {
            },
        )
    }
}
