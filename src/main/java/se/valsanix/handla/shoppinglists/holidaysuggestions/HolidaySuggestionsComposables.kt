/*
 * Builds the holiday suggestions sheet: a rounded scaffold with a close button on top, a scrolling
 * list of selectable articles and recipe cards, and a bottom button that opens shopping list
 * selection. SuggestionsContent takes a HolidaySuggestionsViewData and passes the caller's
 * callbacks down to the rows, so selection state lives in that data and not in these composables.
 * Each checkbox row reports a tap through a callback and redraws only when new view data arrives.
 * The bottom button is enabled only while some article or recipe is selected. Traversal indices
 * make screen readers visit the close button first, then the list, then the button.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.expand
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.SpacerDp
import se.valsanix.handla.compose.ui.RedButton
import se.valsanix.ids.fonts.icaTextFamily

/**
 * Lays out the whole sheet. The list order is title, description, select-all row, then each
 * article group's heading and article rows, then a header, one card per suggested recipe, and a
 * trailing spacer. Every callback is forwarded unchanged to the row that raises it.
 */
@Composable
fun SuggestionsContent(
    holidaySuggestionsViewData: HolidaySuggestionsViewData,
    onCloseClick: () -> Unit,
    chooseShoppingListClick: () -> Unit,
    onRecipeHearted: (Recipe) -> Unit,
    onSelectAllClicked: (List<Article>, Boolean) -> Unit,
    onArticleSelected: (Article) -> Unit,
    selectRecipeClicked: (Recipe) -> Unit,
    selectIngredientItem: (Long, Ingredient) -> Unit,
) {
    Scaffold(
        modifier = Modifier.clip(shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
        topBar = {
            TopBar(
                onCloseClick = onCloseClick,
                Modifier.semantics {
                    // Spoken label for the close button; traversalIndex -1 puts it ahead of the
                    // list (default 0) and the bottom button (1) in screen reader order.
                    contentDescription = "Stäng tips"
                    traversalIndex = -1f
                },
            )
        },
        bottomBar = {
            BottomBar(holidaySuggestionsViewData, chooseShoppingListClick)
        },
        containerColor = Colors.icaWhite,
    ) { paddingValues ->
        val listState = rememberLazyListState()
        // Only horizontal padding goes here; the vertical space taken by the top and bottom bars
        // is applied through modifierA instead.
        val contentPadding = PaddingValues(horizontal = 24.dp)
        val modifierA =
            Modifier
                .semantics {
                    // Reports allArticlesSize rows in a single column to accessibility services,
                    // although the list also holds headings and recipe items.
                    collectionInfo = CollectionInfo(
                        holidaySuggestionsViewData.allArticlesSize,
                        1,
                    )
                    // Groups the list as one traversal unit so the traversal indices on the bars
                    // order it as a whole.
                    isTraversalGroup = true
                }
                .nestedScroll(rememberNestedScrollInteropConnection())
                .padding(
                    top = paddingValues.calculateTopPadding(),
                    bottom = paddingValues.calculateBottomPadding() - 8.dp,
                )

        // Subtracting 8 dp from the bottom padding lets the list run under the 8 dp gradient strip
        // at the top of the bottom bar, so rows show through that fade.
        LazyColumn(
            modifier = modifierA,
            state = listState,
            contentPadding = contentPadding,
        ) {
            // Each of these item builders is called with the data, and the result is invoked with
            // the lazy item scope (this).
            item { HolidaySuggestionsTitleItem(holidaySuggestionsViewData)(this) }
            item { HolidaySuggestionsDescriptionItem(holidaySuggestionsViewData)(this) }
            item { SelectAllRowItem(holidaySuggestionsViewData, onSelectAllClicked)(this) }

            // Headings and articles are separate lazy items, so each row is composed on its own as
            // it scrolls into view.
            holidaySuggestionsViewData.articleGroups.forEach { articleGroup ->
                item { ArticleGroupHeadingItem(articleGroup)(this) }
                // articleIndex restarts at 0 in each group and is the position within that group,
                // not within the whole list.
                articleGroup.articles.forEachIndexed { articleIndex, article ->
                    item {
                        ArticleRowItem(
                            article = article,
                            onArticleSelected = onArticleSelected,
                            articleGroup = articleGroup,
                            index = articleIndex,
                        )(this)
                    }
                }
            }

            item { HeaderTextItem(holidaySuggestionsViewData)(this) }
            // recipeIndex is the recipe's position in suggestedRecipes; the full view data is
            // passed along as well.
            holidaySuggestionsViewData.suggestedRecipes.forEachIndexed { recipeIndex, recipe ->
                item {
                    RecipeItemContent(
                        recipe = recipe,
                        selectRecipeClicked = selectRecipeClicked,
                        onRecipeHearted = onRecipeHearted,
                        selectIngredientItem = selectIngredientItem,
                        index = recipeIndex,
                        holidaySuggestionsViewData = holidaySuggestionsViewData,
                    )
                }
            }
            item { HolidaySuggestionsSpacer() }
        }
    }
}

/**
 * Shows the add-to-list button, enabled only when at least one article or recipe is selected.
 */
@Composable
private fun BottomBar(holidaySuggestionsViewData: HolidaySuggestionsViewData, chooseShoppingListClick: () -> Unit) {
    // These two flags serve as remember keys, so the derived state is rebuilt whenever either of
    // them changes.
    val hasSelectedArticles = holidaySuggestionsViewData.allSelectedArticles.isNotEmpty()
    val hasSelectedRecipe = holidaySuggestionsViewData.suggestedRecipes.any { recipe -> recipe.isSelected }
    // Example: no articles selected and one recipe with isSelected true gives hasSelectedRecipe
    // true, so isSelected is true and the button is active.
    val isSelected by remember(hasSelectedArticles, hasSelectedRecipe) {
        derivedStateOf {
            holidaySuggestionsViewData.allSelectedArticles.isNotEmpty() ||
                holidaySuggestionsViewData.suggestedRecipes.any { recipe -> recipe.isSelected }
        }
    }

    ChooseShoppingListButton(chooseShoppingListClick, isSelected)
}

/**
 * The modifier argument goes on the IconButton, not the Row, so the caller's semantics label the
 * close button itself.
 */
@Composable
private fun TopBar(onCloseClick: () -> Unit, modifier: Modifier) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .background(Colors.icaWhite),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        IconButton(
            onClick = onCloseClick,
            modifier = modifier,
        ) {
            HolidaySuggestionsCloseIcon()
        }
    }
}

