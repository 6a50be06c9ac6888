/*
 * Shows a bottom sheet where the user picks an existing shopping list or creates a new one, then
 * adds the passed recipe ingredients and shopping list items to that list. The data arrives
 * through the Bundle built by newInstance and is read lazily on first use. The Compose content
 * loads the lists through the view model. Both the pick path and the create path log analytics,
 * call addItemsToShoppingList, and then dismiss with the chosen list. setDismissCallback must be
 * called before any dismissal, because dismiss reads the lateinit callback.
 */
package se.valsanix.handla.shoppinglists

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logCreateHolidaySuggestionShoppingList
import se.valsanix.handla.analytics.logSelectHolidaySuggestionShoppingList
import se.valsanix.handla.shoppinglists.holidaysuggestions.RecipeIngredientItem
import se.valsanix.handla.stores.ui.ShoppingListBottomSheetXMLEntry

class AddToShoppingListSheetFragment : BottomSheetDialogFragment() {

	/**
	 * Lazy, so requireArguments runs only once the fragment is attached; the !! throws if the
	 * fragment was built without newInstance.
	 */
	private val shoppingListItems: List<ShoppingListItem> by lazy {
		val args = requireArguments()
		// API 33 and up have a typed getter; older versions return a Parcelable array whose
		// elements are cast one by one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			args.getParcelableArray(ARG_SHOPPINGLIST_ITEMS, ShoppingListItem::class.java)!!.toList()
		} else {
			args.getParcelableArray(ARG_SHOPPINGLIST_ITEMS)!!.map { it as ShoppingListItem }
		}
	}

	private val recipeIngredientItems: List<RecipeIngredientItem> by lazy {
		val args = requireArguments()
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			args.getParcelableArray(ARG_RECIPE_INGREDIENT_ITEMS, RecipeIngredientItem::class.java)!!.toList()
		} else {
			args.getParcelableArray(ARG_RECIPE_INGREDIENT_ITEMS)!!.map { it as RecipeIngredientItem }
		}
	}

	/**
	 * The same context string tags every analytics event and every save call below.
	 */
	private val holidaySuggestionContext: String by lazy { requireArguments().getString(ARG_CONTEXT)!! }

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return ComposeView(requireContext()).apply {
			// Dispose of the Composition when the view's LifecycleOwner is destroyed
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			setContent {
				val viewModel = hiltViewModel<ShoppingListBottomSheetViewModel>()
				val shoppingListsState by viewModel.shoppingListsFlow.collectAsState()
				// Drives the create-list dialog; it is reset to false right after createNew is
				// requested.
				val isCreating = remember { mutableStateOf(false) }

				// Keyed on Unit, so the fetch runs once when this content enters composition, not
				// on every recomposition.
				LaunchedEffect(key1 = Unit) {
					viewModel.getShoppingLists()
				}

				// Stays null when the user closes the sheet without choosing, so the dismiss
				// callback then receives null.
				val selectedList = remember<MutableState<ShoppingList?>> {
					mutableStateOf(null)
				}

				ShoppingListBottomSheetXMLEntry(
					viewModel = viewModel,
					showDialog = isCreating.value,
					setShowDialog = { isCreating.value = it },
					onDismiss = { dismiss(selectedList.value); true },
					onAdd = { e ->
						logSelectHolidaySuggestionShoppingList(
							listId = e.shoppingList.listId,
							context = holidaySuggestionContext
						)
						addItemsToShoppingList(viewModel, e.shoppingList) {
							// Set before dismissing so the callback is handed the list the items
							// went into.
							selectedList.value = e.shoppingList
							dismiss(selectedList.value)
						}
					},
					onCreate = { e ->
						viewModel.createNew(e.title) {
							// The new list counts as both created and selected, so both events are
							// logged before items are added to it.
							logCreateHolidaySuggestionShoppingList(
								shoppinglistId = it.listId,
								context = holidaySuggestionContext
							)
							logSelectHolidaySuggestionShoppingList(
								listId = it.listId,
								context = holidaySuggestionContext
							)
							addItemsToShoppingList(viewModel, it) {
								selectedList.value = it
								dismiss(selectedList.value)
							}
						}
						isCreating.value = false
					},
					shoppingListsState
				)
			}
		}
	}

	/**
	 * Issues one saveIngredients call per recipe, tagged with method "recept", then one call for
	 * the loose shopping list items, and invokes the callback only after all these calls return.
	 */
	private fun addItemsToShoppingList(
		viewModel: ShoppingListBottomSheetViewModel,
		shoppingList: ShoppingList,
		hasAddedToShoppingListCallback: () -> Unit
	) {
		recipeIngredientItems.forEach { recipeIngredientItem ->
			viewModel.saveIngredients(
				ingredientItems = recipeIngredientItem.ingredients,
				recipeId = recipeIngredientItem.recipeId,
				shoppingListId = shoppingList.listId,
				method = "recept",
				context = holidaySuggestionContext
			)
		}
		viewModel.addUniqueShoppingListItems(
			holidaySuggestionContext = holidaySuggestionContext,
			selectedItems = shoppingListItems,
			listId = shoppingList.listId
		)
		hasAddedToShoppingListCallback.invoke()
	}

	/**
	 * super.dismiss closes the sheet first, then the caller gets the chosen list or null; this
	 * throws if no callback was set.
	 */
	private fun dismiss(chosenShoppingList: ShoppingList? = null) {
		super.dismiss()
		callback.invoke(chosenShoppingList)
	}

	interface DismissCallback {
		fun invoke(chosenShoppingList: ShoppingList? = null)
	}

	fun setDismissCallback(callback: DismissCallback) {
		this.callback = callback
	}

	lateinit var callback: DismissCallback

	override fun getTheme(): Int = R.style.BottomSheetDialogRoundedCorners

	/**
	 * Lets the activity rotate freely while the sheet is visible.
	 */
	override fun onStart() {
		super.onStart()
		requireActivity().requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER
	}

	/**
	 * Locks the activity back to portrait, whatever orientation it had before the sheet opened.
	 */
	override fun onStop() {
		super.onStop()
		requireActivity().requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
	}

	companion object {

		const val TAG = "AddToShoppingListSheetFragment"

		private const val ARG_CONTEXT = "arg_context"

		private const val ARG_SHOPPINGLIST_ITEMS = "arg_shoppinglist_items"

		private const val ARG_RECIPE_INGREDIENT_ITEMS = "arg_ingredient_items"

		fun newInstance(
			shoppingListItems: List<ShoppingListItem>,
			ingredientItems: List<RecipeIngredientItem>,
			holidaySuggestionContext: String
		) = AddToShoppingListSheetFragment().apply {
			// Lists are stored as Parcelable arrays under the same keys the lazy readers use.
			arguments = Bundle().apply {
				putString(ARG_CONTEXT, holidaySuggestionContext)
				putParcelableArray(ARG_SHOPPINGLIST_ITEMS, shoppingListItems.toTypedArray())
				putParcelableArray(ARG_RECIPE_INGREDIENT_ITEMS, ingredientItems.toTypedArray())
			}
		}
	}

}
