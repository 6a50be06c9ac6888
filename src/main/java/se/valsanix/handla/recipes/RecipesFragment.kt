/*
 * Shows the recipe discovery screen. It inflates the layout, starts a shake detector that opens
 * the detail of the recipe ShakeAndBake hands back, and fills a RecyclerView from the view model's
 * recipes LiveData with a ShakeItem appended. Two Compose hosts read MutableState holders, and the
 * adapter's click callbacks and the dialog callback write new values into those holders. In
 * onDestroyView, adapter click and scroll positions are copied into fields, and initAdapter gives
 * them to the next adapter, so the list position survives the view being recreated.
 */
package se.valsanix.handla.recipes

import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Explode

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logSaveRecipe
import se.valsanix.handla.analytics.logSelectRecipe
import se.valsanix.handla.analytics.logShareRecipe
import se.valsanix.handla.analytics.logShoppingListOpen
import se.valsanix.handla.databinding.FragmentRecipesBinding
import se.valsanix.handla.extensions.setGone
import se.valsanix.handla.extensions.setVisible
import se.valsanix.handla.extensions.shareRecipe
import se.valsanix.handla.extensions.showErrorSnackBar
import se.valsanix.handla.recipes.adapters.RecipesAdapter
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.managerecipe.ManageRecipe
import se.valsanix.handla.recipes.managerecipe.manageRecipeBottomSheet
import se.valsanix.handla.recipes.managerecipe.saveRecipeAddedToShoppingListDialog
import se.valsanix.handla.recipes.managesaverecipe.ManageSaveRecipe
import se.valsanix.handla.recipes.managesaverecipe.manageSaveRecipeSheet
import se.valsanix.handla.recipes.navigation.RecipeNavigationEffect

@AndroidEntryPoint
class RecipesFragment : Hilt_RecipesFragment() {

    /**
     * In this file the repository is only handed to ShakeAndBake.
     */
    @Inject lateinit var repository: RecipeRepository
    private val viewModel: RecipeViewModel by viewModels()

    private val disposables = CompositeDisposable()
    private lateinit var recipesBinding: FragmentRecipesBinding
    /**
     * The save-recipe sheet reads this state. onSaveClick, onRemoveClick, saveAndLogRecipe and the
     * added-to-shopping-list dialog callback each write a new ManageSaveRecipeData into it.
     */
    private val showSaveRecipeModalBottomSheet: MutableState<ManageSaveRecipeData?> = mutableStateOf(null)
    /**
     * Passed to manageRecipeBottomSheet and written by onMoreClick with the tapped recipe and its
     * category.
     */
    private val manageRecipeState: MutableState<ManageRecipeData?> = mutableStateOf(null)

    private lateinit var recipeListAdapter: RecipesAdapter
    private var oldRecipesCheck: List<Any>? = null
    /**
     * Holds Pair(horizontalPosition, index) of the last tapped recipe. It lives on the fragment,
     * not the view, so it outlasts onDestroyView.
     */
    private var savedPosClick: Pair<Int, Int>? = null
    /**
     * Copied from the adapter in onDestroyView and given back to the new adapter in initAdapter.
     */
    private var savedPositionList: SparseIntArray? = null

