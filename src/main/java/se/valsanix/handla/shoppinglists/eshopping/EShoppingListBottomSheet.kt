/*
 * A bottom sheet that lets the user pick one shopping list. Lists go in through
 * setAvailableShoppingLists to a view model owned by the parent fragment, whose adapter the layout
 * binds. A row tap comes back through that view model's select event and goes on to the dismiss
 * listener.
 */
package se.valsanix.handla.shoppinglists.eshopping

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import dagger.hilt.android.AndroidEntryPoint

import se.valsanix.handla.DividerItemDecoration
import se.valsanix.handla.R
import se.valsanix.handla.databinding.DialogShopOnlineBinding
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.utils.SingleVoidLiveEvent

@AndroidEntryPoint
class EShoppingListBottomSheet : Hilt_EShoppingListBottomSheet() {
    companion object {
        fun newInstance() = EShoppingListBottomSheet()
        const val TAG = "e-Shopping_ChooseList"
    }

    interface OnDialogDismissListener {
        fun onDismiss(chosenShoppingList: ShoppingList)
    }

    /**
     * Set in onCreateView, so the view getters below throw if they are read before then.
     */
    private lateinit var binding: DialogShopOnlineBinding

    // The view model is shared with the parent fragment.
    private val viewModel by viewModels<EShoppingViewModel>(ownerProducer = { requireParentFragment() })

    private var dialogDismissListener: OnDialogDismissListener? = null

    /**
     * Fired from onAttach, which tells a caller when the parent fragment, and so the view model,
     * can be reached.
     */
    val fragmentCreatedListener = SingleVoidLiveEvent()

    fun setDialogDismissListener(listener: OnDialogDismissListener) {
        dialogDismissListener = listener
    }

    /**
     * Needs the sheet attached as a child fragment, because the view model lookup calls
     * requireParentFragment, which throws otherwise.
     */
    fun setAvailableShoppingLists(list: MutableList<ShoppingList>) {
        viewModel.setData(list)
    }

    override val list: View
        get() = binding.list
    override val button: View
        get() = binding.cancel

    override val addContainer: View
        get() = binding.buttonContainer

    override val sheetRoot: ViewGroup
        get() = binding.container

    /**
     * Cancel only closes the sheet, and no list is reported.
     */
    override fun handleButtonClick() {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogShopOnlineBinding.inflate(inflater, container, false)
        // Lets the layout's bindings to view model LiveData, such as the adapter, keep updating
        // while the sheet is shown.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the drawable can't be loaded, the list simply gets no divider.
        ContextCompat.getDrawable(binding.list.context, R.drawable.inset_small_divider)
            ?.let {
                binding.list.addItemDecoration(
                    DividerItemDecoration(
                        it,
                        1,
                        arrayOf(R.layout.item_title_header, R.layout.item_new),
                    ),
                )
            }

        // This observer is tied to the view lifecycle, so no choice is forwarded once the view is
        // destroyed. Nothing here dismisses the sheet.
        viewModel.shoppingListSelectListener.observe(
            viewLifecycleOwner,
            Observer { chosenShoppingList ->
                dialogDismissListener?.onDismiss(
                    chosenShoppingList = chosenShoppingList,
                )
            },
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentCreatedListener.call()
    }
}
