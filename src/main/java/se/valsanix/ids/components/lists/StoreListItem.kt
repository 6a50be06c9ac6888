/*
 * Draws one store as a rounded card: an optional drag handle, then a row holding either a tinted
 * icon or an image loaded from a URL, a text column (name, subtitle, address, extra content,
 * labels) and a trailing favorite button or checkbox. The arguments are checked before anything is
 * drawn, and a bad icon/type/imageUrl combination throws. When isLoading is set, only a spinner is
 * drawn inside the row. The selected border comes from local state that starts from selectedState
 * and follows checkbox clicks. The accessibility text is either the caller's contentDescription or
 * is built by generateAccessibilityLabel from the same inputs.
 */
package se.valsanix.ids.components.lists

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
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
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.crossfade
import se.valsanix.ids.R
import se.valsanix.ids.common.DragHandle
import se.valsanix.ids.common.SelectOrFavoriteType
import se.valsanix.ids.common.TextLineHeightAdjusting
import se.valsanix.ids.components.IcaCircularProgressIndicator
import se.valsanix.ids.components.actions.ButtonCircle
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.components.forms.IcaCheckBox
import se.valsanix.ids.components.labels.MetaLabel
import se.valsanix.ids.components.labels.MetaLabelItem
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.foundation.sizes.IcaBorders
import se.valsanix.ids.foundation.sizes.IcaCornerRadius
import se.valsanix.ids.foundation.sizes.Spacings
import se.valsanix.ids.foundation.typography.FontSizes
import se.valsanix.ids.foundation.typography.FontWeights
import se.valsanix.ids.foundation.typography.LineHeights
import se.valsanix.ids.theme.IcaTheme
import se.valsanix.ids.theme.icaColors

/**
 * Display of a single store.
 *
 * @param modifier Modifier composable for this store list item.
 * @param address The entire address as displayed by the store list item.
 * @param icon A potential logo or icon as displayed by the store list item. Leave null for no display of logo.
 * @param storeName The name of the store as displayed by the store list item.
 * @param subtitle Additional supporting text with limited lines (maxLines is set to 3).
 * @param labels Default empty list with [MetaLabelItem] labels.
 * @param imageUrl A potential link to an image as displayed by the store list item. Leave null for no display of image.
 * @param isLoading This is the default state (false). Set to true to display a loading icon.
 * @param type Default is null. If an icon is supplied it will be rendered in an IconType.LOGO or an IconType.ICON style.
 * @param contentDescription Default to null. This describes the content of the Store List Item for screen readers.
 *      If null, the store name, address and button title (if applicable) will be
 *      read. To change this for the component, you can specify a string here.
 * @param showDragHandle Default false. If true the drag handle indicator will be added to the top of the component.
 * @param isFavorite Default false. Determines the state of the favorite icon (filled/empty heart).
 * @param selectedState The selection state of the checkbox.
 * @param extraContent Default is null. Extra content shown below the address.
 * @param endContent The content of the trailing content of the Store List Item.
 *
 * Note that an exception will be thrown if icon is set without setting iconType,
 * or if both icon and imageUrl are set.
 *
 */
