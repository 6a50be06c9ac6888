/*
 * Shows a sheet where the user picks favourites to add to one shopping list. onViewCreated joins
 * the shopping list stream with the favourites stream, optionally sorts favourites by text, and
 * passes each result to FavouriteShoppingListAdapter. The adapter splits favourites into addable
 * and already-present rows and keeps the user's selection in checkedItems. It reports the
 * selection and the addable set through two callbacks, which enable the add button and change the
 * title. Pressing add sends checkedItems to ShoppingListDetailViewModel, logs the result, tells
 * the dismiss listener and closes the sheet.
 */
package se.valsanix.handla.shoppinglists

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import se.valsanix.handla.BindableViewHolder
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.analytics.logAddFavouriteItemToShoppingList
import se.valsanix.handla.analytics.logFavouriteAddedToShoppingList
import se.valsanix.handla.databinding.FragmentAddFavouritesToShoppinglistSheetBinding
import se.valsanix.handla.databinding.ItemFavouriteShoppinglistBinding
import se.valsanix.handla.databinding.ItemIngredientHeaderShoppinglistBinding
import se.valsanix.handla.databinding.ItemIngredientTitleShoppinglistBinding
import se.valsanix.handla.extensions.rotate
import se.valsanix.handla.shoppinglists.viewmodel.FavouritesViewModel
import se.valsanix.handla.shoppinglists.viewmodel.ShoppingListDetailViewModel
import timber.log.Timber
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named

@AndroidEntryPoint
class AddFavouritesToShoppingListSheetFragment : Hilt_AddFavouritesToShoppingListSheetFragment() {

