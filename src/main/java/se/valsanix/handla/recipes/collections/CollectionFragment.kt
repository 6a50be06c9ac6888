/*
 * Shows the recipes of one saved recipe collection in a Compose screen hosted by a fragment, with
 * a menu to rename the collection, add recipes to it or delete it. The collection id and name
 * travel in the fragment arguments built by newInstance. onCreateView reads them, stores the id in
 * the shared view model and builds the UI, and onViewCreated then loads folders and recipes and
 * starts the LiveData observers. The view model's LiveData drives the content, load errors, alert
 * dialogs, deletion results and bottom-sheet requests.
 */
package se.valsanix.handla.recipes.collections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import se.valsanix.handla.BackPressedListener
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.recipes.CrudResult
import se.valsanix.handla.recipes.OpenRecipeChooserCommand
import se.valsanix.handla.recipes.RecipeAddBottomSheet
import se.valsanix.handla.recipes.UserSavedRecipesViewModel
import se.valsanix.handla.recipes.ui.RecipeBaseScreen
import se.valsanix.handla.recipes.ui.RecipeCollectionOption
import timber.log.Timber

@AndroidEntryPoint
class CollectionFragment : Hilt_CollectionFragment() {
    private val viewModel: UserSavedRecipesViewModel by viewModels()
    /**
     * Holds -1 until onCreateView reads the arguments, and stays -1 when no id was passed; the
     * menu lambdas read this field when clicked, not when created.
     */
    private var selectedCollectionId = -1L

    override fun getScreenName() = "receptlista"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs before the id is read, so initialisation cannot depend on currentCollectionId.
        viewModel.initCollections()

        // Must be set here, because onViewCreated passes this field to fetchRecipesInCollection
        // and would otherwise send -1.
        selectedCollectionId = getCollectionId()
        viewModel.currentCollectionId.value = selectedCollectionId

        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed with the
            // view and rebuilt when the view is recreated.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                // Lets content draw behind the system bars; this runs again on every
                // recomposition.
                activity?.window?.let { window ->
                    WindowCompat.setDecorFitsSystemWindows(window, false)
                }
                // getString with a default only returns null when there are no arguments at all,
                // so "Receptsamling" appears only then; a missing name key gives "Samling".
                viewModel.collectionTitle.value = getCollectionName() ?: "Receptsamling"

                // The first entry acts as the menu heading and the last as cancel, both with no-op
                // handlers; the other lambdas are remembered per fragment so recomposition keeps
                // the same instances.
                val collectionContextMenuOptions = listOf(
                    RecipeCollectionOption(
                        title = stringResource(id = R.string.recipe_collections_action_menu_title),
                        onOptionClicked = remember { { _ -> } },
                    ),
                    RecipeCollectionOption(
                        title = stringResource(id = R.string.recipe_collections_change_name),
                        onOptionClicked = remember(this@CollectionFragment) {
                            {
                                viewModel.changeName(selectedCollectionId)
                            }
                        },
                    ),
                    RecipeCollectionOption(
                        title = stringResource(
                            id = R.string.recipe_collections_add_recipe_to_collection,
                        ),
                        onOptionClicked = remember(this@CollectionFragment) {
                            { _ ->
                                viewModel.addRecipeToCollection(selectedCollectionId, false, true)
                            }
                        },
                    ),
                    RecipeCollectionOption(
                        title = stringResource(id = R.string.recipe_collections_delete),
                        onOptionClicked = remember(this@CollectionFragment) {
                            { _ ->
                                viewModel.deleteCollection(selectedCollectionId)
                            }
                        },
                    ),
                    RecipeCollectionOption(
                        title = stringResource(id = R.string.label_cancel),
                        onOptionClicked = remember { { _ -> } },
                    ),
                )

                // The flag is the second value of the emitted pair and counts as false until
                // anything is emitted.
                val error = viewModel.errorLoadingListenerItems().observeAsState().value?.second
                    ?: false
                // A missing value yields an empty list, and only each item's recipe is passed on.
                val mappedCollectionRecipes = viewModel.collectionRecipes
                    .observeAsState()?.value
                    ?.map { item ->
                        item.recipe
                    } ?: emptyList()
                // The alert exists only while crudListener holds a value; dismissing clears it
                // through resetAlertUiState, which removes the alert on the next recomposition.
                viewModel.crudListener.observeAsState().value?.let {
                    AlertUi(
                        alertUiModel = it,
                        onCreateCollection = remember(this@CollectionFragment) {
                            { collectionId, collectionName ->
                                viewModel.createUpdateCollection(
                                    collectionId = collectionId,
                                    collectionName = collectionName,
                                )
                            }
                        },
                        onDeleteCollection = remember(this@CollectionFragment) {
                            { collectionId ->
                                viewModel.executeDeleteCollectionConfirmed(collectionId = collectionId) { wasSuccess ->
                                }
                            }
                        },
                        onDismissAlert = remember(this@CollectionFragment) {
                            {
                                viewModel.resetAlertUiState()
                            }
                        },
                    )
                }

