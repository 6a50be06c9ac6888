/*
 * Shows the user's shopping lists in a sheet and saves a recipe's ingredients into whichever list
 * is tapped or newly created. newInstance packs the recipe id, name and ingredients into the
 * arguments, and onCreateView reads them back and builds the adapter, whose click handler feeds
 * onShoppingListSelected. onViewCreated attaches the adapter and subscribes to the view model's
 * list stream, and each emission replaces the rows under a title header. The create button runs a
 * cap check and then a naming dialog, creates the list and joins the same save path. A finished
 * save notifies the optional dismiss listener and closes the sheet.
 */
package se.valsanix.handla.shoppinglists

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import se.valsanix.handla.DividerItemDecoration
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logCreateShoppingList
import se.valsanix.handla.databinding.DialogSingleEditTextItemBinding
import se.valsanix.handla.databinding.FragmentOfferShoppingListBottomSheetBinding
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbarFlow
import se.valsanix.handla.recipes.navigation.RecipeNavigationFlow
import se.valsanix.handla.shoppinglists.adapter.ShoppingListItemAdapter
import se.valsanix.handla.shoppinglists.adapter.TitleHeaderItem
import timber.log.Timber

@AndroidEntryPoint
class ShoppingListRecipeSheetFragment : Hilt_ShoppingListRecipeSheetFragment() {

    /**
     * Scoped to this fragment, so the list stream and the save and create calls all share one view
     * model instance.
     */
    private val shoppingListViewModel: ShoppingListBottomSheetViewModel by viewModels()

    private lateinit var binding: FragmentOfferShoppingListBottomSheetBinding
    /**
     * Optional; when it is null a finished save only dismisses the sheet.
     */
    private var dialogDismissListener: OnDialogDismissListener? = null

    companion object {
        private const val ARG_RECIPE_INGREDIENTS = "ingredients"
        private const val ARG_RECIPE_ID = "recipeId"
        private const val ARG_RECIPE_NAME = "recipeName"
        const val TAG = "ShoppingListRecipeSheetFragment"

        fun newInstance(recipeId: Long, recipeName: String?, ingredients: List<RecipeV2.IngredientItem>): ShoppingListRecipeSheetFragment =
            ShoppingListRecipeSheetFragment().apply {
                arguments = Bundle().apply {
                    // The cast requires callers to pass an ArrayList; any other List
                    // implementation throws ClassCastException here.
                    putParcelableArrayList(ARG_RECIPE_INGREDIENTS, ingredients as ArrayList<RecipeV2.IngredientItem>)
                    putLong(ARG_RECIPE_ID, recipeId)
                    putString(ARG_RECIPE_NAME, recipeName)
                }
            }
    }

    private lateinit var adapter: ShoppingListItemAdapter
    private lateinit var ingredients: List<RecipeV2.IngredientItem>
    /**
     * Holds 0 until onCreateView reads the argument.
     */
    private var recipeId: Long = 0
    /**
     * Read on first use, which happens only when a list is created from the dialog; it is null if
     * no name was supplied.
     */
    private val recipeName: String? by lazy { arguments?.getString(ARG_RECIPE_NAME) }

    private val disposables = CompositeDisposable()

    @Inject
    lateinit var capHelper: CapHelper

    @Inject
    lateinit var crudSnackbarFlow: CrudSnackbarFlow

    @Inject
    lateinit var recipeNavigationFlow: RecipeNavigationFlow

    override val list: View
        get() = binding.shoppingList

    override val button: View
        get() = binding.createNew

    override val addContainer: View
        get() = binding.addContainer