    override fun getScreenName(): String {
        return DISCOVER_RECIPES_SCREEN_NAME
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The binding is lateinit, so every other method here must run after this assignment.
        recipesBinding = FragmentRecipesBinding.inflate(inflater, container, false)

        // The shake detector is tied to the view lifecycle, so each view has one detector. A null
        // recipe means no recipe could be picked and shows an error snackbar.
        context?.also { fragmentContext ->
            ShakeAndBake(
                context = fragmentContext,
                lifecycle = viewLifecycleOwner.lifecycle,
                repository = repository,
                displayRecipe = { recipe ->
                    if(recipe != null) {
                        val detailFragment = RecipeDetailFragment.newInstance(recipeId = recipe.id, isShakeRecipe = true)
                        val activity = MainActivity.getMainActivity(this@RecipesFragment.context)
                        activity?.navigateTo(detailFragment, RecipeDetailFragment.TAG)
                    } else {
                        recipesBinding.root.showErrorSnackBar(fragmentContext, getString(R.string.shake_error_text))
                    }
                }
            )
        }

        return recipesBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // saveRecipeAddedToShoppingListDialog returns a callback that the manage sheet invokes.
        // When that dialog reports a saved recipe, the save sheet's state is set so it takes over.
        recipesBinding.manageRecipeModalBottomSheet.setContent {
            val showAddedToShoppingListDialog = saveRecipeAddedToShoppingListDialog(onRecipeSaved = { manageRecipe: ManageRecipeData ->
                showSaveRecipeModalBottomSheet.value = ManageSaveRecipeData(recipe = manageRecipe.recipe, category = manageRecipe.category)
            })
            manageRecipeBottomSheet(state = manageRecipeState, onShareRecipe = ::shareRecipe, showSaveRecipeAddedToShoppingListDialog = {
                showAddedToShoppingListDialog(it)
            })
        }

        recipesBinding.snackbarHost.setContent {
        }

        recipesBinding.saveRecipeModalBottomSheet.setContent{
            RecipeNavigationEffect()
            manageSaveRecipeSheet(state = showSaveRecipeModalBottomSheet)
        }

        // Each new view gets a fresh adapter. initAdapter copies in positions kept from the
        // previous view.
        recipeListAdapter = initAdapter()
        recipesBinding.recipeList.adapter = recipeListAdapter
        recipesBinding.recipeList.layoutManager = LinearLayoutManager(activity)

        // The progress bar stays until recipesLiveData first emits, whether or not that result
        // carries data.
        showProgress(true)
        viewModel.recipesWithCategories()

        viewModel.recipesLiveData.observe(viewLifecycleOwner, { result ->
            showProgress(false)
            // A null data field shows the empty state instead of the list. The `!!` below relies
            // on this check.
            if (result.data != null) {
                showRecipeList(true)
                // The shake item is always shown last in the list
                val listWithShakeItem = result.data!! + ShakeItem()
                recipeListAdapter.recipesWithCategories = listWithShakeItem.toMutableList()
                // Every emission replaces the whole list and redraws all rows.
                recipeListAdapter.notifyDataSetChanged()
            } else {
                showRecipeList(false)
            }
        })

        // The emitted value is not read, so every emission opens the review sheet.
        viewModel.happyReviewEvent.observe(viewLifecycleOwner, { shouldShowHappyReviewBottomSheet ->
            val activity = MainActivity.getMainActivity(this@RecipesFragment.context)
            activity?.openHappyReviewBottomSheet()
        })

        recipesBinding.searchTextField.setOnClickListener {
            val activity = MainActivity.getMainActivity(view.context)
            if (activity != null) {
                // The parent's app bar explodes on exit while the search field is passed as a
                // shared element under its own transitionName.
                parentFragment?.exitTransition = Explode().addTarget(R.id.app_bar_layout)
                activity.navigateTo(SearchRecipeFragment.newInstance(), SearchRecipeFragment.TAG, *arrayOf(Pair(recipesBinding.searchTextField, recipesBinding.searchTextField.transitionName)))
            }
        }
        // The config flag is read once per view creation. If it changes later, the listener is
        // neither added nor removed until the view is recreated.
        if (viewModel.offersOnRecipeConfig.discovery) {
            recipesBinding.recipeList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recipesBinding.recipeList.layoutManager as LinearLayoutManager
                    // If items 2 to 5 are visible, the view model gets 2..5. With nothing laid
                    // out, both calls return RecyclerView.NO_POSITION (-1), giving -1..-1.
                    val visibleSetFirstIndex = layoutManager.findFirstVisibleItemPosition()
                    val visibleSetLastIndex = layoutManager.findLastVisibleItemPosition()
                    viewModel.handleRecipesWithOfferSuspend((visibleSetFirstIndex..visibleSetLastIndex))
                }
            })
        }
    }

    /**
     * The empty state and the list are always toggled together, so exactly one of them is visible.
     */
    private fun showRecipeList(visible: Boolean) {
        if (visible) {
            recipesBinding.emptyState.setGone()
            recipesBinding.recipeList.setVisible()
        } else {
            recipesBinding.emptyState.setVisible()
            recipesBinding.recipeList.setGone()
        }
    }

    private fun showProgress(visible: Boolean) {
        if (visible) {
            recipesBinding.progressBar.setVisible()
        } else {
            recipesBinding.progressBar.setGone()
        }
    }

    override fun onDestroyView() {
        // This reads from the lateinit adapter, so it assumes onViewCreated ran for this view. The
        // copy happens before super so the values are taken while the view still exists.
        savedPosClick = recipeListAdapter.savedPosClick
        savedPositionList = recipeListAdapter.positionList
        oldRecipesCheck = recipeListAdapter.recipesWithCategories
        disposables.clear()
        super.onDestroyView()
    }

    private fun initAdapter(): RecipesAdapter {
        val adapter = RecipesAdapter(object : OnItemClickListener {

            override fun onSaveClick(recipe: RecipeV2.Recipe, index: Int, category: RecipeV2.Category, horizontalPosition: Int, length: Int) {
                saveAndLogRecipe(recipe, category)
            }

            override fun onMoreClick(recipe: RecipeV2.Recipe, index: Int, recipes: RecipeV2.Category, horizontalPosition: Int, length: Int) {
                manageRecipeState.value = ManageRecipeData(recipe, recipes)
            }

            override fun onRemoveClick(recipe: RecipeV2.Recipe, index: Int, category: RecipeV2.Category, horizontalPosition: Int, length: Int) {
                showSaveRecipeModalBottomSheet.value = ManageSaveRecipeData(recipe = recipe, category = category)
            }

            override fun onItemClick(recipe: RecipeV2.Recipe, index: Int, category: RecipeV2.Category, horizontalPosition: Int, length: Int) {
                logSelectRecipe(recipe.id, recipe.title, category.title)
                // The position is stored on the adapter, not the fragment. onDestroyView reads it
                // back when the pager replaces this fragment.
                recipeListAdapter.savedPosClick = Pair(horizontalPosition, index)
                val fragment = RecipePagerFragment.newInstanceWithRecipes(category.recipes, index)
                val mainActivity = MainActivity.getMainActivity(this@RecipesFragment.context)
                // The pager replaces content_view and is put on the back stack. Going back
                // recreates this view, and initAdapter restores the saved positions.
                mainActivity?.supportFragmentManager?.beginTransaction()?.replace(R.id.content_view, fragment, "RecipePagerFragment")?.addToBackStack("RecipePagerFragment")?.commit()
            }
        }, viewModel.savedRecipeIdsLiveData(), viewLifecycleOwner)
        // Both restores are skipped on the first view, when no earlier onDestroyView has filled
        // the fields.
        if (savedPositionList != null) {
            adapter.positionList = savedPositionList!!
        }
        if (savedPosClick != null) {
            adapter.savedPosClick = savedPosClick
        }
        return adapter
    }

    private fun saveAndLogRecipe(recipe: RecipeV2.Recipe, category: RecipeV2.Category) {
        // Logging and opening the save sheet happen only if saveRecipe invokes this lambda.
        viewModel.saveRecipe(recipe) {
            logSaveRecipe(recipe.id, recipe.title, category.title)
            showSaveRecipeModalBottomSheet.value = ManageSaveRecipeData(recipe = recipe, category = category)
        }
    }

    private fun shareRecipe(manageRecipeData: ManageRecipeData) {
        val recipe = manageRecipeData.recipe
        val category = manageRecipeData.category
        val activity = MainActivity.getMainActivity(context)
        if (activity != null) {
            // The share event is logged with the category title through the callback. If no
            // MainActivity is found, nothing is shared or logged.
            activity.shareRecipe(recipe.id, recipe.title) { id, title ->
                logShareRecipe(id, title, category.title)
            }
        }
    }

    companion object {
        fun newInstance(): RecipesFragment {
            return RecipesFragment()
        }

        const val TAG = "RecipesFragment"
        /**
         * Returned by getScreenName.
         */
        const val DISCOVER_RECIPES_SCREEN_NAME = "upptäck recept"
    }

    /**
     * listName defaults to the category title unless one is passed.
     */
    private data class ManageSaveRecipeData(
        override val recipe: RecipeV2.Recipe,
        val category: RecipeV2.Category,
        override val listName: String? = category.title) : ManageSaveRecipe()

    /**
     * Each construction makes new default lambdas capturing recipe and category. Because lambdas
     * compare by identity, two instances built from the same recipe and category are never equal,
     * so each write to manageRecipeState is a real state change.
     */
    internal data class ManageRecipeData(
        override val recipe: RecipeV2.Recipe,
        val category: RecipeV2.Category,
        override val logSaveRecipe: () -> Unit = { se.valsanix.handla.analytics.logSaveRecipe(recipeId = recipe.id, recipeName = recipe.title, listName = category.title) },
        override val logShoppingListOpen: () -> Unit = { se.valsanix.handla.analytics.logShoppingListOpen(recipeId = recipe.id, recipeName = recipe.title, context = category.title) }) : ManageRecipe()

    /**
     * Marker object appended after the categories so the adapter has a last item for the shake
     * row.
     */
    data class ShakeItem(val holder: String = "")
}
