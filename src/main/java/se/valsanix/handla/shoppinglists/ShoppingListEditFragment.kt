/*
 * Edits one shopping list item: onCreate reads a serialized edit request from the arguments and
 * hands it to ShoppingListEditViewModel, and the view then binds name, amount, unit and category
 * fields to that view model. Edited text reaches the view model when a field loses focus or a
 * popup entry is picked, and save runs whenever the view is destroyed. The fragment also lists
 * recipes for the item, opens an offer or discount sheet when the view model emits a selected
 * offer, and deletes the item through either the parent's shared view model or its own.
 * EditItemPop supplies the modal list popup used for the unit and category pickers.
 */
package se.valsanix.handla.shoppinglists

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.bundleOf
import androidx.databinding.BindingAdapter
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import se.valsanix.handla.BackPressedListener
import se.valsanix.handla.DecimalDigitsInputFilter
import se.valsanix.handla.DetectKeyBoardEditText.KeyBoardBackEvent
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logOfferSelect
import se.valsanix.handla.analytics.logSaveRecipe
import se.valsanix.handla.databinding.FragmentShoppingListEditBinding
import se.valsanix.handla.extensions.getFloat
import se.valsanix.handla.extensions.hideKeyboard
import se.valsanix.handla.extensions.setOnEditorActionListener
import se.valsanix.handla.recipes.RecipeDetailFragment
import se.valsanix.handla.recipes.RecipeViewModel
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.managesaverecipe.ManageSaveRecipe
import se.valsanix.handla.recipes.managesaverecipe.manageSaveRecipeSheet
import se.valsanix.handla.shoppinglists.ShoppingListEditViewModel.CategoryPickerData
import se.valsanix.handla.shoppinglists.ShoppingListEditViewModel.UnitPickerData
import se.valsanix.handla.shoppinglists.adapter.RecipeEditAdapter
import se.valsanix.handla.shoppinglists.adapter.ShoppingListRecipeViewHolder
import se.valsanix.handla.shoppinglists.models.ShoppingListItemEditRequest
import se.valsanix.handla.shoppinglists.viewmodel.ShoppingListDetailViewModel
import se.valsanix.handla.stores.models.StoreTypes
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.offers.models.OfferModels.StoreOffer

