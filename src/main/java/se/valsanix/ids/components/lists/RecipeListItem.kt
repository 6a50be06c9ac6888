/*
 * Draws one row of a recipe list: a square image on the left, then a title with optional metadata
 * and a lock icon, then a trailing control chosen by RecipeListItemEndContent. Whether the
 * trailing control is interactive decides where clicks and TalkBack semantics go. For Chevron and
 * None the whole row is one clickable node that reads finalDescription. For the other variants
 * only the inner group takes clicks, so the trailing control keeps its own. The middle column
 * writes its measured height into trailingContentSize, and the trailing box uses that as its
 * minimum height, so the control stays centred against tall text.
 */
package se.valsanix.ids.components.lists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import se.valsanix.ids.R
import se.valsanix.ids.common.ImageGrid
import se.valsanix.ids.components.actions.ButtonCircle
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons.ButtonState
import se.valsanix.ids.components.actions.IcaButtons.ButtonVariant
import se.valsanix.ids.components.forms.IcaCheckBox
import se.valsanix.ids.extensions.toDp
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.ids.foundation.sizes.Spacings
import se.valsanix.ids.foundation.typography.FontSizes
import se.valsanix.ids.foundation.typography.LineHeights
import se.valsanix.ids.theme.icaColors

/**
 * recipeId is only passed back through onItemClicked. isSelected drives the checkbox, add button,
 * more button and heart. A non-null contentDescription replaces the generated description
 * completely.
 */