/**
 * Shows a group title in upper case, converted with the current locale, at a minimum height of 20
 * dp.
 */
@Composable
internal fun ArticleGroupHeading(
    title: String,
    modifier: Modifier,
) {
    Text(
        text = title.toUpperCase(Locale.current),
        modifier =
            modifier
                .padding(top = 4.dp, bottom = 8.dp)
                .fillMaxWidth()
                .heightIn(min = 20.dp)
                .background(Colors.icaWhite),
        style =
            TextStyle(
                color = Colors.icaGreyDark,
                fontSize = 14.sp,
                fontWeight = FontWeight.Black,
                fontFamily = ComposableFonts.icaTextFamily,
                letterSpacing = 0.4.sp,
                lineHeight = 20.sp,
            ),
    )
}

/**
 * Lays the save/heart button over the top-end corner of the recipe image. Its fill, icon and tint
 * all depend on isUserSaved.
 */
@Suppress("LongMethod")
@Composable
private fun ImageCard(
    imageUrl: String,
    isUserSaved: Boolean,
    onClick: () -> Unit,
) {
    Box(contentAlignment = Alignment.TopStart) {
        RecipeImage(imageUrl)

        val interactionSourceSaved = remember { MutableInteractionSource() }
        // A 32 dp circle inset 4 dp from the image's top-end corner; the Box aligns the image to
        // the top start and this button to the top end.
        Surface(
            modifier =
                Modifier
                    .padding(
                        top = 4.dp,
                        end = 4.dp,
                    )
                    .size(32.dp)
                    .clip(CircleShape)
                    .semantics {
                        contentDescription = "Spara recept"
                        // Sets only the spoken name of the click action, which changes with saved
                        // state; action is null, so the click itself is handled by clickable
                        // below.
                        onClick(
                            label =
                                if (isUserSaved) {
                                    "ta bort sparat recept"
                                } else {
                                    "spara recept"
                                },
                            action = null,
                        )
                    }
                    .align(Alignment.TopEnd)
                    .clickable(
                        interactionSource = interactionSourceSaved,
                        indication = ripple(),
                        enabled = true,
                        onClick = { onClick() },
                        role = Role.Button,
                    ),
            shape = CircleShape,
            color =
                if (isUserSaved) {
                    // A saved recipe gets a dark red circle with a white saved icon; an unsaved
                    // one gets a white circle with a heart in the link colour.
                    Colors.icaRedDark
                } else {
                    Colors.icaWhite
                },
        ) {
            Icon(
                painter =
                    painterResource(
                        if (isUserSaved) {
                            R.drawable.ic_saved_white
                        } else {
                            R.drawable.ic_heart
                        },
                    ),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(6.dp),
                tint =
                    if (isUserSaved) {
                        Colors.icaWhite
                    } else {
                        Colors.icaSecondaryTextCtaLink
                    },
            )
        }
    }
}