    companion object {

        private const val ARG_SHOPPING_LIST_ID = "shoppingList"

        /**
         * Stores the id as a Serializable argument so listId can read it back after recreation;
         * without this factory listId is null and the non-null assertions in onViewCreated and
         * handleButtonClick throw.
         */
        fun newInstance(shoppingListId: UUID) = AddFavouritesToShoppingListSheetFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_SHOPPING_LIST_ID, shoppingListId)
            }
        }

        const val TAG = "AddFavouritesToShoppingListSheetFragment"
    }

    /**
     * Read in onViewCreated for the flag that selects alphabetical sorting of favourites.
     */
    @Inject @Named("AppPreferences") lateinit var appPrefs: SharedPreferences

    override val list
        get() = _binding.list

    override val button
        get() = _binding.add

    override val addContainer
        get() = _binding.addContainer

    private val viewModel by viewModels<FavouritesViewModel>()
    private val shoppingListDetailViewModel by viewModels<ShoppingListDetailViewModel>()

    private val disposables = CompositeDisposable()

    private lateinit var _binding: FragmentAddFavouritesToShoppinglistSheetBinding

    override val sheetRoot
        get() = _binding.container

    /**
     * Casts the list's adapter, so it relies on onViewCreated having installed a
     * FavouriteShoppingListAdapter first.
     */
    override fun handleButtonClick() {
        onAddRowClick(_binding.list.adapter as FavouriteShoppingListAdapter, listId!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddFavouritesToShoppinglistSheetBinding.inflate(inflater, container, false)
        // Starts disabled; the adapter's selection callback enables it once at least one favourite
        // is checked.
        _binding.add.isEnabled = false
        return _binding.root
    }

    /**
     * Re-read from arguments on each access; null when the fragment was not built through
     * newInstance.
     */
    private val listId: UUID?
        get() = (arguments?.getSerializable(ARG_SHOPPING_LIST_ID) as UUID?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding.icaSpinner.rotate()
        // While an article lookup is loading, the add label is swapped for the rotating spinner.
        shoppingListDetailViewModel.isLoadingAiArticle.observe(viewLifecycleOwner) { isLoading ->
            _binding.addText.visibility = if (isLoading) View.GONE else View.VISIBLE
            _binding.icaSpinner.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        val sortFavouritesAlphabetical: Boolean = appPrefs.getBoolean(AccountRepository.KEY_ALPHABETICAL_ORDER_FAVOURITES, false)
        val favouritesViewModel  = viewModel
        val shoppingListId = listId
        // The first callback receives checkedItems after each selection change, the second the
        // addable favourites after each rebuild; an empty addable list with a known id means every
        // favourite is already on the shopping list.
        val adapter = FavouriteShoppingListAdapter(requireContext(), fun(items: List<Favourite>) {
            _binding.add.isEnabled = items.isNotEmpty()
            _binding.addText.isEnabled = items.isNotEmpty()
        }, fun(items: List<Favourite>) {
            if (items.isEmpty() && shoppingListId != null) {
                _binding.title.text = context?.getString(R.string.label_favourites_all_added)
            }
        })
        _binding.list.adapter = adapter
        // switchMap drops the previous favourites subscription whenever the shopping list emits
        // again, so each pair combines the latest list with the latest favourites.
        // distinctUntilChanged compares each pair with the previous one by equals and skips
        // repeats. Work runs on the io scheduler and results arrive on the main thread because
        // they touch views.
        disposables += shoppingListDetailViewModel.getShoppingList(shoppingListId!!)
            .switchMap { shoppingList ->
                viewModel.favouriteList()
                    .map { favourites ->
                        (if (sortFavouritesAlphabetical) {
                            // Case is ignored, so apple sorts before Banana.
                            favourites.sortedWith(
                                compareBy(String.CASE_INSENSITIVE_ORDER) { it.text }
                            )
                        } else {
                            favourites
                        }) to shoppingList
                    }
            }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
            {
                _binding.progress.visibility = View.GONE
                // With no favourites at all the sheet switches to the empty state instead of
                // building rows.
                if (it.first.isEmpty()) {
                    setEmptyState()
                } else {
                    adapter.initializeAdapter(it.first, it.second.items)
                }
            },
            {
                // Errors are only logged and end the stream; if nothing was emitted before, the
                // progress indicator stays visible.
                Timber.e(it, "Error reading shoppingList")
            }
        )
    }

    override fun onDestroyView() {
        // clear disposes the subscription so it cannot write to the old binding after the view is
        // gone, while leaving the container usable for the next onViewCreated.
        disposables.clear()
        super.onDestroyView()
    }

    private fun onAddRowClick(adapter: FavouriteShoppingListAdapter, listId: UUID) {
        // The completion block gets a list of shopping list items. Its size is logged against
        // totalAddableItems, then each item is logged. The listener, if set, receives the same
        // list before the sheet is dismissed.
        shoppingListDetailViewModel.addFavoriteItems(adapter.checkedItems, listId) {
            logFavouriteAddedToShoppingList(listId, it.size, adapter.totalAddableItems)

            it.forEach { item ->
                logAddFavouriteItemToShoppingList(listId, item)
            }

            dialogDismissListener?.onDismiss(it)
            dismiss()
        }
    }

    private var dialogDismissListener: OnDialogDismissListener? = null

    fun setDialogDismissListener(listener: OnDialogDismissListener) {
        dialogDismissListener = listener
    }

    /**
     * Replaces the list and add button with an empty view that offers navigation and cancel.
     */
    private fun setEmptyState() {
        _binding.list.visibility = View.GONE
        _binding.addContainer.visibility = View.GONE
        _binding.emptyRoot.visibility = View.VISIBLE

        _binding.title.text = context?.getString(R.string.label_empty_title_favourite)

        _binding.navigateToFavourite.setOnClickListener { v ->
            MainActivity.getMainActivity(v.context)?.let {
                it.navigateTo(R.id.nav_shopping_list, null, 1, false)
            }
        }
        _binding.cancelRoot.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Holds one flat row list, viewTypes, where each pair is a row type plus its payload: the
     * addable count for the header, a title string, or a Favourite.
     */
    class FavouriteShoppingListAdapter(
        val context: Context,
        val callback: (items: List<Favourite>) -> Unit,
        val callbackAddable: (items: List<Favourite>) -> Unit
    ) : RecyclerView.Adapter<BindableViewHolder<out ViewDataBinding>?>() {

        private val viewTypes = mutableListOf<Pair<Int, Any>>()
        /**
         * Selection read by the fragment when adding; only addable favourites enter it, through
         * item or header checkboxes.
         */
        val checkedItems = mutableListOf<Favourite>()
        private val itemsNonAddable = mutableListOf<Favourite>()
        private val itemsAddable = mutableListOf<Favourite>()

        companion object {
            const val VIEW_TYPE_HEADER = 0
            const val VIEW_TYPE_TITLE = 1
            const val VIEW_TYPE_ITEM = 2
            const val VIEW_TYPE_NO_ADD_ITEM = 3
        }

        init {
            // Each row's id is its position (see getItemId), so ids follow positions rather than
            // favourites.
            setHasStableIds(true)
        }

        val totalAddableItems
            get() = itemsAddable.size

        /**
         * A favourite counts as present when some unchecked shopping list item matches it, either
         * by an equal nonzero articleId with an equal EAN or by a title equal to the favourite
         * text. The addable filter is the exact negation, so each favourite lands in exactly one
         * list. Example: favourites milk, eggs and bread, with an unchecked list item titled eggs,
         * give HEADER(2), ITEM milk, ITEM bread, TITLE, NO_ADD eggs. If eggs were checked on the
         * list, all three would be addable.
         */
        fun initializeAdapter(favourites: List<Favourite>, shoppingListItems: List<ShoppingListItem>) {
            viewTypes.clear()
            itemsNonAddable.clear()
            itemsAddable.clear()
            itemsNonAddable.addAll(favourites.filter { newItem ->
                shoppingListItems.any {
                    ((it.articleId != 0 && it.articleId == newItem.articleId && it.productEan == newItem.articleEan) || (it.title == newItem.text)) && !it.isChecked
                }
            })

            itemsAddable.addAll(favourites.filter { newItem ->
                shoppingListItems.all {
                    !((it.articleId != 0 && it.articleId == newItem.articleId && it.productEan == newItem.articleEan) || (it.title == newItem.text)) || it.isChecked
                }
            })

            if (itemsAddable.isNotEmpty()) {
                viewTypes.add(Pair(VIEW_TYPE_HEADER, itemsAddable.size))
            }
            viewTypes.addAll(itemsAddable.map { Pair(VIEW_TYPE_ITEM, it) })

            if (itemsNonAddable.isNotEmpty()) {
                viewTypes.add(Pair(VIEW_TYPE_TITLE, context.getString(R.string.label_favourites_that_exists)))
                viewTypes.addAll(itemsNonAddable.map { Pair(VIEW_TYPE_NO_ADD_ITEM, it) })
            }

            // checkedItems is not cleared here, so a selection of still-addable items survives a
            // re-emission. Reporting it again keeps the add button's enabled state in step.
            checkedItems.retainAll(itemsAddable)
            callback(checkedItems)
            callbackAddable(itemsAddable)
            notifyDataSetChanged()
        }

        /**
         * Treats every favourite as addable and resets the selection; unlike initializeAdapter it
         * adds the header even when the list is empty.
         */
        fun initializeAdapterWithoutNonAddable(favourites: List<Favourite>) {
            viewTypes.clear()
            checkedItems.clear()
            itemsAddable.clear()
            itemsAddable.addAll(favourites)

            viewTypes.add(Pair(VIEW_TYPE_HEADER, itemsAddable.size))
            viewTypes.addAll(favourites.map { Pair(VIEW_TYPE_ITEM, it) })
            callback(emptyList())
            callbackAddable(itemsAddable)
            notifyDataSetChanged()
        }

        /**
         * Row 0 is the header whenever item rows exist, so refreshing it updates its all-marked
         * checkbox.
         */
        private fun checkItem(item: Favourite, isChecked: Boolean) {
            if (isChecked) {
                checkedItems.add(item)
            } else {
                checkedItems.remove(item)
            }
            callback(checkedItems)

            notifyItemChanged(0)
        }

        override fun getItemCount(): Int = viewTypes.size

        override fun getItemViewType(position: Int): Int =
            viewTypes[position].first

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
                : BindableViewHolder<out ViewDataBinding> {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                VIEW_TYPE_HEADER -> {
                    val binding =
                        ItemIngredientHeaderShoppinglistBinding.inflate(inflater, parent, false)
                    // Checking the header selects every addable favourite; unchecking clears the
                    // whole selection. A full refresh then redraws every item checkbox.
                    binding.checkBox.setOnClickListener {
                        if (binding.checkBox.isChecked) {
                            // Skip items that are already checked to avoid duplicates
                            checkedItems.addAll(itemsAddable.filterNot { it in checkedItems })
                        } else {
                            checkedItems.clear()
                        }
                        callback(checkedItems)
                        notifyDataSetChanged()
                    }

                    BindableViewHolder(binding)
                }

                VIEW_TYPE_TITLE -> {
                    val binding =
                        ItemIngredientTitleShoppinglistBinding.inflate(inflater, parent, false)
                    BindableViewHolder(binding)
                }

                // Present favourites get no click listener, and their checkbox is hidden when
                // bound.
                VIEW_TYPE_NO_ADD_ITEM -> {
                    val binding =
                        ItemFavouriteShoppinglistBinding.inflate(inflater, parent, false)
                    BindableViewHolder(binding)
                }

                else -> {
                    val binding = ItemFavouriteShoppinglistBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                    // Reads the favourite bound to this row at click time, so a recycled holder
                    // reports its current item.
                    binding.checkBox.setOnClickListener { view ->
                        val vbinding = DataBindingUtil.findBinding<ItemFavouriteShoppinglistBinding>(view)!!
                        checkItem(vbinding.favourite!!, vbinding.checkBox.isChecked)
                    }

                    BindableViewHolder(binding)
                }
            }
        }

        override fun onBindViewHolder(
            holder: BindableViewHolder<out ViewDataBinding>,
            position: Int
        ) {
            when (getItemViewType(position)) {
                VIEW_TYPE_HEADER -> {
                    val binding: ItemIngredientHeaderShoppinglistBinding =
                        holder.binding as ItemIngredientHeaderShoppinglistBinding
                    binding.count = viewTypes[position].second as Int
                    // The header shows as checked only when every addable favourite is selected.
                    binding.allMarked = checkedItems.containsAll(itemsAddable)
                    binding.checkBox.isChecked = checkedItems.containsAll(itemsAddable)
                }

                VIEW_TYPE_TITLE -> {
                    val binding: ItemIngredientTitleShoppinglistBinding =
                        holder.binding as ItemIngredientTitleShoppinglistBinding
                    binding.title.text = viewTypes[position].second as String
                }

                VIEW_TYPE_NO_ADD_ITEM -> {
                    val binding: ItemFavouriteShoppinglistBinding =
                        holder.binding as ItemFavouriteShoppinglistBinding
                    binding.favourite = viewTypes[position].second as Favourite
                    // Only the first character is title-cased, so milk becomes Milk.
                    binding.item.text = (viewTypes[position].second as Favourite).text.replaceFirstChar {
                        it.titlecase(Locale.ROOT)
                    }
                    binding.checkBox.visibility = View.GONE
                    binding.checkMark.visibility = View.VISIBLE
                }

                else -> {
                    val binding: ItemFavouriteShoppinglistBinding =
                        holder.binding as ItemFavouriteShoppinglistBinding
                    val favourite = viewTypes[position].second as Favourite
                    binding.favourite = favourite
                    binding.item.text = favourite.text.replaceFirstChar {
                        it.titlecase(Locale.ROOT)
                    }
                    // Checkbox state is reset from checkedItems on every bind, since holders are
                    // reused across favourites.
                    binding.checkBox.isChecked = checkedItems.contains(favourite)
                }
            }
        }

        override fun getItemId(position: Int): Long = position.toLong()
    }

    /**
     * Has a single abstract method, so callers may pass a lambda; it receives the list handed back
     * after adding.
     */
    fun interface OnDialogDismissListener {

        fun onDismiss(favourites: List<ShoppingListItem>)
    }
}