@OptIn(ExperimentalLayoutApi::class)
@SuppressLint("ComposeParameterOrder")
@Composable
fun StoreListItem(
    modifier: Modifier = Modifier,
    address: String,
    icon: Int? = null,
    storeName: String,
    imageUrl: String? = null,
    isLoading: Boolean = false,
    type: IconType? = null,
    subtitle: String? = null,
    isFavorite: Boolean = false,
    showDragHandle: Boolean = false,
    labels: List<MetaLabelItem> = listOf(),
    contentDescription: String? = null,
    selectedState: ToggleableState = ToggleableState.Off,
    extraContent: (@Composable BoxScope.() -> Unit)? = null,
    endContent: StoreListItemEndContent
) {
    // Checked before any state is remembered, so a bad call fails at once during composition. An
    // icon without a type cannot be styled, because the border below depends on IconType.
    if (icon != null && type == null) {
        throw IllegalArgumentException("StoreListItem: If you supply icon, you need to declare IconType[LOGO, ICON].")
    }

    // The icon and image branches both fill the leading slot, so at most one of them may be given;
    // passing both throws instead of drawing two leading elements.
    if (icon != null && imageUrl != null) {
        throw IllegalArgumentException("StoreListItem: You can only supply either icon or imageUrl.")
    }

    // Holds whether the last image load ended in error. The effect below clears it when imageUrl
    // changes, and the image's onState callback sets it.
    val isImageError = remember { mutableStateOf(false) }

    // Keyed on imageUrl, so a new URL starts without the previous URL's error flag; the first
    // composition also runs it once, with no effect.
    LaunchedEffect(imageUrl) {
        isImageError.value = false
    }

    val colors = icaColors.current

    // This drives only the selected border. It starts from selectedState, is reset whenever
    // selectedState changes, and is also updated through the checkbox callback below.
    val isChecked = remember(selectedState) { mutableStateOf(selectedState == ToggleableState.On) }

    // These three values style the favorite button. They are computed even when the end content is
    // not FAVORITE, and are then simply unused.
    val buttonState = if (isFavorite) IcaButtons.ButtonState.SELECTED else IcaButtons.ButtonState.DEFAULT
    val buttonVariant = if (isFavorite) IcaButtons.ButtonVariant.PRIMARY else IcaButtons.ButtonVariant.SECONDARY
    val buttonIcon = if (isFavorite) R.drawable.ids_ic_hearted else R.drawable.ids_ic_heart

    // Built from selectedState, not from the local isChecked, so the spoken selection state
    // changes only when the caller passes a new selectedState.
    val finalContentDescription = contentDescription ?: generateAccessibilityLabel(
        storeName = storeName,
        address = address,
        isFavorite = isFavorite,
        isSelected = selectedState,
        type = endContent.type
    )

    // The drag handle already adds space at the top, so the top inset shrinks to the tight spacing
    // when it is shown.
    val topPadding = if (showDragHandle) Spacings.spacingInsetTight else Spacings.spacingInsetBase
    // Used as top and end padding on each label; with no labels the FlowRow below is empty, so
    // zero is the fallback.
    val spaceLabels = if (labels.isNotEmpty()) Spacings.spacingComponentXSmall else 0.dp

    // Background and border share the same rounded shape so the selected outline follows the
    // card's corners; the border is added only while isChecked is true.
    Column(
        modifier = modifier
            .background(
                color = colors.surfaceDefault,
                shape = RoundedCornerShape(IcaCornerRadius.radiusSmall)
            )
            .then(if (isChecked.value) Modifier.border(
                width = IcaBorders.borderStandard,
                color = colors.borderSelected,
                shape = RoundedCornerShape(IcaCornerRadius.radiusSmall),
            ) else Modifier)
            .padding(
                start = Spacings.spacingInsetBase,
                top = topPadding,
                end = Spacings.spacingInsetBase,
                bottom = Spacings.spacingInsetBase,
            )
    ) {

        if (showDragHandle) {
            DragHandle(modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Spacings.spacingComponent3XSmall).height(8.dp)

               )

        }

        // Merging descendants makes the whole row a single accessibility node, while the children
        // below still add their own semantics.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .semantics(mergeDescendants = true) { isTraversalGroup = true },
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Row is inline, so this return leaves StoreListItem itself. No image, text or end
            // control is composed, and a drag handle drawn above stays visible above the spinner.
            if (isLoading) {
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .sizeIn(minHeight = 124.dp)) {
                    IcaCircularProgressIndicator(modifier = Modifier.align(Alignment.Center).size(48.dp))
                }
                // While loading, only the progress indicator is shown
                return
            }

            // The leading icon is drawn in a fixed 64 dp frame so text starts at the same place
            // for every store.
            if (icon != null) {

                // Only ICON gets a 1 dp divider-colored frame; LOGO keeps a zero-width transparent
                // border, so the logo sits unframed in the same 64 dp box.
                val imageBorderWidth = if (type == IconType.ICON){ 1.dp }else{ 0.dp }
                val imageBorderColor = if (type == IconType.ICON){ colors.borderDivider }else{ Color.Transparent }

                // The empty block clears all semantics of the icon subtree, so the icon is skipped
                // by screen readers and the text column's description speaks for the row.
                Box(modifier = Modifier.clearAndSetSemantics {

                }) {

                    Box(modifier = Modifier
                        .size(64.dp)
                        .align(Alignment.Center)
                        .border(width = imageBorderWidth, color = imageBorderColor, shape = RoundedCornerShape(16.dp))) {

                        Icon(
                            painter = painterResource(icon),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.Center),
                            tint = colors.accent
                        )

                    }

                }

                // Only the width matters here; it separates the leading element from the text
                // column.
                Spacer(modifier = Modifier
                    .width(Spacings.spacingInsetBase)
                    .height(1.dp)
                )

            }

            if (imageUrl != null) {

                // The request builder needs a Context, taken from the current composition.
                val context = LocalContext.current
                val isImageLoading = remember { mutableStateOf(false) }
                // painterResource is composable, so the fallback painter is resolved here during
                // composition; the transform lambda below runs outside composition and cannot call
                // it.
                val errorImage = painterResource(R.drawable.broken_image_in_list)

                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(imageUrl)
                        .crossfade(true)
                        .build(),
                    contentDescription = "Bild på $storeName",
                    modifier = Modifier
                        .size(64.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(IcaCornerRadius.radiusSmall))
                        .background(colors.surfaceThemeGrey)
                        .semantics {
                            // Sets an empty description on the image's semantics so the image is
                            // not announced separately from the text column's description.
                            this.contentDescription = ""
                        },
                    transform = { state ->
                        if (state is AsyncImagePainter.State.Error) {
                            // On error the painter in the state is swapped for the broken-image
                            // drawable, so a failed load shows a placeholder instead of an empty
                            // grey box.
                            state.copy(painter = errorImage)
                        } else {
                            // Loading, Success and Empty states pass through unchanged; the grey
                            // background shows while nothing is painted.
                            state
                        }
                    },
                    onState = { state ->
                        if (state is AsyncImagePainter.State.Loading) {
                            // Each Loading state marks the image as loading; any other state
                            // clears that flag again.
                            isImageLoading.value = true
                        } else {
                            isImageLoading.value = false
                            // The error flag follows the latest finished state. For example Error
                            // then a later Success leaves it false, and Success then Error leaves
                            // it true.
                            isImageError.value = state is AsyncImagePainter.State.Error
                        }
                    },
                    contentScale = ContentScale.FillHeight
                )

                Spacer(modifier = Modifier
                    .width(Spacings.spacingInsetBase)
                    .height(1.dp)
                )
            }

            // The weight lets this column fill the width left after the leading element, the
            // spacers and the end control, so long text wraps or ellipsizes instead of pushing the
            // button out of the row.
            Column(
                modifier = Modifier
                    .weight(if (endContent.type != SelectOrFavoriteType.NEITHER) { 0.8f } else{ 1.0f })
                    .semantics {
                        isTraversalGroup = true
                        // This is where the item's spoken text is set. It is either the caller's
                        // contentDescription or the generated label, so the visible texts below
                        // are not read one by one.
                        this.contentDescription = finalContentDescription
                    },
                verticalArrangement = Arrangement.Center
            ) {
                // End padding keeps the name clear of the trailing control, which sits after a
                // spacer of the same inset.
                TextLineHeightAdjusting(
                    modifier = Modifier.padding(end = Spacings.spacingInsetBase),
                    title = storeName,
                    fontSize = FontSizes.bodyMediumFontSize,
                    lineHeight = LineHeights.bodyMediumLineHeight
                )

                // Drawn only when a subtitle is given; longer text is cut to three lines with an
                // ellipsis.
                subtitle?.let {
                    Text(
                        text = it,
                        color = colors.foregroundPrimary,
                        fontSize = FontSizes.bodySmallFontSize,
                        lineHeight = LineHeights.bodySmallLineHeight,
                        fontWeight = FontWeights.bodySmallFontWeight,
                        fontFamily = icaTextFamily,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                    )
                }

                // The address always shows and follows the same three-line ellipsis rule as the
                // subtitle.
                Text(
                    text = address,
                    color = colors.foregroundPrimary,
                    fontSize = FontSizes.bodySmallFontSize,
                    lineHeight = LineHeights.bodySmallLineHeight,
                    fontWeight = FontWeights.bodySmallFontWeight,
                    fontFamily = icaTextFamily,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )

                // Extra content below the address
                extraContent?.let { content ->
                    Box(
                        modifier = Modifier.padding(vertical = Spacings.spacingComponentXSmall)
                            .semantics(mergeDescendants = true) { isTraversalGroup = true }) {
                        // Runs in a BoxScope with vertical padding, and is merged into one
                        // accessibility group so its parts are read together.
                        content()
                    }
                }

                // FlowRow wraps labels onto further lines when they do not fit in one line of the
                // column's width.
                FlowRow(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Labels are drawn in list order; each gets top and end spacing so wrapped
                    // rows do not touch.
                    labels.forEach { label ->
                        MetaLabel(
                            modifier = Modifier.padding(top = spaceLabels, end = spaceLabels),
                            text = label.text,
                            iconRes = label.icon
                        )
                    }
                }

            }

            // Added even for NEITHER, so the text column always ends one inset before the card's
            // padding.
            Spacer(modifier = Modifier
                .width(Spacings.spacingInsetBase)
                .height(1.dp)
            )

            // Chooses the trailing control from endContent.type. The casts below require that type
            // to match the subclass of endContent.
            when (endContent.type) {
                SelectOrFavoriteType.FAVORITE -> {
                    // The cast in onClick is evaluated during composition, so a FAVORITE type must
                    // come from a StoreListItemEndContent.Favorite.
                    ButtonCircle(
                        modifier = Modifier.semantics(mergeDescendants = true) { isTraversalGroup = true },
                        icon = buttonIcon,
                        size = Size.MEDIUM,
                        label = if (isFavorite) {
                            "Du har gillat denna butik. "
                        } else {
                            "Butik är inte gillad."
                        },
                        state = buttonState,
                        variant = buttonVariant,
                        onClick = (endContent as StoreListItemEndContent.Favorite).onFavorite
                    )
                }
                // The checkbox shows selectedState, while the border uses isChecked. A click
                // updates the border at once, and the callback gets the new state so the caller
                // can pass it back.
                SelectOrFavoriteType.SELECT ->
                    IcaCheckBox(
                        modifier = Modifier.semantics(mergeDescendants = true) {
                            // Groups the checkbox as its own traversal stop, separate from the
                            // store description.
                            isTraversalGroup = true
                        },
                        state = selectedState,
                        onStateChange = {
                            isChecked.value = (it == ToggleableState.On)
                            (endContent as StoreListItemEndContent.Select).onCheckboxSelect(it)
                        }
                    )
                // No trailing control; the text column then takes a weight of 1.
                SelectOrFavoriteType.NEITHER -> {}
            }
        }

    }

}

