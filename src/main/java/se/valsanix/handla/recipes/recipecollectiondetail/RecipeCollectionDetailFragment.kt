/*
 * Shows the recipes of one recipe collection as a Compose screen hosted in a fragment, with sheets
 * and a dialog for managing single recipes and the whole collection. The collection comes in as a
 * parcelable argument, which newInstance stores and recipeCollection reads lazily, while the live
 * screen state comes from a Hilt view model's flow. Each sheet or dialog helper returns a callable
 * that opens it, and those callables are passed as callbacks into RecipeCollectionDetailScreen.
 * Deleting the collection or pressing back pops the activity's fragment back stack.
 */
package se.valsanix.handla.recipes.recipecollectiondetail

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.compose.hiltViewModel
import dagger.hilt.android.AndroidEntryPoint
import se.valsanix.handla.MainActivity
import se.valsanix.handla.analytics.logShareRecipe
import se.valsanix.handla.extensions.shareRecipe
import se.valsanix.handla.recipes.RecipeCollection
import se.valsanix.handla.compose.ui.AnimatedSnackbar
import se.valsanix.handla.recipes.compose.RecipeCollectionTopBar
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbarViewModel
import se.valsanix.handla.recipes.crudsnackbar.rememberIcaSnackbarState
import se.valsanix.handla.recipes.addrecipestocollection.AddRecipesVariant
import se.valsanix.handla.recipes.addrecipestocollection.addRecipesToCollectionBottomSheet
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.managecollection.manageCollectionModalBottomSheet
import se.valsanix.handla.recipes.managerecipe.ManageRecipe
import se.valsanix.handla.recipes.managerecipe.manageRecipeBottomSheet
import se.valsanix.handla.recipes.managerecipe.saveRecipeAddedToShoppingListDialog
import se.valsanix.handla.recipes.managesaverecipe.ManageSaveRecipe
import se.valsanix.handla.recipes.managesaverecipe.manageSaveRecipeSheet
import se.valsanix.handla.recipes.navigation.RecipeNavigation
import se.valsanix.handla.recipes.navigation.RecipeNavigationEffect
import se.valsanix.handla.recipes.navigation.navigate

@AndroidEntryPoint
class RecipeCollectionDetailFragment : Hilt_RecipeCollectionDetailFragment() {

