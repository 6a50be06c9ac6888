/*
 * Renders a recipe-collection card: a square image collage, the folder name, a wrapping meta row
 * with the recipe count and creator (plus a lock icon when private), and a trailing action chosen
 * by the end-content kind. RecipeCollectionCard picks border or shadow styling and builds one
 * merged screen-reader description, then passes all values to CardContent, which lays out the row.
 * Where the open callback fires depends on content: with Chevron the whole card and the chevron
 * button call it, while with More only the collage-and-text part calls it and the trailing menu
 * calls onMore instead. Child images and texts clear their own semantics, so the card-level
 * description is the only thing announced for them.
 */
package se.valsanix.ids.components.cards

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import se.valsanix.ids.R
import se.valsanix.ids.common.ImageGrid
import se.valsanix.ids.common.getMockImageUrls
import se.valsanix.ids.components.actions.ButtonCircle
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.ids.foundation.sizes.IcaCornerRadius
import se.valsanix.ids.foundation.sizes.Spacings
import se.valsanix.ids.foundation.typography.FontSizes
import se.valsanix.ids.foundation.typography.LineHeights
import se.valsanix.ids.theme.icaColors

/**
 * Fixed width of the collage box; CardContent also uses it as the lowest allowed minimum height of
 * the trailing action box.
 */
private val COLLAGE_SIZE = 96.dp
/**
 * Side length of the lock icon shown after the creator in the meta row.
 */
private val META_ROW_HEIGHT = 20.dp

/**
 * Public entry point; openCollectionCallback is the only required argument, and the rest default
 * to an empty, non-private, non-loading collection with a border and a chevron.
 */
@Composable
fun RecipeCollectionCard(
    modifier: Modifier = Modifier,
    numberOfRecipes: Int = 0,
    creator: String? = null,
    isPrivate: Boolean = false,
    isLoading: Boolean = false,
    accessibilityLabel: String? = null,
    folderName: String = "Receptsamling",
    imageUrls: List<String> = listOf(),
    type: BorderType = BorderType.BORDER,
    content: RecipeCollectionEndContent = RecipeCollectionEndContent.Chevron,
    openCollectionCallback: () -> Unit,
) {
    val colors = icaColors.current
    // Only read when type is BORDER, because the border modifier below is added for that type
    // alone.
    val borderWidth = if (type == BorderType.BORDER) 1.dp else 0.dp
    // A caller-supplied label wins; otherwise one is derived, e.g. 5 recipes in folder "Tacos",
    // not loading, gives "Receptsamling för Tacos som har 5 recept. " with a trailing space where
    // the loading text would go.
    val accessibilityLabel =
        accessibilityLabel
            ?: getAccessibilityLabel(
                numberOfRecipes = numberOfRecipes,
                isLoading = isLoading,
                folderName = folderName,
            )
    // Starts at COLLAGE_SIZE; CardContent reads it only as a floor for the trailing box height and
    // never lets that floor drop below COLLAGE_SIZE.
    val imageSize = remember { mutableStateOf(COLLAGE_SIZE) }
    val wideBorderColor =
        if (type == BorderType.BORDER) colors.borderSubtle else Color.Transparent
    val isShadowType = type == BorderType.SHADOW
    val isBorderType = type == BorderType.BORDER
    // Spoken image count: 0 URLs gives "Inga bilder", 1 gives "En bild", 3 gives "3 Bilder".
    val imagesLabel = if (imageUrls.isEmpty()) {
        "Inga bilder"
    } else if (imageUrls.size == 1) {
        "En bild"
    } else {
        "${imageUrls.size} Bilder"
    }
    // Joins the label and the image count, e.g. "Receptsamling för Tacos som har 5 recept. .  En
    // bild" for the example above with one image.
    val contentDescription = "$accessibilityLabel.  $imagesLabel"
    // semantics(true) merges descendants, so the card is read as one node carrying this
    // description; it is chained onto the caller's modifier, so the caller's modifiers come first.
    val semantics = modifier
        .semantics(true) {
            isTraversalGroup = true
            this.contentDescription = contentDescription
        }
    // The whole card is clickable only in the Chevron case; with More, CardContent makes just the
    // left part clickable so taps on the menu do not also open the collection.
    val onClickModifier = if (content is RecipeCollectionEndContent.Chevron) {
        Modifier.clickable { openCollectionCallback() }
    } else {
        Modifier
    }
    // Order is semantics, click, optional border, then wrapContentHeight; the border is drawn with
    // the same corner radius as the Card shape so the outline follows the card's corners.
    val sizedModifier = semantics
        .then(onClickModifier)
        .then(if (isBorderType) Modifier.border(
            width = borderWidth,
            color = wideBorderColor,
            shape = RoundedCornerShape(IcaCornerRadius.radiusSmall),
        ) else Modifier)
        .wrapContentHeight()
    // The two branches differ only in the 1.dp elevation given to SHADOW; the other branch keeps
    // the Card default, so any change to CardContent arguments must be made in both calls.
    if (isShadowType) {
        Card(
            modifier = sizedModifier,
            shape = RoundedCornerShape(IcaCornerRadius.radiusSmall),
            colors = CardDefaults.cardColors(containerColor = colors.surfaceDefault),
            elevation = CardDefaults.cardElevation(1.dp),
        ) {
            CardContent(
                content,
                openCollectionCallback,
                imageSize,
                imageUrls,
                isLoading,
                colors,
                folderName,
                numberOfRecipes,
                creator,
                isPrivate,
            )
        }
    } else {
        Card(
            modifier = sizedModifier,
            shape = RoundedCornerShape(IcaCornerRadius.radiusSmall),
            colors = CardDefaults.cardColors(containerColor = colors.surfaceDefault),
        ) {
            CardContent(
                content,
                openCollectionCallback,
                imageSize,
                imageUrls,
                isLoading,
                colors,
                folderName,
                numberOfRecipes,
                creator,
                isPrivate,
            )
        }
    }
}