/**
 * Loads the recipe image asynchronously into an 80 dp square with 4 dp rounded corners.
 */
@Composable
private fun RecipeImage(imageUrl: String) {
    val context = LocalContext.current

    val imageModifier =
        Modifier
            .size(80.dp)
            .clip(shape = RoundedCornerShape(4.dp))
    // Keyed on imageUrl, so the request is built again only when the URL changes, not on every
    // recomposition.
    val request = remember(imageUrl) {
        // The URL is the key for both the memory and disk caches. A placeholder shows while
        // loading, and a separate drawable replaces the image if loading fails.
        ImageRequest.Builder(context)
            .data(imageUrl)
            .crossfade(true)
            .memoryCacheKey(imageUrl)
            .diskCacheKey(imageUrl)
            .error(R.drawable.ic_recsam_emptys)
            .placeholder(R.drawable.ic_placeholder_images)
            .build()
    }
    val painter = rememberAsyncImagePainter(request)

    Image(
        painter = painter,
        contentDescription = null,
        modifier = imageModifier,
        contentScale = ContentScale.FillWidth,
    )
}

/**
 * isSelected is passed to RedButton, and the click lambda checks it again, so
 * chooseShoppingListClick runs only while something is selected.
 */
@Composable
private fun ChooseShoppingListButton(chooseShoppingListClick: () -> Unit, isSelected: Boolean = false) {
    // traversalIndex 1 makes screen readers reach this button after the list content.
    Column(
        modifier =
            Modifier
                .semantics { traversalIndex = 1f }
                .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An 8 dp strip fading from transparent to 12% grey works as a shadow above the button.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(
                    Brush.verticalGradient(
                        colors =
                            listOf(
                                Color.Transparent,
                                Color.Gray.copy(alpha = 0.12f),
                            ),
                    ),
                ),
        )
        RedButton(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            R.string.label_add_list,
            null,
            isSelected,
            {
                if (isSelected) {
                    chooseShoppingListClick()
                }
            },
        )
    }
}

/**
 * Shows centred body text with 12 dp of space below it.
 */
@Composable
internal fun Description(description: String) {
    Text(
        text = description,
        modifier =
            Modifier
                .padding(bottom = 12.dp)
                .fillMaxWidth(),
        textAlign = TextAlign.Center,
        style =
            TextStyle(
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = icaTextFamily,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center,
            ),
    )
}

/**
 * Shows a centred bold heading with 8 dp of space below it; the caller's modifier comes first in
 * the chain.
 */
@Composable
internal fun Title(
    title: String,
    modifier: Modifier,
) {
    Text(
        text = title,
        modifier =
            modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
        style =
            TextStyle(
                color = Colors.icaGreyDark,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = ComposableFonts.icaRubrikPSFamily,
                lineHeight = 28.sp,
                textAlign = TextAlign.Center,
            ),
    )
}

/**
 * Draws one bordered recipe card. The checkbox header is checked when any ingredient is selected,
 * and only then are the ingredients listed for picking. Otherwise the card shows just the header
 * and 8 dp of spacing.
 */
