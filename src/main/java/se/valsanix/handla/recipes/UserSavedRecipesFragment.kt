/*
 * Shows the user's saved recipes as a Compose screen hosted in a fragment, feeding view-model
 * LiveData into RecipeBaseScreen. onCreateView requests folders, then builds a ComposeView whose
 * content observes the loading flag and favourites, converts the favourites to the v2 model, and
 * routes back navigation to a parent listener or the back stack. The created view is stored so
 * rootView can satisfy SnackBarRoot. onPause calls the view model's hard delete with null.
 */
package se.valsanix.handla.recipes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import se.valsanix.handla.BackPressedListener
import se.valsanix.handla.recipes.api2.toRecipeV2Model
import se.valsanix.handla.recipes.ui.RecipeBaseScreen

/** This fragment holds the UI for the saved recipes the user has selected. */
@AndroidEntryPoint
class UserSavedRecipesFragment : Hilt_UserSavedRecipesFragment(),
    SnackBarRoot {

    override fun getScreenName(): String = "gillade recept"

    /** Manages lifecycle aware data. */
    private val viewModel: UserSavedRecipesViewModel by viewModels()

    private lateinit var binding: ComposeView

    /**
     * Android lifecycle function for creating views.
     *
     * @return The generated view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Called before the view is built, so folder loading starts again each time the view is
        // recreated.
        viewModel.getFolders()
        val context = requireContext()
        return ComposeView(context).apply {
            // Keeps the composition until the fragment's view tree lifecycle is destroyed, not
            // when the view detaches from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                activity?.let { activity ->
                    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
                }
                // Sits inside setContent, so the title is reassigned on every recomposition of
                // this block.
                viewModel.collectionTitle.value = "Sparade recept"
                // Before any value is emitted the LiveData yields null, which counts as not
                // loading. Recipes likewise fall back to an empty list.
                val isLoading = viewModel.isLoading.observeAsState().value ?: false
                val recipes = viewModel.favourites.observeAsState().value?.map { it.toRecipeV2Model() }
                    ?: emptyList()
                RecipeBaseScreen(
                    recipes = recipes,
                    pasteError = null,
                    viewModel = viewModel,
                    recipeCollection = null,
                    isLoading = isLoading,
                    recipeConfig = viewModel.offersOnRecipeConfig.favorites,
                    onBack = {
                        if (parentFragment is BackPressedListener) {
                            (parentFragment as BackPressedListener).onBackPressed()
                        }else{
                            // Without a BackPressedListener parent, back pops this fragment's own
                            // manager stack.
                            parentFragmentManager.popBackStack()
                        }

                    },
                )
            }
        }.also { binding = it }
    }

    override val rootView: View get() {
        // Reading this before onCreateView has run throws, because binding is lateinit.
        return binding.rootView

    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, not only when the fragment is leaving.
        viewModel.hardDeleteSavedRecipes(null)
    }

    /**
     * Class companion for managing non-instance values.
     */
    companion object {
        /**
         * String representation of where the fragment should be identified.
         */
        const val TAG = "UserSavedRecipesFragment"

        /**
         * For creating a new instance of the user saved recipes fragment.
         *
         * @return [UserSavedRecipesFragment] the newly created instance.
         */
        fun newInstance(): UserSavedRecipesFragment {
            return UserSavedRecipesFragment()
        }
    }

}