@AndroidEntryPoint
class ShoppingListEditFragment :
    Hilt_ShoppingListEditFragment(),
    Toolbar.OnMenuItemClickListener {

    /**
     * Assigned in onCreateView and read by every listener and callback set up in onViewCreated.
     */
    lateinit var binding: FragmentShoppingListEditBinding

    private lateinit var editRequest: ShoppingListItemEditRequest

    /**
     * Compose state read by manageSaveRecipeSheet; null keeps the sheet hidden, and assigning a
     * recipe wrapper shows the sheet for that recipe.
     */
    private val showSaveRecipeModalBottomSheet = mutableStateOf<ManageSaveRecipeData?>(null)

    val viewModel: ShoppingListEditViewModel by viewModels()
    private val recipeViewModel: RecipeViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so delete and offer logging share its state;
     * requireParentFragment throws if this fragment has no parent.
     */
    private val shoppingListDetailViewModel: ShoppingListDetailViewModel by viewModels(::requireParentFragment)
    private lateinit var recipeAdapter: RecipeEditAdapter

    override fun getScreenName(): String = "inköpslista"

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws when the argument is absent or has another type, so the fragment must be built
        // through newInstance.
        editRequest = arguments?.getSerializable(KEY_EDIT_REQUEST) as? ShoppingListItemEditRequest ?: throw IllegalArgumentException("Missing edit request")
        // Runs before the view exists, so the view model already holds the item when data binding
        // first reads it.
        viewModel.setActiveShoppingList(editRequest)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentShoppingListEditBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.toolbar.apply {
            // menu_remove supplies action_remove, which onMenuItemClick turns into a delete.
            inflateMenu(R.menu.menu_remove)
            setOnMenuItemClickListener(this@ShoppingListEditFragment)
            setNavigationOnClickListener {
                this@ShoppingListEditFragment.context?.let { context -> hideKeyboard(context, binding.editRoot) }
                // A parent implementing BackPressedListener decides how to go back; any other
                // parent just pops this fragment.
                if (parentFragment is BackPressedListener) {
                    (parentFragment as BackPressedListener).onBackPressed()
                } else {
                    parentFragmentManager.popBackStack()
                }
            }
        }
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.snackbarHost.setContent {
            NotifySnackbar()
        }
        binding.saveRecipeModalBottomSheet.setContent {
            manageSaveRecipeSheet(showSaveRecipeModalBottomSheet)
        }
        binding.toolbar.title = getString(R.string.label_shopping_list_edit_header)
        binding.locateArticle.setOnClickListener { viewModel.locateArticleOnMap(requireContext()) }
        binding.amountContent.setOnEditorActionListener()
        binding.nameContent.setOnEditorActionListener()
        binding.amountContent.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(5, 2))
        binding.amountContent.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // The quantity reaches the view model only on focus loss, so typed digits stay
                // local until the field blurs.
                viewModel.changeQuantityNew(selectedQuantity = binding.amountContent.getFloat())
            }
        }
        binding.nameContent.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            val item = binding.nameContent.text.toString().trim()
            // Example: a name cleared to "  " trims to empty, so on blur the text is reset from
            // titleLiveData; a non-empty value such as " Milk " is stored trimmed as "Milk".
            if (!hasFocus && item.isEmpty()) {
                // Restore the previous title when the name is left empty
                binding.nameContent.setText(viewModel.titleLiveData.value.toString())
            } else {
                viewModel.titleLiveData.value = item
            }
        }
        // Closing the keyboard with back clears focus, which fires the focus listener above and
        // commits the name before hiding the keyboard.
        binding.nameContent.callback = (object : KeyBoardBackEvent {
            override fun keyBoardClose(hasFocus: Boolean) {
                binding.nameContent.clearFocus()
                val imm = binding.nameContent.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.nameContent.windowToken, 0)
            }
        })

        // Same as the name field: clearing focus triggers the quantity commit in the amount focus
        // listener.
        binding.amountContent.callback = (object : KeyBoardBackEvent {
            override fun keyBoardClose(hasFocus: Boolean) {
                binding.amountContent.clearFocus()
                val imm = binding.amountContent.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.amountContent.windowToken, 0)
            }
        })

        recipeAdapter = RecipeEditAdapter(object : ShoppingListRecipeViewHolder.Callback {
            override fun onItemClick(recipe: RecipeV2.Recipe) {
                // Navigation goes through MainActivity; if the context is not one, the nullable
                // call skips it.
                MainActivity.getMainActivity(context)?.navigateTo(RecipeDetailFragment.newInstance(recipe.id), RecipeDetailFragment.TAG)
            }

            override fun onSaveClick(recipe: RecipeV2.Recipe) {
                // The log entry and the save sheet appear only from the completion callback passed
                // to saveRecipe.
                recipeViewModel.saveRecipe(recipe) {
                    logSaveRecipe(recipe.id, recipe.title)
                    showSaveRecipeModalBottomSheet.value = ManageSaveRecipeData(recipe)
                }
            }

            override fun onRemoveClick(recipe: RecipeV2.Recipe) {
                // Removing does not delete directly; it opens the same save sheet for the recipe.
                showSaveRecipeModalBottomSheet.value = ManageSaveRecipeData(recipe)
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = recipeAdapter
        // Needed so data binding expressions in the layout observe LiveData on the view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.selectedItemRecipes.observe(viewLifecycleOwner) {
            // The list is cast to MutableList for the adapter and redrawn whole; the spinner hides
            // on the first delivery.
            recipeAdapter.recipes = it as MutableList<Pair<RecipeV2.Recipe, RecipeInfo>>
            recipeAdapter.notifyDataSetChanged()
            binding.progressRecipes.visibility = View.GONE
        }
        recipeViewModel.savedRecipeIdsLiveData().observe(viewLifecycleOwner) {
            // Favourite ids arrive separately from the recipes, so each source triggers its own
            // full redraw.
            recipeAdapter.favorites = it
            recipeAdapter.notifyDataSetChanged()
        }
        binding.categoryContent.setOnClickListener {
            (viewModel.category().value as CategoryPickerData?)?.items?.let {
                categories ->
                showEditPop(it, categories.map { it.name })
            }
        }

        binding.unitContent.setOnClickListener {
            (viewModel.units().value as UnitPickerData?)?.items?.let {
                    units ->
                showEditPop(it, units)
            }
        }
        binding.offerShowValidity.setOnClickListener { viewModel.onSelectedOfferClick() }
        // Null emissions are skipped, and collection runs in the view lifecycle scope, so it stops
        // when the view is destroyed.
        viewModel.selectedOfferStateFlow.filterNotNull().onEach {
            val (offer, store) = it
            // currentShoppingListOfflineId!! throws if the parent has no id; index is -1 when the
            // selected item is not in the list and null when there is no current list.
            logOfferSelect(
                shoppinglistId = shoppingListDetailViewModel.currentShoppingListOfflineId!!,
                offerId = offer.id.toLong(),
                offerType = offer.getOfferType(offer),
                index = viewModel.currentShoppingList?.items?.indexOf(viewModel.selectedItem.value),
                size = viewModel.currentShoppingList?.items?.size
            )
            val storeId = store.id
            val profileType = StoreTypes.getStoreTypeFromProfileId(store.profileId)
            val profileTypeId = profileType.id
            // An empty ean list opens the discount sheet; a null list makes `null == true` false
            // and opens the offer sheet, as does a non-empty one.
            if (offer.eans?.isEmpty() == true) {
                MainActivity.getMainActivity(context)?.openDiscountDetailBottomSheet(discount = with(OfferModels) { offer.toDiscount() }.copy(isSelected = true), storeId = storeId, profileId = profileTypeId)
            } else {
                MainActivity.getMainActivity(context)?.openOfferDetailBottomSheet(offer = offer.copy(isSelected = true), storeId = storeId, profileId = profileTypeId)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        recipeViewModel.happyReviewEvent.observe(viewLifecycleOwner) {
            MainActivity.getMainActivity(context)?.openHappyReviewBottomSheet()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Saving on every view teardown persists the edits however the screen is left.
        viewModel.save()
        disposables.clear()
    }

    private fun navigateBackAndDelete() {
        // Without a selected item nothing is deleted and the screen stays open.
        val itemId = viewModel.selectedItem.value?.itemId ?: return

        // Under ShoppingListDetailsFragment the item is soft deleted through the shared view model
        // and its name is sent as a fragment result; any other parent deletes through this
        // fragment's view model.
        if (parentFragment is ShoppingListDetailsFragment) {
            shoppingListDetailViewModel.softDeleteWithId(itemId = itemId)
            setFragmentResult(
                ShoppingListDetailsFragment.FRAGMENT_RESULT_ARTICLE_DELETED_KEY,
                bundleOf(ShoppingListDetailsFragment.FRAGMENT_RESULT_ARTICLE_DELETED_VALUE to binding.nameContent.text.toString())
            )
        } else {
            viewModel.deleteItem()
        }

        parentFragmentManager.popBackStack()
    }

    private fun showEditPop(anchor: View, items: List<String>) {
        // Clearing focus commits pending name and amount edits through the focus listeners before
        // the popup takes over.
        binding.amountContent.clearFocus()
        binding.nameContent.clearFocus()
        context?.let { hideKeyboard(it, binding.editRoot) }
        EditItemPop.show(
            anchor = anchor,
            width = anchor.width,
            height = if (anchor == binding.categoryContent) {
                anchor.height * CATEGORY_HEIGHT_MULTIPLIER
            } else {
                anchor.height * DEFAULT_HEIGHT_MULTIPLIER
            },
            items = items,
            callback = object : EditItemPop.Callback {
                override fun onClick(item: String) {
                    // The anchor's identity decides which view model change a picked entry applies
                    // to.
                    if (anchor == binding.unitContent) {
                        viewModel.changeUnits(item)
                    }
                    if (anchor == binding.categoryContent) {
                        viewModel.changeCategory(item)
                    }
                }

                override fun onDismiss() {
                }
            }
        )
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val itemId = item?.itemId
        if (itemId == R.id.action_remove) {
            navigateBackAndDelete()
        }

        // Every menu click is reported as handled, even ids other than action_remove.
        return true
    }

    /**
     * Wraps a recipe as the ManageSaveRecipe value that drives the save sheet.
     */
    private data class ManageSaveRecipeData(override val recipe: RecipeV2.Recipe) : ManageSaveRecipe()

    object EditItemPop {
        /**
         * Returns a function that swaps the popup's entries and refreshes them; this fragment
         * ignores it.
         */
        fun show(anchor: View, width: Int, height: Int, items: List<String>, callback: Callback): (List<String>) -> Unit {
            val adapter = Adapter().apply { this.items = items }
            val popup = ListPopupWindow(anchor.context)
            popup.setAdapter(adapter)
            popup.anchorView = anchor
            popup.isModal = true
            popup.width = width
            popup.height = height
            // The popup closes first, then onClick gets the picked string; onDismiss runs only
            // after a pick, not when the popup is dismissed another way.
            popup.setOnItemClickListener { _, _, position, _ ->
                popup.dismiss()
                callback.onClick(adapter.items[position])
                callback.onDismiss()
            }
            popup.show()

            return { list ->
                adapter.items = list
                adapter.notifyDataSetChanged()
            }
        }

        interface Callback {
            fun onClick(item: String)
            fun onDismiss()
        }

        private class Adapter : BaseAdapter() {
            var items: List<String> = emptyList()

            /**
             * Every row reports id 1, so rows are told apart only by position, as the click
             * listener does.
             */
            override fun getItemId(position: Int): Long = 1L

            override fun getItem(position: Int): String {
                return items[position]
            }

            override fun getCount(): Int {
                return items.size
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // Recycled rows are reused; the inflated layout must contain a TextView with id
                // title.
                val view = convertView ?: LayoutInflater
                    .from(parent.context)
                    .inflate(
                        R.layout.item_shopping_list_popup_change_sorting,
                        parent,
                        false
                    )

                val item = getItem(position)
                view.findViewById<TextView>(R.id.title).text = item
                return view
            }
        }
    }

    companion object {
        const val TAG = "ShoppingListEditFragment"
        private const val KEY_EDIT_REQUEST = "editRequest"

        /**
         * Popup height in multiples of the anchor's height: 4 for categories, 6 for units.
         */
        private const val CATEGORY_HEIGHT_MULTIPLIER = 4
        private const val DEFAULT_HEIGHT_MULTIPLIER = 6

        /**
         * The only way to supply the argument that onCreate requires.
         */
        fun newInstance(editRequest: ShoppingListItemEditRequest): ShoppingListEditFragment = ShoppingListEditFragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_EDIT_REQUEST, editRequest)
            }
        }

        /**
         * requireAll means this adapter runs only when a layout sets both attributes.
         */
        @BindingAdapter(
            requireAll = true,
            value = [
                "alertOffer",
                "alertItem"
            ]
        )
        @JvmStatic
        fun bindAlertOffer(textView: TextView, offer: StoreOffer?, item: Pair<Boolean, String>?) {
            offer?.let {
                val alertItem = item ?: return
                if (!alertItem.first && alertItem.second.isNotEmpty()) {
                    textView.text =
                        textView.context.getString(
                            R.string.label_offer_not_valid
                        ) + alertItem.second + "."
                }
            } ?: run { textView.text = textView.context.getString(R.string.label_offer_alert_expired) }
        }
    }
}
