/*
 * Shows a list of recipes in Jetpack Compose, with a header that gives the recipe count and a sort
 * control. Every input arrives through the constructor, and the caller owns the state objects.
 * Content lays out a column with the header, which appears only when there are recipes, and a
 * LazyColumn that hands each recipe to RecipeListItem. One remembered scroll state drives the list
 * and is also given to recipeBaseScreenLoad when offers are shown. The shared expanded state opens
 * and closes the sort dropdown, and options and currentCollectionId are passed on unchanged to
 * every list item.
 */
package se.valsanix.handla.recipes.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.clickableModifier
import se.valsanix.handla.recipes.UserSavedRecipeSorting
import se.valsanix.handla.recipes.UserSavedRecipesViewModel
import se.valsanix.handla.recipes.api2.RecipeV2

/**
 * Plain fields such as recipes and sorting stay fixed for the life of an instance, so new data
 * needs a new instance. Of the state objects read during composition, only the State and
 * MutableState fields can change what a recomposition shows.
 */
class RecipeBaseScreenContent(
    private val recipes: List<RecipeV2.Recipe>,
    private val withOffersOnRecipes: Boolean,
    private val viewModel: UserSavedRecipesViewModel,
    private val isCollectionsScreen: Boolean,
    private val paddingValues: PaddingValues,
    private val context: Context,
    private val scope: CoroutineScope,
    private val recipeOptions: List<RecipeCollectionOption>,
    private val sheetState: ModalBottomSheetState,
    private val scaffoldState: ScaffoldState,
    private val flashUIForAlreadyAdded: State<List<Long>>,
    private val favouritesId: List<Long>,
    private val recipeIdsWithOffer: State<Set<Long>>,
    private val expanded: MutableState<Boolean>,
    private val sorting: UserSavedRecipeSorting?,
    private val options: MutableState<Pair<List<RecipeCollectionOption>, RecipeV2.Recipe>>,
    private val currentCollectionId: MutableState<Long>
) {

    @Composable
    fun Content() {
        // This local copy shadows the field of the same name, and every later use in this method,
        // including those inside lambdas, reads the local.
        val viewModel = viewModel
        Column(verticalArrangement = Arrangement.Top) {
            // An empty list drops the whole header, so neither the count nor the sort control
            // appears. The LazyColumn below is still composed and just shows no rows.
            if (recipes.isNotEmpty()) {
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The text is the count followed by the lowercased label, so three recipes
                    // read as "3 " plus the label in lowercase. Lowercasing uses the current
                    // locale.
                    Text(
                        text =
                            recipes.size.toString() + " " +
                                stringResource(R.string.label_recipes).toLowerCase(Locale.current),
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp),
                        color = Colors.icaBrownDark,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W300,
                        fontFamily = ComposableFonts.icaRubrikFamily,
                    )

                    // The click handler sits on this whole row, so tapping the icon or the title
                    // opens the menu. The DropdownMenu is placed inside the row so that it opens
                    // next to it.
                    Row(
                        modifier =
                            Modifier
                                .clickableModifier(true) { expanded.value = true }
                                .padding(start = 0.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Visibility is controlled only by the shared expanded state. A dismiss,
                        // such as a tap outside the menu, sets it back to false.
                        DropdownMenu(
                            expanded = expanded.value,
                            onDismissRequest = { expanded.value = false },
                        ) {
                            // The close callback lets the menu content set expanded to false
                            // itself, which it can do after an option is chosen. The current
                            // sorting is passed along too.
                            RecipeSortDropdownContent(viewModel, { expanded.value = false }, sorting)
                        }
                        Icon(
                            painter = painterResource(id = R.drawable.ic_sort),
                            contentDescription = "Sort button",
                            modifier = Modifier.size(24.dp),
                            tint = Colors.icaSecondaryTextCtaLink,
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(
                            text = sorting?.title(context) ?: "Sortera",
                            color = Colors.icaSecondaryTextCtaLink,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W600,
                            fontFamily = ComposableFonts.icaTextFamily,
                        )
                    }
                }
            }
            // The scroll state is created outside the offers check. This keeps the same state
            // whether or not the loader runs, so the list keeps its scroll position and the loader
            // watches the very list on screen.
            val listState = rememberLazyListState()
            // Offer data is only loaded while scrolling when offers are shown on the recipes
            if (recipes.isNotEmpty() && withOffersOnRecipes) {
                // Keyed on listState, which is remembered, and on recipes, so recomposition alone
                // does not restart the loader; a new recipes list relaunches it with the displayed
                // recipes.
                LaunchedEffect(listState, recipes) {
                    // The loader gets the same list state and recipes that the LazyColumn uses,
                    // along with the isCollectionsScreen flag.
                    recipeBaseScreenLoad(listState, recipes, viewModel, isCollectionsScreen)
                }
            }
            // Only the bottom inset from paddingValues is applied. The other sides are ignored.
            LazyColumn(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(bottom = paddingValues.calculateBottomPadding()),
                state = listState,
                verticalArrangement = Arrangement.Top,
            ) {
                // No key is given, so each row's identity follows its position in recipes.
                items(recipes) {
                    // Each item receives the full recipes list along with its own recipe, plus the
                    // shared sheet, scaffold, option and collection states.
                    RecipeListItem(
                        it,
                        recipes,
                        favouritesId,
                        recipeIdsWithOffer,
                        flashUIForAlreadyAdded,
                        recipeOptions,
                        sheetState,
                        scaffoldState,
                        options,
                        currentCollectionId,
                        viewModel,
                        context,
                        scope,
                    )
                }
            }
        }
    }
}