/**
 * Appends one space to every piece so adjacent FlowRow items read as separate words; an empty
 * piece therefore renders as a single space.
 */
@Composable
private fun getText(colors: IcaColors, modifier: Modifier = Modifier, s: String) {
    Text(
        text = "$s ",
        modifier = modifier,
        overflow = TextOverflow.Visible,
        style = TextStyle(
            color = colors.foregroundSecondary,
            fontSize = FontSizes.bodySmallFontSize,
            fontWeight = FontWeight.W400,
            fontFamily = icaTextFamily,
            textAlign = TextAlign.Start,
            lineHeight = LineHeights.bodySmallLineHeight,
        ),
    )
}

/**
 * Lays out the card body; it receives every value from RecipeCollectionCard and owns no state of
 * its own.
 */
@Composable
internal fun CardContent(
    content: RecipeCollectionEndContent,
    openCollectionCallback: () -> Unit,
    imageSize: MutableState<Dp>,
    imageUrls: List<String>,
    isLoading: Boolean,
    colors: IcaColors,
    folderName: String,
    numberOfRecipes: Int,
    creator: String?,
    isPrivate: Boolean,
) {
    // Outer row: a weighted left part with collage and text, then the trailing action box.
    Row(
        modifier = Modifier.padding(Spacings.spacingInsetTight),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // weight(1f) gives the left part whatever width remains after the trailing box, so long
        // names wrap or ellipsize instead of pushing the action off the card.
        Row(
            modifier = Modifier
                .weight(1f)
                .then(
                    if (content is RecipeCollectionEndContent.More) {
                        Modifier.clickable { openCollectionCallback() }
                    } else {
                        Modifier
                    }
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // requiredWidth keeps the collage at COLLAGE_SIZE even under tighter constraints, and
            // aspectRatio(1f) on the grid makes it square.
            Box(
                modifier = Modifier
                    .requiredWidth(COLLAGE_SIZE),
            ) {
                // Semantics are cleared here because the card's merged description already
                // announces the image count.
                ImageGrid(
                    modifier = Modifier
                        .aspectRatio(1f)
                        .align(Alignment.CenterStart)
                        .clearAndSetSemantics { },
                    imageUrls = imageUrls,
                    showProgress = isLoading,
                )
            }
            Column(
                modifier = Modifier.padding(start = Spacings.spacingBetweenGroupTight),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Center,
            ) {
                // Up to three lines of folder name, then an ellipsis; hidden from accessibility
                // like the rest of the body text.
                Text(
                    text = folderName,
                    modifier = Modifier.clearAndSetSemantics { },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = TextStyle(
                        color = colors.foregroundPrimary,
                        fontSize = FontSizes.headingXSmallFontSize,
                        fontWeight = FontWeight.W600,
                        fontFamily = icaTextFamily,
                        textAlign = TextAlign.Start,
                        lineHeight = LineHeights.headingXSmallLineHeight,
                    ),
                )
                // Adds a 4.dp vertical gap between the name and the meta row.
                Spacer(modifier = Modifier.width(Spacings.spacingBetweenElementBase).height(4.dp))
                FlowRow(
                    modifier = Modifier.clearAndSetSemantics { },
                    horizontalArrangement = Arrangement.Start,
                    verticalArrangement = Arrangement.Center,
                ) {
                    // One item per word so the meta row can wrap between words
                    val texts = "$numberOfRecipes recept   ${creator ?: ""}".split(" ")
                    // Splitting on single spaces keeps empty pieces: "5 recept   Anna" gives
                    // ["5","recept","","","Anna"], and a null creator gives
                    // ["5","recept","","",""]; each empty piece becomes a space, widening the gap
                    // before the creator, and a creator with spaces wraps word by word.
                    texts.forEachIndexed { index, s ->
                        Box {
                            // The 1.5.dp top padding nudges each word down relative to the lock
                            // icon in the same row.
                            getText(
                                colors,
                                modifier = Modifier.padding(top = 1.5.dp),
                                s = s,
                            )
                        }
                        // The lock follows only the last piece and only when the collection is
                        // private and a creator exists; a private collection without a creator
                        // shows no lock.
                        if (isPrivate && creator != null && index == texts.size - 1) {
                            Icon(
                                painter = painterResource(id = R.drawable.ids_ic_locked),
                                modifier = Modifier.size(META_ROW_HEIGHT),
                                tint = colors.foregroundSecondary,
                                contentDescription = null,
                            )
                        }
                    }
                }
            }
        }
        // Minimum height is the larger of the state value and COLLAGE_SIZE, so the action stays
        // vertically centred against the collage.
        Box(
            modifier = Modifier
                .padding(start = Spacings.spacingBetweenGroupTight)
                .heightIn(min = maxOf(imageSize.value, COLLAGE_SIZE))
                .wrapContentWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // Each end-content kind picks both the trailing control and which callback it invokes.
            when (content) {
                is RecipeCollectionEndContent.More -> MoreMenu(
                    modifier = Modifier.semantics(mergeDescendants = true) {
                        // The menu gets its own merged button node with a spoken description,
                        // separate from the card's text description.
                        isTraversalGroup = true
                        role = Role.Button
                        contentDescription = "Öppna meny för denna samling."
                    },
                    onClick = {
                        content.onMore.invoke()
                    },
                )

                is RecipeCollectionEndContent.Chevron -> ButtonCircle(
                    modifier = Modifier.padding(end = 4.dp),
                    icon = R.drawable.ids_ic_chevron_right,
                    size = Size.MEDIUM,
                    label = "Öppna samling",
                    state = IcaButtons.ButtonState.DEFAULT,
                    variant = IcaButtons.ButtonVariant.TERTIARY,
                    onClick = { openCollectionCallback() },
                )
            }
        }
    }
}

/**
 * Builds the fallback spoken label; the only call passes all three arguments, so the defaults do
 * not apply there, and loading appends "laddar...".
 */
private fun getAccessibilityLabel(
    numberOfRecipes: Int = -1,
    isLoading: Boolean = false,
    folderName: String,
) = "Receptsamling för $folderName som har $numberOfRecipes recept. ${if (isLoading) "laddar..." else ""}"

/**
 * Pads the menu button by 4.dp inside a Box; both the clickable modifier and the button's onClick
 * route to the same onClick.
 */
@Composable
private fun MoreMenu(modifier: Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .padding(4.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        ButtonCircle(
            modifier = Modifier
                .clickable { onClick() }
                .align(Alignment.TopEnd),
            icon = R.drawable.ids_ic_morehorizontal,
            size = Size.MEDIUM,
            label = "Mera",
            state = IcaButtons.ButtonState.DEFAULT,
            variant = IcaButtons.ButtonVariant.TERTIARY,
            onClick = { onClick() },
        )
    }
}

/**
 * Preview of the More end content on a BORDER card with a private collection, a long creator name
 * to show the meta row wrapping, and one mock image, inside a 650 by 150 dp column.
 */
@Preview
@Composable
fun RecipeCollectionCardMorePreviewBORDER() {
    val content = RecipeCollectionEndContent.More {}
    val columnModifier = Modifier
        .height(150.dp)
        .width(650.dp)
        .padding(8.dp)

    Column(
        modifier = columnModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        RecipeCollectionCard(
            modifier = Modifier,
            numberOfRecipes = 5,
            creator = "Kristin från Duvemåla Gård Västra",
            isPrivate = true,
            isLoading = false,
            accessibilityLabel = null,
            folderName = "Speedy Gonzale's Taco Recipes",
            imageUrls = getMockImageUrls(1),
            type = BorderType.BORDER,
            content = content,
            openCollectionCallback = {},
        )
    }
}