@Composable
fun RecipeDetails(
    recipe: Recipe,
    onRecipeSelected: () -> Unit,
    onRecipeHearted: () -> Unit,
    ingredientItemSelected: (Long, Ingredient) -> Unit,
) {
    val modifier =
        Modifier
            .border(
                width = 1.dp,
                color = Colors.icaGreySpecial,
                shape = RoundedCornerShape(4.dp),
            )
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 8.dp,
            )
            .fillMaxWidth()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val isAnyIngredientSelected = recipe.isAnyIngredientSelected
        RecipeCheckMarkRow(
            title = recipe.title,
            selected = isAnyIngredientSelected,
            imageUrl = recipe.imageUrl,
            isUserSaved = recipe.isUserSaved,
            onRecipeSelected = onRecipeSelected,
            onRecipeHearted = onRecipeHearted,
        )

        // The ingredient list appears only while isAnyIngredientSelected is true, so checking the
        // recipe both includes it and expands it.
        if (recipe.isAnyIngredientSelected) {
            Text(
                text =
                    stringResource(
                        R.string.choose_ingredients,
                    ),
                modifier =
                    Modifier.padding(
                        top = 16.dp,
                        bottom = 8.dp,
                    ),
                style =
                    TextStyle(
                        color = Colors.icaGreyDark,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = ComposableFonts.icaTextPSFamily,
                        lineHeight = 20.sp,
                    ),
            )

            // groupBy keeps the order in which groups first appear and allows a null group name as
            // a key. Recipes without group names end up in one unnamed group.
            val groupedIngredients =
                recipe.ingredients
                    .groupBy { it.ingredientGroupName }
                    .entries
                    .toList()
            // Example: group A with two ingredients and group B with one gives A heading, row,
            // divider, row, divider, 16 dp spacer, B heading, row. Dividers separate rows only and
            // never come after the last group.
            groupedIngredients.forEachIndexed { ingredientGroupIndex, ingredients ->
                IngredientGroupText(ingredients.key)
                ingredients.value.forEachIndexed { ingredientIndex, ingredient ->
                    if (ingredientIndex != 0) {
                        Divider()
                    }
                    // The tap passes recipe.id together with the ingredient, so the caller can
                    // find the owning recipe.
                    CheckMarkRow(
                        text = ingredient.toAnnotatedQuantityString(),
                        checked = ingredient.isSelected,
                        onClick = {
                            ingredientItemSelected(recipe.id, ingredient)
                        },
                    )
                }
                if (ingredientGroupIndex != groupedIngredients.lastIndex) {
                    Divider()
                    SpacerDp(16.dp)
                }
            }
        } else {
            SpacerDp(8.dp)
        }
    }
}

/**
 * The recipe header row: checkbox icon, title, then image with heart button. The whole row is one
 * toggle target.
 */
@Composable
private fun RecipeCheckMarkRow(
    title: String,
    selected: Boolean,
    imageUrl: String,
    isUserSaved: Boolean,
    onRecipeSelected: () -> Unit,
    onRecipeHearted: () -> Unit,
) {
    val semanticsModifier =
        Modifier
            .semantics {
                // The expand and collapse action labels tell screen reader users that checking
                // reveals the ingredients and unchecking removes the recipe. Actions are null, so
                // the toggle below still does the work.
                if (selected) {
                    collapse(label = "exkludera recept från inköpslistan", action = null)
                } else {
                    expand(label = "inkludera recept och se alla ingredienser", action = null)
                }
                onClick(
                    label =
                        if (selected) {
                            "exkludera recept från inköpslistan"
                        } else {
                            "inkludera recept i inköpslistan"
                        },
                    action = null,
                )
            }
            .fillMaxWidth()
            .clipToBounds()

    val interactionSource = remember { MutableInteractionSource() }
    // onValueChange ignores the new value and only calls onRecipeSelected; the checked state comes
    // back through selected on the next composition.
    val rowModifier =
        semanticsModifier.toggleable(
            value = selected,
            interactionSource = interactionSource,
            indication = ripple(),
            onValueChange = { onRecipeSelected() },
            role = Role.Checkbox,
        )

    Row(
        modifier =
            rowModifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        val iconID =
            if (selected) {
                R.drawable.ica_checkbox_checked_green
            } else {
                R.drawable.ica_checkbox_unchecked
            }
        Icon(
            painter = painterResource(iconID),
            contentDescription = null,
            tint = Color.Unspecified,
        )

        SpacerDp(8.dp)
        // Only this child has a weight, so it takes all the width left after the icon, spacers and
        // image, whatever the 0.6 value.
        Text(
            text = title,
            modifier = Modifier.weight(0.6f),
            style =
                TextStyle(
                    color = Colors.icaGreyDark,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    lineHeight = 24.sp,
                ),
        )
        SpacerDp(8.dp)
        ImageCard(
            imageUrl,
            isUserSaved,
            onRecipeHearted,
        )
    }
}

