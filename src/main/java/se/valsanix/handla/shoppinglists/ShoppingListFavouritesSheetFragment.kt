/*
 * Shows the user's shopping lists in a dismissible sheet under a title header and hands the chosen
 * list back to a caller. Once the view exists, the view model's shoppingLists stream is subscribed
 * on the IO scheduler, and each emission replaces the adapter contents on the main thread. Tapping
 * a list, or creating one through the name dialog, calls the optional dismiss listener and then
 * closes the sheet. Subscriptions are held in a CompositeDisposable that is cleared when the view
 * is destroyed.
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
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import se.valsanix.handla.DividerItemDecoration
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logCreateShoppingList
import se.valsanix.handla.databinding.DialogSingleEditTextItemBinding
import se.valsanix.handla.databinding.FragmentOfferShoppingListBottomSheetBinding
import se.valsanix.handla.shoppinglists.adapter.ShoppingListItemAdapter
import se.valsanix.handla.shoppinglists.adapter.TitleHeaderItem
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class ShoppingListFavouritesSheetFragment : Hilt_ShoppingListFavouritesSheetFragment() {

    companion object {
        const val TAG = "ShoppingListFavouritesSheetFragment"

        fun newInstance() =
            ShoppingListFavouritesSheetFragment()
    }

    /**
     * Checked before the create dialog opens; a false answer stops the dialog from appearing.
     */
    @Inject lateinit var capHelper: CapHelper
    /**
     * The view model is scoped to this fragment, so it outlives configuration changes of the
     * sheet.
     */
    private val shoppingListViewModel by viewModels<ShoppingListBottomSheetViewModel>()
    /**
     * It is cleared rather than disposed, so the same container can accept the next subscription
     * if the view is created again.
     */
    private val disposables = CompositeDisposable()
    private lateinit var binding: FragmentOfferShoppingListBottomSheetBinding

    override val list: View
        get() = binding.shoppingList
    override val button: View
        get() = binding.createNew
    override val addContainer: View
        get() = binding.addContainer
    override val sheetRoot: ViewGroup
        get() = binding.shoppinglistBottomSheet
    override fun handleButtonClick() = showCreateShoppingListDialog(requireContext())

    private lateinit var adapter: ShoppingListItemAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentOfferShoppingListBottomSheetBinding.inflate(inflater, container, false)
        // The adapter is created here, before onViewCreated calls subscribe, because the
        // subscriber writes into it.
        adapter = ShoppingListItemAdapter(listener = this::onShoppingListSelected)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.shoppingList.layoutManager = LinearLayoutManager(context)
        binding.shoppingList.adapter = adapter
        // If the drawable cannot be loaded, no divider decoration is added and the list still
        // shows.
        ContextCompat.getDrawable(view.context, R.drawable.inset_small_divider)?.let {
            binding.shoppingList.addItemDecoration(
                DividerItemDecoration(
                    it,
                    1,
                    arrayOf(R.layout.item_title_header, R.layout.item_new)
                )
            )
        }
        // This runs after the adapter is attached, so the first emission lands in a RecyclerView
        // that is already bound.
        subscribe()
    }

    override fun onDestroyView() {
        // Updates stop before the binding's views go away, so the subscriber does not write to a
        // destroyed view.
        disposables.clear()
        super.onDestroyView()
    }

    fun interface OnDialogDismissListener {
        fun onDismiss(shoppingList: ShoppingList)
    }

    /**
     * This stays null until a caller sets it; a selection then only dismisses the sheet.
     */
    private var dialogDismissListener: OnDialogDismissListener? = null

    fun setDialogDismissListener(listener: OnDialogDismissListener) {
        dialogDismissListener = listener
    }

    /**
     * The listener runs first and the sheet is dismissed after, so the caller receives the list
     * before the sheet closes.
     */
    private fun onShoppingListSelected(shoppingList: ShoppingList) {
        dialogDismissListener?.onDismiss(shoppingList)
        dismiss()
    }

    fun subscribe() {
        // Each emission gets one header prepended, so three lists become four adapter items with
        // the header at position 0.
        disposables += shoppingListViewModel.shoppingLists
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { shoppingLists ->
                    adapter.shoppingLists = (
                        listOf(
                            TitleHeaderItem(binding.root.context.getString(R.string.label_add_list))
                        ) + shoppingLists
                    )
                    // The whole list is replaced, so every row is rebound.
                    adapter.notifyDataSetChanged()
                },
                { throwable ->
                    Timber.e(throwable, "Error reading shoppingList")
                }
            )
    }

    /**
     * The count leaves out the header item: a header plus 3 lists passes 3 to
     * canCreateShoppingList.
     */
    private fun showCreateShoppingListDialog(context: Context) {
        val currentActivity = activity
        // Without an activity the cap check is skipped and the dialog is still shown
        if (currentActivity != null && !capHelper.canCreateShoppingList(
                adapter.shoppingLists.filterIsInstance<ShoppingList>().size,
                currentActivity
            )
        ) {
            return
        }
        val dialogBinding =
            DialogSingleEditTextItemBinding.inflate(LayoutInflater.from(context))
        // The field is pre-filled with the default title, so the user can accept it unchanged.
        dialogBinding.editText.setText(
            shoppingListViewModel.defaultShoppingListTitle(),
            TextView.BufferType.NORMAL
        )
        val styledContext = ContextThemeWrapper(context, R.style.MaterialDesignDialog)
        MaterialAlertDialogBuilder(styledContext).apply {
            setTitle(R.string.label_shopping_list_create_title)
            setMessage(R.string.label_shopping_list_create_message)
            setView(dialogBinding.root)
            setPositiveButton(
                R.string.label_shopping_list_create_button
            ) { _: DialogInterface?, _: Int ->
                dialogBinding.editText.text.toString().trim()
                    .let { name ->
                        if (!name.isBlank()) {
                            // Input is trimmed first, so "  Milk " creates "Milk", while
                            // whitespace-only input goes to the overload that takes no name.
                            shoppingListViewModel.createNew(name) { shoppingList ->
                                logCreateShoppingList(shoppingList.listId)
                                // A newly created list is handled like a tap: it is logged, passed
                                // to the listener and the sheet is dismissed.
                                onShoppingListSelected(shoppingList)
                            }
                        } else {
                            shoppingListViewModel.createNew { shoppingList ->
                                logCreateShoppingList(shoppingList.listId)
                                onShoppingListSelected(shoppingList)
                            }
                        }
                    }
            }
            // Both cancel and back-press only close the dialog, and no list is created.
            setNegativeButton(
                R.string.label_avbryt
            ) { _: DialogInterface?, _: Int -> }
            setOnCancelListener { }
        }.show()
    }
}