/**
 * Generates descriptive text for screen readers for the accessibility
 * of the entire item. Includes store name, address, favorite or selection
 * state, and interaction hint if applicable.
 */
private fun generateAccessibilityLabel(
    storeName: String,
    address: String,
    isFavorite: Boolean,
    isSelected: ToggleableState,
    type: SelectOrFavoriteType
): String {
    // The state sentence depends on which end control is present; NEITHER gives an empty string,
    // so only name and address are read.
    val state: String = when (type) {
        SelectOrFavoriteType.NEITHER -> {
            ""
        }
        // For example with isFavorite true the result is "Butik: X. Adress: Y. " followed by the
        // favorite sentence and then the hint.
        SelectOrFavoriteType.FAVORITE -> {
            if (isFavorite) {
                "Du har gillat denna butik. "
            } else {
                "Butik är inte gillad."
            }
        }
        // Only ToggleableState.On reads as selected; Off and Indeterminate both give the
        // not-selected sentence.
        SelectOrFavoriteType.SELECT -> {
            if (isSelected != ToggleableState.On) {
                "Butik är inte vald."
            } else {
                "Butik är vald."
            }
        }
    }

    // The hint is added only when the item has an end control; with NEITHER the label is only name
    // and address.
    val statusText = if (type != SelectOrFavoriteType.NEITHER){
        "Klickar du på kortet kommer du till butikens sida."
    } else{
        ""
    }

    // Each part brings its own punctuation and spacing, so they are joined with no separator; with
    // NEITHER the result ends in a trailing space.
    return "Butik: $storeName. Adress: $address. $state$statusText"
}

