/*
 * Renders a compact, clickable recipe card with the title on the left and an 80dp image box on the
 * right, with a heart favourite button laid over the image's top-end corner. Whether the spinner
 * or the empty-plate fallback shows depends on three remembered states: isLoadingInternal,
 * isImageError and lastImageState. Both the image's onState callback and a LaunchedEffect keyed on
 * the caller's isLoading flag write to these states. While the caller reports loading, the spinner
 * stays up even after the image has settled. Once the flag turns false, the effect reads the last
 * recorded image state to clear the spinner. A preview renders RecipeCard with Size.SMALL and a
 * Favorite end content.
 */
package se.valsanix.ids.components.cards.variants

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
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
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.foundation.sizes.IcaCornerRadius
import se.valsanix.ids.foundation.typography.FontSizes
import se.valsanix.ids.foundation.typography.LineHeights
import se.valsanix.ids.theme.IcaTheme
import se.valsanix.ids.theme.icaColors

/**
 * Only a Favorite end content is accepted. isLoading defaults to true, and a caller that never
 * passes false keeps the spinner over the image, because the onState callback forces it on while
 * isLoading is true.
 */
@Composable
internal fun RecipeCardSmall(
    modifier: Modifier = Modifier,
    title: String,
    hasBorder: Boolean,
    isFavorite: Boolean,
    imageUrl: String? = null,
    isLoading: Boolean = true,
    endContent: RecipeCardEndContent,
    accessibilityLabel: String? = null,
    onRecipeClick: () -> Unit,
) {
    // Any other variant makes require throw IllegalArgumentException with this message during
    // composition. This check is what lets the favourite button's onClick cast endContent without
    // another check.
    require(endContent is RecipeCardEndContent.Favorite) {
        "Small recipe card takes only RecipeCardEndContent.Favorite"
    }

    val colors = icaColors.current
    // The width is passed as selectedWidth, so a borderless card gets a zero-width border and
    // relies on elevation instead.
    val borderWidth = if (hasBorder) 1.dp else 0.dp
    // Kept across recompositions. It becomes true when the painter reports Error and is reset when
    // imageUrl changes.
    val isImageError = remember { mutableStateOf(false) }

    // Starts from isLoading on first composition. After that the onState callback below changes
    // it, and so does the effect below when isLoading turns false after the image has settled.
    val isLoadingInternal = remember { mutableStateOf(isLoading) }
    // Stores the newest painter state so the isLoading effect can settle the display without
    // waiting for another callback. For example, if the image succeeds while isLoading is true,
    // the spinner stays and Success is stored here. When isLoading later turns false, the effect
    // hides the spinner and clears the error flag.
    val lastImageState = remember { mutableStateOf<AsyncImagePainter.State?>(null) }

    // Runs again on every change of isLoading. If no state has arrived yet (null), or the painter
    // is still Loading, nothing changes, and the onState callback settles the display when the
    // request finishes.
    LaunchedEffect(isLoading) {
        val state = lastImageState.value
        if (!isLoading && state != null && state !is AsyncImagePainter.State.Loading) {
            isLoadingInternal.value = false
            isImageError.value = state is AsyncImagePainter.State.Error
        }
    }
    // A caller-supplied label replaces the generated one. Offer and select flags are fixed to false
    // because this card only supports favouriting.
    val accessibilityText = accessibilityLabel ?: getAccessibilityLabel(
        title = title,
        isOffer = false,
        isSelected = false,
        isFavorite = isFavorite,
        selectOrFavoriteType = SelectOrFavoriteType.FAVORITE,
    )

    // A new URL clears the error flag, so the empty-plate fallback from a previous failed image is
    // hidden until the new request reports its own outcome.
    LaunchedEffect(imageUrl) {
        isImageError.value = false
    }

    // Without a border, a transparent colour is passed, so nothing visible is drawn even if a
    // width is applied.
    val cardBorderColor: Color = when (hasBorder) {
        true -> colors.borderSubtle
        false -> Color.Transparent
    }

    LaunchedEffect(imageUrl) {
        isImageError.value = false
    }

    // The outer box is at least 96dp tall and fills the width, and the card is centred inside it.
    Box(
        modifier = modifier
            .sizeIn(
                minHeight = 96.dp,
            )
            .fillMaxWidth(),
    ) {
        // The whole card gets the combined accessibility text, while the title and image below
        // clear their own semantics. This way a screen reader reads one label for the card.
        // elevated and selected are opposites of each other, both driven by hasBorder.
        Card(
            modifier = Modifier
                .clickable { onRecipeClick() }
                .semantics {
                    contentDescription = accessibilityText
                }
                .elevationBorderToggleable(
                    elevated = !hasBorder,
                    selected = hasBorder,
                    selectedWidth = borderWidth,
                    borderColor = cardBorderColor,
                    radius = IcaCornerRadius.radiusSmall,
                )
                .align(Alignment.Center),
            shape = RoundedCornerShape(IcaCornerRadius.radiusSmall),
            colors = CardDefaults.cardColors(
                containerColor = colors.surfaceDefault,
            ),
        ) {
            val context = LocalContext.current
            Row(
                modifier = Modifier.padding(
                    start = 12.dp,
                    top = 8.dp,
                    end = 8.dp,
                    bottom = 8.dp,
                ).fillMaxWidth(),
            ) {
                // clearAndSetSemantics with an empty block removes the title's own text node, so
                // it is not read twice next to the card description.
                TextLineHeightAdjusting(
                    modifier = Modifier.padding(top = 4.dp, end = 8.dp).clearAndSetSemantics { },
                    title = title,
                    fontSize = FontSizes.bodyMediumFontSize,
                    lineHeight = LineHeights.bodyMediumLineHeight,
                )
                // The weighted spacer takes the leftover width and pushes the image box to the end
                // edge, and it is at least 1dp wide.
                Spacer(modifier = Modifier.width(1.dp).weight(1f))
                // Children are drawn in the order written: image, fallback, spinner, then button.
                // The button therefore sits above everything else in the 80dp square.
                Box(
                    modifier = Modifier.size(80.dp),
                ) {
                    val imageModifier = Modifier
                        .background(IcaTheme.colors.surfaceDisabled)
                        .clip(RoundedCornerShape(IcaCornerRadius.radiusSmall))
                        .clearAndSetSemantics { }

                    // The request is rebuilt on each recomposition from the current imageUrl and
                    // the composition's context, with crossfade turned on.
                    val imageRequest = ImageRequest.Builder(context)
                        .data(imageUrl)
                        .crossfade(true)
                        .build()

                    val imageDescription = "Bild på $title"
                    // While the caller's isLoading is true, or the painter is Loading, the spinner
                    // is forced on. Otherwise the spinner is turned off and the error flag mirrors
                    // the state. For example, with isLoading false, Success shows the image alone,
                    // and Error shows the empty-plate image.
                    AsyncImage(
                        model = imageRequest,
                        contentDescription = imageDescription,
                        modifier = imageModifier,
                        onState = { state ->
                            lastImageState.value = state
                            if (isLoading || state is AsyncImagePainter.State.Loading) {
                                isLoadingInternal.value = true
                            } else {
                                isLoadingInternal.value = false
                                isImageError.value = state is AsyncImagePainter.State.Error
                            }
                        },
                        contentScale = ContentScale.Fit,
                    )

                    // The fallback drawable is centred over the image area when the last settled
                    // state was Error.
                    if (isImageError.value) {
                        Image(
                            modifier = Modifier.align(Alignment.Center),
                            painter = painterResource(id = R.drawable.empty_plate),
                            contentDescription = "Fel på laddning av bild",
                        )
                    }

                    // The 48dp spinner is centred inside the 80dp box, on top of the image and the
                    // fallback.
                    if (isLoadingInternal.value) {
                        IcaCircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center).size(48.dp),
                        )
                    }

                    // isFavorite sets three button properties together: SELECTED, PRIMARY and a
                    // filled heart, or DEFAULT, TERTIARY and an outlined heart.
                    val buttonState =
                        if (isFavorite) IcaButtons.ButtonState.SELECTED else IcaButtons.ButtonState.DEFAULT
                    val iconResource = if (isFavorite) R.drawable.ids_ic_hearted else R.drawable.ids_ic_heart
                    val buttonVariant = if (isFavorite) {
                        IcaButtons.ButtonVariant.PRIMARY
                    } else {
                        IcaButtons.ButtonVariant.TERTIARY
                    }

                    // This label is spoken for the button and describes the current saved state
                    // rather than the action.
                    val buttonAccessibilityLabel =
                        if (isFavorite) "Receptet är sparat." else "Receptet är inte sparat."

                    // Semantics come before the padding, and the 4dp padding keeps the button off
                    // the image's corner. label is empty, so only the icon shows. The click calls
                    // the Favorite callback through a cast that the require at the top guarantees.
                    ButtonCircle(
                        modifier = Modifier.semantics {
                            role = Role.Button
                            contentDescription = buttonAccessibilityLabel
                        }.padding(
                            4.dp,
                        ).align(Alignment.TopEnd),
                        icon = iconResource,
                        size = se.valsanix.ids.foundation.Size.SMALL,
                        label = "",
                        state = buttonState,
                        variant = buttonVariant,
                        onClick = {
                            (endContent as RecipeCardEndContent.Favorite).onFavorite()
                        },
                    )
                }
            }
        }
    }
}

/**
 * Preview of the small variant with a border, not favourited and not loading, wrapped in an
 * 8dp-padded full-width box.
 */
@Preview
@Composable
fun PreviewRecipeCardSmallBorderFavoriteType() {
    Box(
        Modifier.fillMaxWidth().padding(8.dp),
    ) {
        // isLoading is false here, so the spinner clears as soon as the image request settles.
        RecipeCard(
            modifier = Modifier.align(Alignment.Center),
            title = "Receptkort med select-knapp",
            size = Size.SMALL,
            imageUrl = "https://images.example/imagevaultfiles/id_107881/cf_259/taco_med_kycklingfars.jpg",
            isFavorite = false,
            hasBorder = true,
            isLoading = false,
            recipeMetaData = RecipeMetaData(),
            endContent = RecipeCardEndContent.Favorite {},
            metaLabelData = MetaLabelData(
                text = "Nytt recept",
                icon = R.drawable.ids_ic_catering,
            ),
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
            ) {},
            onRecipeClick = {},
            onMoreClick = {},
        )
    }
}
