/*
 * Shows holiday suggestions in a Compose bottom sheet where the user picks articles and recipe
 * ingredients, then returns the picks through a callback. onCreateView obtains the Hilt view
 * model, collects its state into SuggestionsContent, and routes each selection event back to the
 * view model. Choosing a shopping list closes the sheet and turns the state at that moment into a
 * HolidaySuggestionResult. setDismissCallback must be called before that action can happen, and
 * screen rotation is allowed only while the sheet is started.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import se.valsanix.handla.R
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.shoppinglists.ShoppingListItem

class HolidaySuggestionsFragment : BottomSheetDialogFragment() {

    /**
     * Held only in memory, not in the arguments or saved state, so an instance created without a
     * call to setDismissCallback throws when the user chooses a list.
     */
    private lateinit var dismissCallback: DismissCallback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Opens fully expanded. With skipCollapsed, dragging down hides the sheet instead of
        // stopping at the peek height.
        dialog?.let {
            val dialog = it as BottomSheetDialog
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.behavior.skipCollapsed = true
        }
    }

    override fun onStart() {
        super.onStart()
        // The user may rotate the screen while the sheet is visible.
        requireActivity().requestedOrientation = SCREEN_ORIENTATION_USER
    }

    override fun onStop() {
        super.onStop()
        // Restores portrait once the sheet stops, for the hosting activity.
        requireActivity().requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            val viewModel = hiltViewModel<HolidayListViewModel>()
            val dataState = viewModel.viewDataStateFlow.collectAsState()
            SuggestionsContent(
                holidaySuggestionsViewData = dataState.value,
                onCloseClick = { super.dismiss() },
                chooseShoppingListClick = { dismissWithResult(dataState.value) },
                onRecipeHearted = viewModel::onRecipeHearted,
                onSelectAllClicked = viewModel::selectAllArticlesClicked,
                onArticleSelected = viewModel::selectArticle,
                selectRecipeClicked = viewModel::selectRecipe,
                selectIngredientItem = viewModel::selectIngredientItem
            )
        }
    }

    private fun dismissWithResult(holidaySuggestionsViewData: HolidaySuggestionsViewData) {
        // The sheet is dismissed before the callback receives the result.
        super.dismiss()
        dismissCallback.invoke(createResult(holidaySuggestionsViewData))
    }

    /**
     * Only selected recipe ingredients are kept, and a missing quantity becomes 0f. For example, a
     * recipe with three ingredients, two of them selected, yields an item with two ingredients. A
     * selected recipe with none selected still appears, with an empty list.
     */
    private fun createResult(viewData: HolidaySuggestionsViewData) = HolidaySuggestionResult(
        shoppingListItems = viewData.allSelectedArticles.map { article ->
            ShoppingListItem.createWith(
                title = article.name,
                articleId = article.id.toInt(),
                groupId = article.articleGroupId.toString(),
                groupIdExtended = article.articleGroupIdExtended.toString()
            )
        },
        recipeIngredientMap = viewData.allSelectedRecipes.map { recipe ->
            RecipeIngredientItem(
                recipeId = recipe.id,
                ingredients = recipe.ingredients
                    .filter { it.isSelected }
                    .map { ingredient ->
                        RecipeV2.IngredientItem(
                            text = ingredient.text,
                            ingredientId = ingredient.ingredientId,
                            quantity = ingredient.quantity ?: 0f,
                            unit = ingredient.unit,
                            ingredient = ingredient.ingredient
                        )
                    }
            )
        }
    )

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface DismissCallback {
        operator fun invoke(holidaySuggestionResult: HolidaySuggestionResult)
    }

    fun setDismissCallback(dismissCallback: DismissCallback) {
        this.dismissCallback = dismissCallback
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogRoundedCorners
    }

    companion object {
        const val TAG = "HolidayListSheetFragment"
        const val ARG_HOLIDAY_SUGGESTION_ID = "arg_holiday_suggestion_id"
        const val ARG_HOLIDAY_SUGGESTION_CONTEXT = "arg_holiday_suggestion_context"

        /**
         * Stores the id and context in the fragment arguments, which survive recreation.
         */
        fun newInstance(holidaySuggestionId: String, context: String) =
            HolidaySuggestionsFragment().apply {
                arguments = bundleOf(
                    ARG_HOLIDAY_SUGGESTION_ID to holidaySuggestionId,
                    ARG_HOLIDAY_SUGGESTION_CONTEXT to context
                )
            }
    }
}