/**
 * Shows a LOGO icon with the drag handle, a long address and store name, three labels and an empty
 * favorite heart.
 */
@Preview
@Composable
fun PreviewStoreListItemFAVORITE() {
    // The wrapping column draws the card surface with 4 dp corners around the item.
    Column(
        modifier = Modifier.background(
            color = IcaTheme.colors.surfaceDefault,
            shape = RoundedCornerShape(4.dp)
        )
    ) {
        // The address and name are very long to show how the text column wraps and ellipsizes.
        StoreListItem(
            address = "Storgatanmedettjättellångtnamn 1, 123 45 Staden",
            icon = R.drawable.ica_logo,
            storeName = "ICA Kvantum En längre Rad här",
            type = IconType.LOGO,
            subtitle = "Rad nr. 2",
            isFavorite = false,
            showDragHandle = true,
            labels = listOf(
                MetaLabelItem("A label"),
                MetaLabelItem("Another label"),
                MetaLabelItem("Another third label")
            ),
            extraContent = {},
            endContent = StoreListItemEndContent.Favorite({})
        )
    }
}

/**
 * Shows an ICON-framed icon with a checkbox; selectedState keeps its default Off, so no selected
 * border is drawn at first.
 */
@Preview
@Composable
fun PreviewStoreListItemSELECTABLE() {
    Column(
        modifier = Modifier.background(
            color = Color.White,
            shape = RoundedCornerShape(4.dp)
        )
    ) {
        // isFavorite is true but has no visible effect here, because with SELECT the favorite
        // button is not drawn.
        StoreListItem(
            address = "Storgatan 1, 123 45 Staden",
            icon = R.drawable.ids_ic_e_store,
            storeName = "ICA Kvantum",
            type = IconType.ICON,
            subtitle = "Rad nr. 2",
            isFavorite = true,
            labels = listOf(
                MetaLabelItem("A label"),
                MetaLabelItem("Another label"),
                MetaLabelItem("Another third label")
            ),
            extraContent = {},
            endContent = StoreListItemEndContent.Select({})
        )
    }
}

