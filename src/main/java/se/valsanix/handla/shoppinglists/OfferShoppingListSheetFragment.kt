/*
 * A bottom sheet that lets the user pick an existing shopping list or create a new one, then saves
 * a set of store offers into that list. The caller passes the offers, and optionally a recipe,
 * through show; an open event is logged when a recipe is set. The view model's list stream runs on
 * an io thread and is rendered on the main thread under a title header. Tapping a row and creating
 * a list in the dialog both end in onShoppingListSelected, which saves the offers, notifies the
 * listener and dismisses. The subscription is held in a CompositeDisposable that is cleared when
 * the view is destroyed.
 */
package se.valsanix.handla.shoppinglists

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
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
import se.valsanix.handla.analytics.logShoppingListOpen
import se.valsanix.handla.databinding.DialogSingleEditTextItemBinding
import se.valsanix.handla.databinding.FragmentOfferShoppingListBottomSheetBinding
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.shoppinglists.adapter.ShoppingListItemAdapter
import se.valsanix.handla.shoppinglists.adapter.TitleHeaderItem
import se.valsanix.handla.stores.offers.models.OfferModels
import timber.log.Timber

@AndroidEntryPoint
class OfferShoppingListSheetFragment : Hilt_OfferShoppingListSheetFragment() {

    companion object {
        const val TAG = "OfferShoppingListSheetFragment"
        fun newInstance() = OfferShoppingListSheetFragment()
    }

    /**
     * Created in onCreateView, so showCreateShoppingListDialog and updateShoppingLists must not
     * run before the view exists.
     */
    private lateinit var adapter: ShoppingListItemAdapter
    private lateinit var binding: FragmentOfferShoppingListBottomSheetBinding
    private val shoppingListViewModel by viewModels<ShoppingListBottomSheetViewModel>()

    private val disposables = CompositeDisposable()
    private var shoppingListSelectedListener: OnShoppingListSelectedListener? = null
    private var cancelListener: DialogInterface.OnCancelListener? = null

    /**
     * Set by show before the sheet appears and read on selection; it stays empty when the plain
     * show override is used.
     */
    private var offers: List<OfferModels.StoreOffer> = emptyList()

    @Inject
    lateinit var capHelper: CapHelper

    /**
     * These view overrides read binding, so they are valid only after onCreateView has inflated
     * it.
     */
    override val list: View get() = binding.shoppingList

    override val button: View get() = binding.createNew

    override val addContainer: View get() = binding.addContainer

    override val sheetRoot: ViewGroup get() = binding.shoppinglistBottomSheet