                // Local copies of the field and the view model are what RecipeBaseScreen receives.
                val collectionId = selectedCollectionId
                val viewModel = viewModel
                val folders = viewModel.offersOnRecipeConfig.folders
                RecipeBaseScreen(
                    recipeList = mappedCollectionRecipes,
                    collectionId = collectionId,
                    recipeViewModel = viewModel,
                    recipeCollectionOptions = collectionContextMenuOptions,
                    hideTopBar = true,
                    shouldShowError = error,
                    folders = folders,
                    onBackPressed = remember(this@CollectionFragment) {
                        {
                            // A parent that implements BackPressedListener handles back itself;
                            // otherwise this fragment is popped from the parent's back stack.
                            if (parentFragment is BackPressedListener) {
                                (parentFragment as BackPressedListener).onBackPressed()
                            } else {
                                parentFragmentManager.popBackStack()
                            }
                        }
                    },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // fetch folders
        viewModel.getFolders()
        // fetch recipes in collection
        viewModel.fetchRecipesInCollection(selectedCollectionId)

        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and
        // register again for a new view.
        observeCrudAction()
        observeOpenRecipeBottomSheetEvent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Uses the view model's current id, not the field, and skips the call when that value is
        // null.
        viewModel.currentCollectionId.value?.let {
            viewModel.hardDeleteRecipesFromCollection(it, null)
        }
    }

    private fun observeCrudAction() {
        viewModel.crudResults.observe(
            viewLifecycleOwner,
            Observer {
                // Only DELETED results act; the second value is inserted into the snackbar text,
                // for example it fills the placeholder in
                // recipe_collection_deleted_snackbar_message.
                if (it.first == CrudResult.DELETED) {
                    val context = activity
                    // If the activity is missing or is not MainActivity, the cast throws, the
                    // exception is logged, and neither the pop nor the snackbar happens.
                    try {
                        val activity = context as MainActivity
                        val msg = it.second
                        // popBackStack
                        activity.supportFragmentManager.popBackStack()
                        val msgPositive =
                            getString(R.string.recipe_collection_deleted_snackbar_message, msg)
                        activity.showPositiveSnackBar(msgPositive)
                    } catch (ce: Exception) {
                        Timber.e(ce, "COLLECTIONS_ context is not MainActivity")
                    }
                }
            },
        )
    }

    // OpenRecipeChooserBottomSheet - listener
    private fun observeOpenRecipeBottomSheetEvent() {
        // Every emission creates and shows a new sheet in the child fragment manager; isAutoOpened
        // decides whether it is modal.
        viewModel.openRecipeChooserBottomSheetListener.observe(
            viewLifecycleOwner,
            Observer { openCommand ->
                RecipeAddBottomSheet.newInstance(
                    collectionId = openCommand.collectionId,
                    shouldBeModal = openCommand.isAutoOpened,
                    shouldForwardToCollection = openCommand.shouldForwardToCollection,
                ).apply {
                    this.setDismissListener(
                        object : RecipeAddBottomSheet.DismissListener {
                            // Closing the sheet always moves to the recipe destination, unless no
                            // MainActivity is found for this fragment's context.
                            override fun onDismiss() {
                                val mainActivity: MainActivity? =
                                    MainActivity.getMainActivity(this@CollectionFragment.context)
                                mainActivity?.navigateTo(R.id.nav_recipe)
                            }
                        },
                    )
                }.show(childFragmentManager, "RecipeAddBottomSheet")
            },
        )
    }

    /**
     * Returns -1 when there are no arguments or no id key, the same value that
     * selectedCollectionId starts with.
     */
    private fun getCollectionId() = arguments?.getLong(
        COLLECTION_ID,
        -1L,
    ) ?: -1L

    private fun getCollectionName() = arguments?.getString(COLLECTION_NAME, "Samling")

    companion object {
        const val TAG = "CollectionRecipesFragment"
        private const val COLLECTION_ID = "CollectionId"
        private const val COLLECTION_NAME = "CollectionName"

        // The fragment reads its arguments only from the bundle built here; for example
        // newInstance(42, "Middag") makes getCollectionId return 42 and sets the title to
        // "Middag".
        fun newInstance(collectionId: Long, collectionName: String): CollectionFragment {
            val fragment = CollectionFragment()
            val bundle = Bundle().apply {
                this.putLong(COLLECTION_ID, collectionId)
                this.putString(COLLECTION_NAME, collectionName)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
