/*
 * Shows the recipe collections screen as a Compose view inside a Hilt-injected fragment. The view
 * model supplies the list state and whether a survey is visible. The fragment passes that state to
 * RecipeCollectionsScreen and wires its callbacks to analytics logging, navigation and the create
 * and manage collection sheets. Events from the injected channel holder ask the view model to
 * decide on a survey dialog, whose dismissal may open a web page through the main activity.
 */
package se.valsanix.handla.recipes.recipecollections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logLikedRecipeSelect
import se.valsanix.handla.analytics.logRecipeListSelect
import se.valsanix.handla.extensions.openWebPage
import se.valsanix.handla.recipes.RecipesEventChannelHolder
import se.valsanix.handla.recipes.managecollection.manageCollectionModalBottomSheet
import se.valsanix.handla.recipes.modifycollection.ModifyCollection
import se.valsanix.handla.recipes.modifycollection.sheet
import se.valsanix.handla.recipes.navigation.RecipeNavigation
import se.valsanix.handla.recipes.navigation.navigate
import se.valsanix.handla.recipes.navigation.RecipeNavigationEffect
import se.valsanix.handla.stores.ui.SurveyDialog
import se.valsanix.handla.utils.ui.ObserveEvent

@AndroidEntryPoint
class RecipeCollectionsFragment : Hilt_RecipeCollectionsFragment() {
    /**
     * Skips the first onResume so the view model hears only returns to the screen: opening the
     * fragment makes no call, while coming back from a detail screen calls
     * recipeCollectionsViewModel.onResume().
     */
    private var firstResume = true

    /**
     * Hilt sets this during attach, before onCreateView reads its events flow.
     */
    @Inject
    lateinit var recipesEventChannelHolder: RecipesEventChannelHolder

    /**
     * Scoped to this fragment by viewModels(), so it and its state outlive configuration changes
     * of the view.
     */
    val recipeCollectionsViewModel: RecipeCollectionsViewModel by viewModels()

    override fun onResume() {
        super.onResume()

        if (firstResume) {
            firstResume = false
        } else {
            recipeCollectionsViewModel.onResume()
        }
    }

    override fun getScreenName() = "dina recept"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView =
        ComposeView(requireContext()).apply {
            setContent {
                // Every event on the shared channel triggers a survey check, and the event value
                // itself is ignored.
                ObserveEvent(recipesEventChannelHolder.events) {
                    recipeCollectionsViewModel.handleHotjarSurveyDialog()
                }
                // Collected with the lifecycle, so survey visibility is not gathered while the
                // fragment is below STARTED, unlike the view state collected below.
                val isShowingSurvey by recipeCollectionsViewModel.isShowingSurvey().collectAsStateWithLifecycle()
                if (isShowingSurvey) {
                    SurveyDialog(
                        title = stringResource(id = R.string.recipe_survey_title),
                        text = stringResource(id = R.string.recipe_survey_text),
                        imageId = R.drawable.recipe_survey,
                        onDismiss = { event ->
                            recipeCollectionsViewModel.dismissSurvey(event) { url ->
                                MainActivity.getMainActivity(context)?.openWebPage(url)
                            }
                        },
                    )
                }
                RecipeNavigationEffect()
                val state by recipeCollectionsViewModel.recipeCollectionsViewState.collectAsState()
                // The returned host is passed unchanged as the more-button handler.
                val modifyCollectionHost = manageCollectionModalBottomSheet()
                // Returns a setter that shows or hides the create-collection sheet.
                val showCreateCollectionSheet = ModifyCollection.Create.sheet()
                RecipeCollectionsScreen(
                    recipeCollectionsViewState = state,
                    onCreateCollection = { showCreateCollectionSheet(true) },
                    onMoreClicked = modifyCollectionHost,
                    showSavedRecipes = {
                        logLikedRecipeSelect()
                        navigate(RecipeNavigation.SavedRecipes, context)
                    },
                    showCollection = {
                        logRecipeListSelect(it.id)
                        navigate(RecipeNavigation.RecipeCollectionDetail(it), context)
                    },
                    onPullToRefresh = recipeCollectionsViewModel::refresh,
                ) {}
            }
        }

    companion object {
        const val TAG = "RecipesCollections"

        /**
         * Builds the fragment with no arguments bundle.
         */
        fun newInstance() = RecipeCollectionsFragment()
    }
}