@Composable
fun RecipeListItem(
    modifier: Modifier = Modifier,
    recipeId: String,
    recipeName: String,
    imageUrl: String?,
    meta1Text: String? = null,
    meta2Text: String? = null,
    isPrivate: Boolean = false,
    isSelected: Boolean = false,
    contentDescription: String? = null,
    endContent: RecipeListItemEndContent,
    onItemClicked: (String) -> Unit,
) {
    // Used in onSizeChanged to turn the measured pixel height into dp.
    val density = LocalDensity.current
    val associatedColors = icaColors.current
    // Starts at ITEM_HEIGHT so the trailing box has an 80.dp minimum before the first measurement.
    // remember keeps the measured value across recompositions.
    val trailingContentSize = remember { mutableStateOf(ITEM_HEIGHT) }

    // Only goes into the generated description; it is an empty string when isPrivate is false.
    val privateSuffix = if (isPrivate) "Samligen är privat" else ""

    // Chevron fires the same onItemClicked as the row, and None shows no control, so in these
    // cases the row can own the click. Select, Add, More and Heart each have their own handler and
    // must not be swallowed.
    val isEndContentInteractive = endContent is RecipeListItemEndContent.Chevron || endContent is RecipeListItemEndContent.None

    //Build the final content description based on inputs
    val finalDescription =
        contentDescription
            ?: "$recipeName. ${meta1Text.orEmpty()}. ${meta2Text.orEmpty()}. $privateSuffix. Klicka för att öppna receptsamlingen."

    // The root row of the whole composition
    Row(
        verticalAlignment = Alignment.Top,
        modifier =
            modifier
                .heightIn(min = ITEM_HEIGHT)
                .fillMaxWidth()
                .then(
                    if (isEndContentInteractive) {
                        // clearAndSetSemantics drops every child node, including the chevron
                        // button's label, so TalkBack gets one node with finalDescription and one
                        // click action.
                        Modifier
                            .clearAndSetSemantics {
                                this.contentDescription = finalDescription
                            }
                            .clickable { onItemClicked(recipeId) }
                    } else {
                        // For interactive trailing content the outer row adds neither semantics
                        // nor a click, so the trailing control stays its own focusable node.
                        Modifier
                    },
                ),
    ) {
        // "Inre" row that groups the image, description and meta-data
        // We add semantics here to make TalkBack treat these items as one
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier =
                Modifier
                    .semantics {
                        // semantics, unlike clearAndSetSemantics, keeps the group's node and sets
                        // its description. The image box and text column clear their own
                        // semantics, so this is the text read for the group. In Chevron/None mode
                        // the outer clearAndSetSemantics hides it.
                        this.contentDescription = finalDescription
                    }.weight(1f)
                    .padding(0.dp)
                    .then(
                        if (!isEndContentInteractive) {
                            // When the trailing control is interactive, only this group opens the
                            // recipe. A tap on the checkbox or button then reaches that control's
                            // own handler.
                            Modifier.clickable { onItemClicked(recipeId) }
                        } else {
                            Modifier
                        },
                    ),
        ) {
            // requiredWidth keeps the image at exactly COLLAGE_SIZE even when the weighted row
            // offers less, so text pressure never shrinks it.
            Box(
                modifier =
                    Modifier
                        .requiredWidth(COLLAGE_SIZE)
                        .clearAndSetSemantics {}, // Ignore child elements
            ) {
                // A null imageUrl becomes an empty list rather than a list holding null. With
                // aspectRatio(1f) and an 80.dp minimum height, the grid stays square.
                ImageGrid(
                    imageUrls = if (imageUrl ==
                        null
                    ) {
                        emptyList()
                    } else {
                        listOf(imageUrl)
                    },
                    modifier =
                        Modifier
                            .heightIn(min = ITEM_HEIGHT)
                            .align(Alignment.CenterStart)
                            .aspectRatio(1f),
                )
            }
            // The measured height of this column sets the minimum height of the trailing content
            Column(
                modifier =
                    Modifier
                        .clearAndSetSemantics {}
                        .padding(start = Spacings.spacingBetweenGroupTight)
                        .fillMaxWidth()
                        .onSizeChanged {
                            // Writing this state recomposes the trailing box with the new height.
                            // For example, a title that wraps to three lines plus a meta row might
                            // measure 112.dp, which raises the trailing minimum from 80.dp to
                            // 112.dp.
                            trailingContentSize.value = it.height.toDp(density)
                        },
            ) {
                // Gives the title line at least 24.dp, with the text centred inside it.
                Box(
                    modifier =
                        Modifier
                            .heightIn(min = 24.dp),
                ) {
                    Text(
                        text = recipeName,
                        modifier =
                            Modifier
                                .align(Alignment.Center)
                                .wrapContentHeight(),
                        style =
                            TextStyle(
                                fontSize = FontSizes.headingXSmallFontSize,
                                fontWeight = FontWeight.W600,
                                fontFamily = icaTextFamily,
                                lineHeight = LineHeights.headingXSmallLineHeight,
                                textAlign = TextAlign.Start,
                                color = associatedColors.foregroundPrimary,
                            ),
                    )
                }

                // The metadata FlowRow is built only if at least one meta text exists. With both
                // null, the column holds just the title.
                if (meta1Text != null || meta2Text != null) {
                    FlowRow(
                        horizontalArrangement = Arrangement.Start,
                        verticalArrangement = Arrangement.Center,
                    ) {
                        // Each word of meta1Text becomes its own FlowRow item, so wrapping happens
                        // between words. For example, "12 recept" gives the items "12" and
                        // "recept". Two spaces in a row give an empty item, which
                        // RecipeListItemText shows as a single space.
                        meta1Text?.split(" ")?.forEachIndexed { index, s ->
                            Box(
                                modifier =
                                    Modifier
                                        .heightIn(min = META_ROW_HEIGHT),
                            ) {
                                RecipeListItemText(
                                    associatedColors,
                                    text = s,
                                    modifier =
                                        Modifier
                                            .align(Alignment.Center)
                                            .wrapContentHeight(),
                                )
                            }

                            // Splits again and compares against the last index, so the spacer
                            // comes only after the final word. For "12 recept" the last index is
                            // 1, so the gap follows "recept" and separates meta1 from the meta2
                            // group.
                            if (index == meta1Text.split(" ")?.size?.minus(1)) {
                                Spacer(Modifier.width(Spacings.spacingBetweenElementBase))
                            }
                        }
                        // Puts meta2 and the lock in one Row so FlowRow wraps them together and
                        // the icon never moves to a line of its own. The Row is built, empty, even
                        // when meta2Text is null.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            if (meta2Text != null) {
                                Box(
                                    modifier =
                                        Modifier
                                            .heightIn(min = META_ROW_HEIGHT),
                                ) {
                                    RecipeListItemText(
                                        associatedColors,
                                        text = meta2Text,
                                        modifier =
                                            Modifier
                                                .align(Alignment.Center)
                                                .wrapContentHeight(),
                                    )
                                }
                                // The lock shows only when meta2Text is non-null, so a private
                                // item with no meta2 shows no icon. Privacy reaches TalkBack
                                // through privateSuffix, hence the null icon description.
                                if (isPrivate) {
                                    // Sized to META_ROW_HEIGHT so it matches the height of the
                                    // meta text boxes.
                                    Icon(
                                        painter = painterResource(id = R.drawable.ids_ic_locked),
                                        contentDescription = null,
                                        tint = associatedColors.foregroundSecondary,
                                        modifier =
                                            Modifier
                                                .size(META_ROW_HEIGHT),
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // The trailing ending content
        Box(
            contentAlignment = Alignment.Center,
            modifier =
                Modifier
                    .then(
                        if (endContent is RecipeListItemEndContent.None) {
                            // None adds no start padding, so no gap is reserved at the end of the
                            // row.
                            Modifier
                        } else {
                            // The following heightIn sets a minimum of whichever is larger, the
                            // measured column height or ITEM_HEIGHT. The box is therefore never
                            // shorter than 80.dp and grows with the text column.
                            Modifier.padding(start = Spacings.spacingBetweenGroupTight)
                        },
                    ).heightIn(maxOf(trailingContentSize.value, ITEM_HEIGHT))
                    .wrapContentWidth(),
        ) {
            // Chevron and None are matched by equality as single values; the other variants are
            // matched by type so their callbacks can be read.
            when (endContent) {
                is RecipeListItemEndContent.Select -> {
                    // The checkbox state comes only from isSelected. onCheckboxSelect receives the
                    // new ToggleableState, and the caller must feed it back through isSelected or
                    // the box will not change.
                    IcaCheckBox(
                        modifier = Modifier.align(Alignment.Center),
                        state = if (isSelected) ToggleableState.On else ToggleableState.Off,
                        enabled = true,
                        onStateChange = endContent.onCheckboxSelect,
                    )
                }

                is RecipeListItemEndContent.Add -> {
                    // isSelected switches the label, check icon, button state and variant
                    // together.
                    IcaButton(
                        text = if (isSelected) "Tillagt" else "Lägg till",
                        icon = if (isSelected) R.drawable.ids_ic_check else null,
                        size = Size.SMALL,
                        buttonState = if (isSelected) ButtonState.SELECTED else ButtonState.DEFAULT,
                        variant = if (isSelected) ButtonVariant.PRIMARY else ButtonVariant.SECONDARY,
                        onClick = endContent.onAdd,
                        modifier = Modifier.align(Alignment.CenterEnd),
                    )
                }

                RecipeListItemEndContent.Chevron -> {
                    // Calls the same onItemClicked as the row. In this mode the outer
                    // clearAndSetSemantics hides the "Öppna recept" label from TalkBack.
                    ButtonCircle(
                        icon = R.drawable.ids_ic_chevron_right,
                        size = Size.MEDIUM,
                        label = "Öppna recept",
                        state = ButtonState.DEFAULT,
                        variant = ButtonVariant.TERTIARY,
                        onClick = { onItemClicked(recipeId) },
                        modifier = Modifier.align(Alignment.CenterEnd),
                    )
                }

                is RecipeListItemEndContent.More -> {
                    // Only the state follows isSelected; the icon, label and variant are fixed.
                    ButtonCircle(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        icon = R.drawable.ids_ic_morehorizontal,
                        size = Size.MEDIUM,
                        label = "Fler alternativ",
                        state = if (isSelected) ButtonState.SELECTED else ButtonState.DEFAULT,
                        variant = ButtonVariant.TERTIARY,
                        onClick = endContent.onMore,
                    )
                }

                is RecipeListItemEndContent.Heart -> {
                    // isSelected swaps the icon, label, state and variant. onLike must update
                    // isSelected for the heart to flip.
                    ButtonCircle(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        icon = if (isSelected) R.drawable.ids_ic_hearted else R.drawable.ids_ic_heart,
                        size = Size.MEDIUM,
                        label = if (isSelected) "Gillad" else "Ej gillad",
                        state = if (isSelected) ButtonState.SELECTED else ButtonState.DEFAULT,
                        variant = if (isSelected) ButtonVariant.PRIMARY else ButtonVariant.SECONDARY,
                        onClick = endContent.onLike,
                    )
                }

                RecipeListItemEndContent.None -> {
                    // No drawable
                }
            }
        }
    }
}

/**
 * The trailing space added to each item keeps adjacent FlowRow words apart, because FlowRow itself
 * adds no gap. Visible overflow lets a word draw past its box rather than being cut off.
 */
@Composable
private fun RecipeListItemText(
    associatedColors: IcaColors,
    modifier: Modifier = Modifier,
    text: String,
) {
    Text(
        text = "$text ",
        modifier =
            modifier
                .padding(top = 0.dp),
        overflow = TextOverflow.Visible,
        style =
            TextStyle(
                fontSize = FontSizes.bodySmallFontSize,
                fontWeight = FontWeight.W400,
                fontFamily = icaTextFamily,
                lineHeight = LineHeights.bodySmallLineHeight,
                textAlign = TextAlign.Start,
                color = associatedColors.foregroundSecondary,
            ),
    )
}

/**
 * The exact width of the image box.
 */
private val COLLAGE_SIZE = 80.dp
/**
 * The minimum row height, the image's minimum height, and the starting value of
 * trailingContentSize.
 */
private val ITEM_HEIGHT = 80.dp
/**
 * The minimum height of each meta item box and the size of the lock icon.
 */
private val META_ROW_HEIGHT = 20.dp

/**
 * Uses None, so the whole row is the click target. isSelected = true has no visible effect because
 * no control reads it in this branch.
 */
@Composable
fun PreviewRecipeListItemAdd() {
    val endContent = RecipeListItemEndContent.None

    RecipeListItem(
        recipeId = "1",
        recipeName = "Sample Recipe",
        imageUrl = null,
        meta1Text = "Meta 1",
        meta2Text = "Meta 2",
        isPrivate = false,
        isSelected = true,
        endContent = endContent,
        onItemClicked = {},
    )
}

@Composable
fun PreviewRecipeListItemSelectable() {
    // Holds the checkbox state locally and maps it back into isSelected, which is the loop a
    // caller must close.
    var selectedState by remember { mutableStateOf(ToggleableState.Off) }

    val endContent =
        RecipeListItemEndContent.Select(
            onCheckboxSelect = { selectedState = it },
        )

    RecipeListItem(
        recipeId = "1",
        recipeName = "Sample Recipe",
        imageUrl = null,
        meta1Text = "Meta 1",
        meta2Text = "Meta 2",
        isPrivate = false,
        isSelected = selectedState != ToggleableState.Off,
        endContent = endContent,
        onItemClicked = {},
    )
}

/**
 * isSelected is left at its default of false, so the more button stays in its default state.
 */
@Composable
fun PreviewRecipeListItemMore() {
    val endContent =
        RecipeListItemEndContent.More(
            onMore = { },
        )

    RecipeListItem(
        recipeId = "1",
        recipeName = "Sample Recipe",
        imageUrl = null,
        meta1Text = "Meta 1",
        meta2Text = "Meta 2",
        isPrivate = false,
        endContent = endContent,
        onItemClicked = {},
    )
}

/**
 * The onLike callback is empty and isSelected stays false, so the heart never fills.
 */
@Composable
fun PreviewRecipeListItemHeart() {
    val endContent =
        RecipeListItemEndContent.Heart(
            onLike = { },
        )

    RecipeListItem(
        recipeId = "1",
        recipeName = "Sample Recipe",
        imageUrl = null,
        meta1Text = "Meta 1",
        meta2Text = "Meta 2",
        isPrivate = false,
        endContent = endContent,
        onItemClicked = {},
    )
}

/**
 * With meta2Text null, the FlowRow shows only the meta1 words and an empty trailing Row. Chevron
 * makes the whole row a single TalkBack node.
 */
@Composable
fun PreviewRecipeListItemChevron() {
    val endContent = RecipeListItemEndContent.Chevron

    RecipeListItem(
        recipeId = "1",
        recipeName = "Sample Recipe With No Private",
        imageUrl = null,
        meta1Text = "Meta 1",
        meta2Text = null,
        isPrivate = false,
        endContent = endContent,
        onItemClicked = {},
    )
}

/**
 * Uses Add with isPrivate true and meta2 present, so the lock icon shows. The long title wraps and
 * drives the measured-height path.
 */
@Composable
fun PreviewRecipeListItemPrivate() {
    val endContent =
        RecipeListItemEndContent.Add(
            onAdd = { },
        )

    RecipeListItem(
        recipeId = "1",
        recipeName = "Sample Recipe Private Detective With Longe Title",
        imageUrl = null,
        meta1Text = null,
        meta2Text = "Meta 2",
        isPrivate = true,
        endContent = endContent,
        onItemClicked = {},
    )
}