/**
 * Shows a very long subtitle cut to three lines, and a text column that takes the full remaining
 * width because there is no end control.
 */
@Preview
@Composable
fun PreviewStoreListItemNEITHER() {
    Column(
        modifier = Modifier.background(
            color = Color.White,
            shape = RoundedCornerShape(4.dp)
        )
    ) {
        StoreListItem(
            address = "Storgatan 1, 123 45 Staden",
            icon = R.drawable.ids_ic_e_store,
            storeName = "ICA Kvantum",
            type = IconType.ICON,
            subtitle = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur.",
            isFavorite = true,
            labels = listOf(
                MetaLabelItem("A label"),
                MetaLabelItem("Another label"),
                MetaLabelItem("Another third label")
            ),
            extraContent = {},
            endContent = StoreListItemEndContent.None
        )
    }
}

/**
 * Shows the item with only required texts, no leading element and the favorite button inside a
 * fixed 350 by 100 dp box; the red background shows the item's bounds.
 */
@Preview
@Composable
fun PreviewStoreListItemMinimal() {
    Column(
        modifier = Modifier
            .width(350.dp)
            .height(100.dp)
            .background(Color.Red),
        verticalArrangement = Arrangement.Center
    ) {
        // fillMaxWidth stretches the card to the 350 dp box, and the column centers it vertically.
        StoreListItem(
            modifier = Modifier.fillMaxWidth(),
            address = "Storgatan 1, 123 45 Staden",
            icon = null,
            storeName = "ICA Kvantum",
            type = null,
            endContent = StoreListItemEndContent.Favorite({})
        )
    }
}

/**
 * Shows the loading state: although subtitle, labels and extra content are given, only the spinner
 * in a row at least 124 dp tall is drawn.
 */
@Preview
@Composable
fun PreviewStoreListItemLoading() {
    StoreListItem(
        address = "Storgatan 1, 123 45 Staden",
        icon = null,
        storeName = "ICA Kvantum",
        isLoading = true,
        type = null,
        subtitle = "ICA Kvantum har goda morötter.",
        isFavorite = false,
        labels = listOf(
            MetaLabelItem("A label"),
            MetaLabelItem("Another label"),
            MetaLabelItem("Another third label")
        ),
        extraContent = {},
        endContent = StoreListItemEndContent.None
    )
}