    /**
     * Reads the collection on first access. requireArguments throws when no arguments were set,
     * and the !! throws when the key is missing, so the fragment has to be built with its
     * arguments in place. API 33 (TIRAMISU) and above use the typed getParcelable overload, and
     * older devices use the deprecated untyped one, which is why the suppression is needed.
     */
    private val recipeCollection: RecipeCollection by lazy {
        @Suppress("DEPRECATION")
        requireArguments().run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(ARG_RECIPE_COLLECTION, RecipeCollection::class.java)
            } else {
                getParcelable(ARG_RECIPE_COLLECTION)
            }
        }!!
    }

    override fun getScreenName() = "receptlista"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        // A fresh ComposeView is built on each onCreateView call, and setContent supplies all of
        // the UI.
        return ComposeView(requireContext()).apply {
            setContent {
                RecipeNavigationEffect()
                val viewModel: RecipeCollectionDetailViewModel = hiltViewModel()

                // collectAsState recomposes whenever the flow emits, so the later .value reads,
                // such as the top bar title, always show the latest state.
                val collectionDetailsState =
                    viewModel.recipeCollectionDetailViewStateFlow.collectAsState()

                val addRecipesToCollectionBottomSheet = addRecipesToCollectionBottomSheet()

                val showManageSaveRecipeSheet = manageSaveRecipeSheet<ManageSaveRecipeData>()

                // Saving from the added-to-shopping-list dialog hands the same recipe on to the
                // save sheet by wrapping it in ManageSaveRecipeData.
                val showSaveRecipeAddedToShoppingListDialog =
                    saveRecipeAddedToShoppingListDialog(
                        onRecipeSaved = { manageRecipeData: ManageRecipeData ->
                            showManageSaveRecipeSheet(ManageSaveRecipeData(recipe = manageRecipeData.recipe))
                        },
                    )

                // Removing a recipe only soft-deletes it through the view model rather than
                // removing it outright.
                val showManageRecipeBottomSheet = manageRecipeBottomSheet(
                    onShareRecipe = ::shareRecipe,
                    showSaveRecipeAddedToShoppingListDialog = { showSaveRecipeAddedToShoppingListDialog(it) },
                    onRemoveRecipe = {
                        viewModel.softDeleteRecipeFromCollection(it.recipe)
                    },
                )
                val showManageCollectionModalBottomSheet =
                    manageCollectionModalBottomSheet(onCollectionDeletedCallback = ::onCollectionDeleted)

                // The arguments are positional, so they must follow the parameter order of
                // RecipeCollectionDetailScreen. Several lambdas share the same shape, so swapping
                // two of them would still compile but wire up the wrong action.
                RecipeCollectionDetailScreen(
                    collectionDetailsState.value,
                    {
                        RecipeCollectionTopBar(
                            topBarTitle = collectionDetailsState.value.collection.name,
                            onMoreClicked = { showManageCollectionModalBottomSheet(collectionDetailsState.value.collection) },
                            onBackClicked = ::onBack,
                        )
                    },
                    {
                        // Opens the add-recipes sheet for the collection from the fragment
                        // arguments, not for the state's collection that the top bar uses.
                        AddRecipesBottomBar(
                            onAddRecipesClicked = {
                                addRecipesToCollectionBottomSheet(
                                    AddRecipesVariant.Existing(
                                        recipeCollection,
                                    ),
                                )
                            },
                        )
                    },
                    { recipe: RecipeV2.Recipe -> showManageSaveRecipeSheet(ManageSaveRecipeData(recipe)) },
                    { recipe: RecipeV2.Recipe -> navigate(RecipeNavigation.RecipeDetail(recipe), context) },
                    viewModel::sortCollectionRecipes,
                    {
                        // Opens the same sheet with the same argument collection as the bottom
                        // bar, reached from a separate callback of the screen.
                        addRecipesToCollectionBottomSheet(
                            AddRecipesVariant.Existing(
                                recipeCollection,
                            ),
                        )
                    },
                    {
                        navigate(RecipeNavigation.ExploreRecipes, context)
                    },
                    { recipe: RecipeV2.Recipe -> showManageRecipeBottomSheet(ManageRecipeData(recipe)) },
                    {
                        // The snackbar host: the recipe and collection snackbars (removed, undo …).
                        AnimatedSnackbar(rememberIcaSnackbarState(hiltViewModel<CrudSnackbarViewModel>().flow))
                    },
                    viewModel::refresh,
                    viewModel::onPagination,
                )
            }
        }
    }

    /**
     * After a deletion, popping the back stack takes the user off the screen for a collection that
     * no longer exists.
     */
    private fun onCollectionDeleted() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun shareRecipe(recipeData: ManageRecipeData) {
        val recipe = recipeData.recipe
        // When getMainActivity returns null, sharing does nothing. Otherwise the completion
        // callback logs the share using the recipe's id and title.
        MainActivity.getMainActivity(context)?.let { activity ->
            activity.shareRecipe(recipe.id, recipe.title) { recipeId, recipeTitle ->
                logShareRecipe(recipeId, recipeTitle)
            }
        }
    }

    private fun onBack() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * Private payload types that carry only the recipe and satisfy the ManageRecipe and
     * ManageSaveRecipe contracts the sheets expect.
     */
    private data class ManageRecipeData(
        override val recipe: RecipeV2.Recipe,
    ) : ManageRecipe()

    private data class ManageSaveRecipeData(override val recipe: RecipeV2.Recipe) : ManageSaveRecipe()

    companion object {
        const val TAG = "RecipeCollectionDetailFragment"

        const val ARG_RECIPE_COLLECTION = "recipeCollection"

        /**
         * Stores the collection under ARG_RECIPE_COLLECTION, which is the key the lazy
         * recipeCollection lookup reads.
         */
        fun newInstance(recipeCollection: RecipeCollection) =
            RecipeCollectionDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_RECIPE_COLLECTION, recipeCollection)
                }
            }
    }
}