    /**
     * The create button opens the naming dialog instead of selecting a list directly.
     */
    override fun handleButtonClick() {
        showCreateShoppingListDialog(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOfferShoppingListBottomSheetBinding.inflate(inflater, container, false)
        // Row taps are routed through the method reference into onShoppingListSelected.
        adapter = ShoppingListItemAdapter(this::onShoppingListSelected)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.shoppingList.apply {
            layoutManager = LinearLayoutManager(this@OfferShoppingListSheetFragment.context)
            adapter = this@OfferShoppingListSheetFragment.adapter
        }
        // If the drawable cannot be loaded, no divider decoration is added.
        ContextCompat.getDrawable(view.context, R.drawable.inset_small_divider)?.let { drawable ->
            binding.shoppingList.addItemDecoration(
                DividerItemDecoration(drawable, RecyclerView.VERTICAL, arrayOf(
                    R.layout.item_title_header, R.layout.item_new
                ))
            )
        }

        // Subscribes only after the adapter is attached, because each emission writes into that
        // adapter.
        subscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, leaves the container usable, so a recreated view can subscribe
        // again.
        disposables.clear()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.onCancel(dialog)
    }

    fun setOnShoppingListSelectedListener(listener: OnShoppingListSelectedListener) {
        shoppingListSelectedListener = listener
    }

    fun setOnCancelListener(listener: DialogInterface.OnCancelListener) {
        cancelListener = listener
    }

    fun subscribe() {
        // distinctUntilChanged skips an emission equal to the previous one, so the adapter is not
        // rebuilt for nothing.
        disposables += shoppingListViewModel.shoppingLists
            .toFlowable().distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                updateShoppingLists(it)
            }, {
                // After an error the stream ends, and the list stops updating until subscribe runs
                // again.
                Timber.e(it, "Error reading shoppingList")
            })
    }

    private fun updateShoppingLists(shoppingLists: List<ShoppingList>) {
        // The header always sits at position 0, so three shopping lists give the adapter four
        // items of mixed types.
        adapter.shoppingLists = mutableListOf<Any>().apply {
            add(TitleHeaderItem(getString(R.string.label_add_list)))
            addAll(shoppingLists)
        }
        adapter.notifyDataSetChanged()
    }

    fun show(offers: List<OfferModels.StoreOffer>, manager: FragmentManager, tag: String?) {
        // Returns early when the fragment is already added, so it is never shown twice and its
        // offers are not overwritten.
        if (isAdded) return

        // The local copy allows a smart cast of the mutable property in the null check.
        val recipe = recipe
        val sponsorship = recipe?.details?.sponsorship
        if (recipe != null) {
            logShoppingListOpen(
                recipe.id,
                recipe.title,
                context = "bild",
                supplierName = sponsorship?.supplierName,
                supplierId = sponsorship?.supplierId
            )
        }

        // Offers are stored before showing, so they are in place when the user picks a list.
        this.offers = offers
        super.show(manager, tag)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Delegates with an empty offer list.
        show(emptyList(), manager, tag)
    }

    fun setRecipeOriginDetails(recipe: RecipeV2.Recipe) {
        // Must be called before show for the open event to be logged with this recipe.
        this.recipe = recipe
    }

    internal fun onShoppingListSelected(shoppingList: ShoppingList) {
        // associateWith maps every offer to null, so offers [a, b] become {a=null, b=null}; recipe
        // info is passed only when a recipe was set, otherwise null.
        shoppingListViewModel.saveOffersToShoppingList(offers.associateWith { null }, shoppingList.listId,
            this.recipe?.let { listOf(RecipeInfo(it.id, null, null)) }, null)
        shoppingListSelectedListener?.onShoppingListSelected(shoppingList)
        dismiss()
    }

    private fun showCreateShoppingListDialog(context: Context) {

        // Counts only ShoppingList entries and leaves out the header, so four adapter items give
        // 3.
        val listSize = (adapter.shoppingLists.filterIsInstance<ShoppingList>()).size
        // When capHelper refuses, the dialog is not shown; with no activity attached, the cap
        // check is skipped.
        if (activity != null && !capHelper.canCreateShoppingList(listSize, requireActivity())) {
            return
        }

        val dialogBinding = DialogSingleEditTextItemBinding.inflate(LayoutInflater.from(context))
        val editText = dialogBinding.editText
        val defaultListTitle = shoppingListViewModel.defaultShoppingListTitle()
        editText.setText(defaultListTitle, TextView.BufferType.NORMAL)

        val contextThemeWrapper = ContextThemeWrapper(context, R.style.MaterialDesignDialog)
        val builder = MaterialAlertDialogBuilder(contextThemeWrapper)
        builder.setTitle(R.string.label_shopping_list_create_title)
        builder.setMessage(R.string.label_shopping_list_create_message)
        builder.setView(dialogBinding.root)
        // The title is trimmed, and a blank one goes through the createNew overload without a
        // title. Either branch logs the new list and selects it, which saves the offers and
        // dismisses the sheet.
        builder.setPositiveButton(R.string.label_shopping_list_create_button) { _, _ ->
            val newTitle = editText.text.toString().trim()
            if (newTitle.isNotBlank()) {
                shoppingListViewModel.createNew(newTitle) {
                    logCreateShoppingList(it.listId)
                    onShoppingListSelected(it)
                }
            } else {
                shoppingListViewModel.createNew {
                    logCreateShoppingList(it.listId)
                    onShoppingListSelected(it)
                }
            }
        }
        // Cancelling the dialog does nothing, so the sheet stays open for another choice.
        builder.setNegativeButton(R.string.label_avbryt) { _, _ ->
            // ignore
        }
        builder.setOnCancelListener {
            // ignore
        }
        builder.show()
    }

    /**
     * Read by show for logging and by onShoppingListSelected for the recipe info.
     */
    private var recipe: RecipeV2.Recipe? = null

    interface OnShoppingListSelectedListener {
        fun onShoppingListSelected(shoppingList: ShoppingList)
    }

}