/**
 * Shows a group name marked as a semantic heading; an unnamed (null) group shows nothing.
 */
@Composable
private fun IngredientGroupText(ingredientGroupName: String?) {
    if (ingredientGroupName != null) {
        Text(
            ingredientGroupName,
            Modifier.semantics {
                heading()
            },
            style =
                TextStyle(
                    color = Colors.icaGreyDark,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    lineHeight = 24.sp,
                ),
        )
    }
}

/**
 * Returns null for a missing or zero quantity, so that line shows no amount. Examples: 3.0 gives
 * "3"; 2.75 gives "2.8", with the decimal separator from the default locale.
 */
private fun formattedIngredientQuantity(quantity: Float?): String? =
    if (quantity == null || quantity == 0f) {
        null
    } else if (quantity - quantity.toInt() > 0) {
        String.format(
            java.util.Locale.getDefault(),
            "%.1f",
            quantity,
        )
    } else {
        quantity.toInt().toString()
    }

/**
 * A full-width checkbox row with a text label. The padding comes after toggleable, so the padded
 * area is part of the touch target.
 */
@Composable
internal fun CheckMarkRow(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    checked: Boolean,
    onClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val rowModifier = modifier
        .fillMaxWidth()
        .toggleable(
            value = checked,
            interactionSource = interactionSource,
            indication = ripple(),
            onValueChange = { onClick() },
            role = Role.Checkbox,
        )
        .padding(
            // Indent only when the caller passes its own modifier
            horizontal = if (modifier != Modifier) 16.dp else 0.dp,
            vertical = 12.dp,
        )

    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        val iconID =
            if (checked) {
                R.drawable.ica_checkbox_checked_green
            } else {
                R.drawable.ica_checkbox_unchecked
            }
        Icon(
            painter = painterResource(iconID),
            contentDescription = null,
            tint = Color.Unspecified,
        )

        SpacerDp(8.dp)
        Text(
            text = text,
            style =
                TextStyle(
                    color = Colors.icaGreyDark,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    lineHeight = 24.sp,
                ),
        )
        // The trailing weighted spacer takes the remaining width, so the row fills its parent
        // while the text stays compact.
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Builds the ingredient label: a bold "quantity unit " prefix when a quantity exists, then the
 * ingredient name, or text if the name is null.
 */
private fun Ingredient.toAnnotatedQuantityString(): AnnotatedString {
    // Inside apply, this is the builder, so the ingredient is reached through
    // this@toAnnotatedQuantityString.
    return AnnotatedString.Builder().apply {
        formattedIngredientQuantity(this@toAnnotatedQuantityString.quantity)?.let { quantityString ->
            withStyle(
                SpanStyle(
                    fontWeight = FontWeight.Bold,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                ),
            ) {
                // A null or empty unit falls back to "st". Example: quantity 2 with unit "dl"
                // gives bold "2 dl ", while quantity 2 with no unit gives bold "2 st ".
                val unit = this@toAnnotatedQuantityString.unit.takeUnless { it.isNullOrEmpty() }
                append("$quantityString ${unit ?: "st"} ")
            }
        }

        (this@toAnnotatedQuantityString.ingredient ?: this@toAnnotatedQuantityString.text)?.let {
            // The builder is empty only when no quantity was written. In that case the first
            // character is title-cased, so "salt" becomes "Salt", while "2 dl mjölk" keeps its
            // lower case.
            if (this.length == 0 && it.isNotEmpty()) {
                val capitalizedText =
                    it[0].titlecase(
                        java.util.Locale.getDefault(),
                    ) + it.substring(1)
                append(capitalizedText)
            } else {
                append(it)
            }
        }
    }.toAnnotatedString()
}