    override val sheetRoot: ViewGroup
        get() = binding.shoppinglistBottomSheet

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOfferShoppingListBottomSheetBinding.inflate(inflater, container, false)
        // Without arguments this becomes an empty list, so a save then passes no ingredients.
        ingredients = arguments?.getParcelableArrayList(ARG_RECIPE_INGREDIENTS) ?: emptyList()
        // Bundle.getLong returns 0 for a missing key, so a fragment without arguments saves under
        // recipe id 0.
        recipeId = arguments?.getLong(ARG_RECIPE_ID) ?: 0
        // The adapter is built here, before onViewCreated attaches it and before subscribe fills
        // it.
        adapter = ShoppingListItemAdapter { shoppingList ->
            onShoppingListSelected(shoppingList, ingredients, recipeId)
        }
        return binding.root
    }

    override fun handleButtonClick() {
        showCreateShoppingListDialog(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.shoppingList.apply {
            layoutManager = LinearLayoutManager(this@ShoppingListRecipeSheetFragment.context)
            // The qualifier is needed because a bare adapter inside apply would refer to the
            // RecyclerView's own property.
            adapter = this@ShoppingListRecipeSheetFragment.adapter

            // The divider is added only if the drawable resolves; the header and item_new layouts
            // are passed to the decoration as view types.
            ContextCompat.getDrawable(
                view.context,
                R.drawable.inset_small_divider
            )?.let { dr ->
                addItemDecoration(
                    DividerItemDecoration(
                        divider = dr,
                        orientation = RecyclerView.VERTICAL,
                        viewTypes = arrayOf(R.layout.item_title_header, R.layout.item_new)
                    )
                )
            }
        }

        // Runs after the adapter exists, because each emission writes into it.
        subscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose, because a disposed CompositeDisposable rejects later
        // additions and a recreated view subscribes into it again.
        disposables.clear()
    }

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    fun setDismissListener(listener: OnDialogDismissListener): ShoppingListRecipeSheetFragment {
        this.dialogDismissListener = listener
        return this
    }

    fun subscribe() {
        disposables += shoppingListViewModel.shoppingLists
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ shoppingLists ->
                adapter.shoppingLists = listOf(TitleHeaderItem(getString(R.string.label_add_list))) + shoppingLists
                // Redraws every row, since the whole list is replaced.
                adapter.notifyDataSetChanged()
            }) { t -> Timber.e(t, "Error reading shoppingList") }
    }

    interface OnDialogDismissListener {
        fun onDismiss(shoppingList: ShoppingList)
    }

    private fun onShoppingListSelected(shoppingList: ShoppingList, ingredients: List<RecipeV2.IngredientItem>, recipeId: Long) {
        // The save runs first; the listener and the dismiss happen only in its completion
        // callback.
        shoppingListViewModel.saveIngredients(ingredients, recipeId, shoppingList.listId, "receptvara") {
            dialogDismissListener?.onDismiss(shoppingList)
            dismiss()
        }
    }

    private fun showCreateShoppingListDialog(context: Context) {
        // Only ShoppingList entries are counted, so the header is left out; a header and three
        // lists give 3.
        val userCreatedListsCount = adapter.shoppingLists.filterIsInstance<ShoppingList>().size
        val activity = activity
        // When the fragment has no activity the cap check is skipped and the dialog still opens.
        if (activity != null && !capHelper.canCreateShoppingList(userCreatedListsCount, activity)) {
            return
        }

        val dialogBinding = DialogSingleEditTextItemBinding.inflate(LayoutInflater.from(context))
        val editText = dialogBinding.editText
        val defaultTitle = shoppingListViewModel.defaultShoppingListTitle()
        // Prefilled with the default title, so accepting it unchanged keeps that name.
        editText.setText(defaultTitle, TextView.BufferType.NORMAL)

        val themedContext = ContextThemeWrapper(context, R.style.MaterialDesignDialog)

        val dialog = MaterialAlertDialogBuilder(themedContext)
            .setTitle(R.string.label_shopping_list_create_title)
            .setMessage(R.string.label_shopping_list_create_message)
            .setView(dialogBinding.root)
            .setPositiveButton(R.string.label_shopping_list_create_button) { _, _ ->
                val title = editText.text.toString().trim()
                // Whitespace-only input trims to blank and takes the branch without a title.
                if (title.isNotBlank()) {
                    // A created list is logged and then goes through the same save-and-dismiss
                    // path as tapping an existing list.
                    shoppingListViewModel.createNew(title) { shoppingList ->
                        logCreateShoppingList(shoppingList.listId, recipeId, recipeName)
                        onShoppingListSelected(shoppingList, ingredients, recipeId)
                    }
                } else {
                    // Blank input falls back to the view model's default title
                    shoppingListViewModel.createNew { shoppingList ->
                        logCreateShoppingList(shoppingList.listId, recipeId, recipeName)
                        onShoppingListSelected(shoppingList, ingredients, recipeId)
                    }
                }
            }
            .setNegativeButton(R.string.label_avbryt) { _, _ ->
            }
            .setOnCancelListener {
            }
            .create()
        // Cancel and back only close the dialog; nothing is created.
        dialog.show()
    }
}
