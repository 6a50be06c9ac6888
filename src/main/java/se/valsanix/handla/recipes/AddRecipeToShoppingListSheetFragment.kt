/*
 * Shows a bottom sheet that lists a recipe's ingredients with checkboxes and passes the items the
 * user picks to ShoppingListRecipeSheetFragment. newInstance stores the recipe id, name and
 * ingredient groups in the arguments Bundle, and onViewCreated reads them back to build the
 * adapter. The adapter starts with every unique ingredient checked and reports each change to the
 * checked set through a callback that enables the add button only while something is checked.
 * Pressing add opens the next sheet with the checked items and then dismisses this one. That
 * sheet's dismissal, with the chosen shopping list, is forwarded to the listener given to
 * setDialogDismissListener.
 */
package se.valsanix.handla.recipes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import se.valsanix.handla.BindableViewHolder
import se.valsanix.handla.R
import se.valsanix.handla.accounts.ui.BottomSheetWithStickyButton
import se.valsanix.handla.databinding.FragmentAddRecipeToShoppinglistSheetBinding
import se.valsanix.handla.databinding.ItemIngredientHeaderShoppinglistBinding
import se.valsanix.handla.databinding.ItemIngredientShoppinglistBinding
import se.valsanix.handla.databinding.ItemIngredientTitleShoppinglistBinding
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListRecipeSheetFragment

class AddRecipeToShoppingListSheetFragment : BottomSheetWithStickyButton() {

    /**
     * Set through setDialogDismissListener; while it is null, the shopping list chosen in the next
     * sheet is not passed on.
     */
    private var addRecipeToShoppingListListener: OnDialogDismissListener? = null

    /**
     * Assigned in onCreateView; the view getters below read it, so they must not be called before
     * the view is inflated.
     */
    private lateinit var binding: FragmentAddRecipeToShoppinglistSheetBinding

    /**
     * These are the views the base sheet needs for its sticky-button layout, all taken from the
     * inflated binding.
     */
    override val list: View get() = binding.list
    override val button: View get() = binding.add
    override val addContainer: View get() = binding.addContainer
    override val sheetRoot: ViewGroup get() = binding.container

    /**
     * The add button's click is wired in onViewCreated to the two-argument overload instead of
     * this one.
     */
    override fun handleButtonClick() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddRecipeToShoppinglistSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the fragment was created without arguments; newInstance always stores
        // the id.
        val recipeId = arguments?.getLong(ARG_RECIPE_ID)!!

        binding.nestedScrollView.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        binding.nestedScrollView.isFocusable = true
        binding.nestedScrollView.isFocusableInTouchMode = true

        // newInstance always stores this list, so a missing value throws here.
        val ingredients =
            arguments?.getParcelableArrayList<RecipeV2.IngredientGroup>(ARG_RECIPE_INGREDIENTS)!!

        // The callback runs on every change to the checked set, including during the adapter's
        // init. The button therefore follows the selection from the start: disabled when nothing
        // is checked, enabled once anything is.
        val adapter = IngredientAdapter(requireContext(), ingredients) {
            binding.add.isEnabled = (it.isNotEmpty())
        }
        binding.list.adapter = adapter

        // The adapter is passed along so that checkedItems is read when the button is clicked, not
        // when the listener is set.
        binding.add.setOnClickListener { handleButtonClick(recipeId, adapter) }
    }

    /**
     * Returns the fragment itself so the call can be chained after newInstance.
     */
    fun setDialogDismissListener(listener: OnDialogDismissListener): AddRecipeToShoppingListSheetFragment {
        this@AddRecipeToShoppingListSheetFragment.addRecipeToShoppingListListener = listener
        return this@AddRecipeToShoppingListSheetFragment
    }

    /**
     * The next sheet is shown on parentFragmentManager before this sheet dismisses itself. Its
     * dismiss listener forwards the shopping list to whatever listener this fragment holds at that
     * moment.
     */
    private fun handleButtonClick(recipeId: Long, adapter: IngredientAdapter) {
        ShoppingListRecipeSheetFragment.newInstance(
            recipeId,
            arguments?.getString(ARG_RECIPE_NAME),
            adapter.checkedItems
        )
            .setDismissListener(object : ShoppingListRecipeSheetFragment.OnDialogDismissListener {
                override fun onDismiss(shoppingList: ShoppingList) {
                    addRecipeToShoppingListListener?.onDismiss(shoppingList)
                }
            })
            .show(parentFragmentManager, ShoppingListRecipeSheetFragment.TAG)
        dismiss()
    }

    /**
     * Flattens the groups into rows: one header with the total count, then for each group a title
     * row followed by its ingredient rows. Checked state lives in checkedItems, not in the views.
     */
    private class IngredientAdapter(
        context: Context,
        ingredients: List<RecipeV2.IngredientGroup>,
        val callback: (checkedItems: List<RecipeV2.IngredientItem>) -> Unit
    ) : RecyclerView.Adapter<BindableViewHolder<out ViewDataBinding>>() {

        companion object {
            const val VIEW_TYPE_HEADER = 0
            const val VIEW_TYPE_TITLE = 1
            const val VIEW_TYPE_ITEM = 2
        }

        // Each row: view type paired with its data (count, group title or ingredient)
        private val viewTypes = mutableListOf<Pair<Int, Any?>>()

        /**
         * Deduplicated with equals, so an ingredient listed in two groups counts once for
         * select-all, but it still appears as two rows.
         */
        private val allUniqueItems: List<RecipeV2.IngredientItem>
        val checkedItems: MutableList<RecipeV2.IngredientItem> = mutableListOf()

        init {
            allUniqueItems =
                ingredients.flatMap { it.ingredients ?: emptyList() }.distinct()

            // The count sums raw group sizes without deduplication. For example, groups of 3 and 2
            // that share one item give 5, while allUniqueItems holds 4.
            viewTypes.add(Pair(VIEW_TYPE_HEADER, ingredients.sumOf { it.ingredients?.size ?: 0 }))

            for (ingredient in ingredients) {
                // A null or empty group name falls back to a string resource.
                val title = if (ingredient.groupName.isNullOrEmpty())
                    context.getString(R.string.label_shopping_unmarked_list)
                else
                    ingredient.groupName

                viewTypes.add(Pair(VIEW_TYPE_TITLE, title))
                viewTypes.addAll(ingredient.ingredients?.map { Pair(VIEW_TYPE_ITEM, it) }
                    ?: emptyList())
            }

            // The callback first reports an empty list, then each unique item is checked one at a
            // time. The final state is every unique ingredient checked.
            callback(emptyList())
            // Row ids are their positions, and rows never move after init.
            setHasStableIds(true)
            allUniqueItems.forEach { checkItem(it, true) }
        }

        /**
         * Each change reports the whole list to the callback and rebinds row 0, so the header's
         * all-marked state stays in step.
         */
        fun checkItem(item: RecipeV2.IngredientItem, isChecked: Boolean) {
            if (isChecked) {
                checkedItems.add(item)
            } else {
                // Removes only the first equal entry.
                checkedItems.remove(item)
            }
            callback(checkedItems)
            notifyItemChanged(0)
        }

        override fun getItemCount(): Int {
            return viewTypes.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<ViewDataBinding> {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                VIEW_TYPE_HEADER -> {
                    BindableViewHolder(
                        ItemIngredientHeaderShoppinglistBinding.inflate(
                            inflater,
                            parent,
                            false
                        ).apply {
                            // Checking the header replaces the selection with every unique item,
                            // and unchecking clears it. A full rebind then makes every row's
                            // checkbox match.
                            checkBox.setOnClickListener {
                                if (checkBox.isChecked) {
                                    checkedItems.clear()
                                    checkedItems.addAll(allUniqueItems)
                                } else {
                                    checkedItems.clear()
                                }
                                callback(checkedItems)
                                notifyDataSetChanged()
                            }
                        })
                }
                VIEW_TYPE_TITLE -> {
                    BindableViewHolder(
                        ItemIngredientTitleShoppinglistBinding.inflate(
                            inflater,
                            parent,
                            false
                        )
                    )
                }
                else -> {
                    BindableViewHolder(
                        ItemIngredientShoppinglistBinding.inflate(
                            inflater,
                            parent,
                            false
                        ).apply {
                            // The binding is found from the clicked view because holders are
                            // recycled. This way the ingredient is read at click time from
                            // whichever row is bound.
                            checkBox.setOnClickListener { view ->
                                val binding =
                                    DataBindingUtil.findBinding<ItemIngredientShoppinglistBinding>(
                                        view
                                    )!!
                                checkItem(binding.ingredient!!, binding.checkBox.isChecked)
                            }
                        }
                    )
                }
            }
        }

        override fun onBindViewHolder(
            holder: BindableViewHolder<out ViewDataBinding>,
            position: Int
        ) {
            when (getItemViewType(position)) {
                VIEW_TYPE_HEADER -> {
                    val binding = holder.binding as ItemIngredientHeaderShoppinglistBinding
                    binding.count = viewTypes[position].second as Int
                    // This is true when every unique item is checked, and also when there are no
                    // ingredients, because containsAll of an empty list is true.
                    binding.allMarked = checkedItems.containsAll(allUniqueItems)
                    binding.checkBox.isChecked = checkedItems.containsAll(allUniqueItems)
                }
                VIEW_TYPE_TITLE -> {
                    val binding = holder.binding as ItemIngredientTitleShoppinglistBinding
                    binding.title.text = viewTypes[position].second as String
                }
                else -> {
                    // The else branch handles VIEW_TYPE_ITEM rows, whose data is an
                    // IngredientItem.
                    val ingredient = viewTypes[position].second as RecipeV2.IngredientItem
                    val binding = holder.binding as ItemIngredientShoppinglistBinding
                    binding.checkBox.contentDescription = ingredient.text
                    binding.ingredient = ingredient
                    binding.checkBox.isChecked = checkedItems.contains(ingredient)
                }
            }
        }

        /**
         * The position serves as the id, matching the fixed row order set in init.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getItemViewType(position: Int): Int {
            return viewTypes[position].first
        }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnDialogDismissListener {
        fun onDismiss(shoppingList: ShoppingList)
    }

    companion object {
        const val TAG = "AddRecipeToShoppingListSheetFragment"

        private const val ARG_RECIPE_ID = "recipeId"
        private const val ARG_RECIPE_NAME = "recipeName"
        private const val ARG_RECIPE_INGREDIENTS = "ingredients"

        fun newInstance(
            recipeId: Long,
            recipeName: String?,
            ingredients: List<RecipeV2.IngredientGroup>
        ): AddRecipeToShoppingListSheetFragment {
            val fragment = AddRecipeToShoppingListSheetFragment()
            val args = Bundle()
            args.putLong(ARG_RECIPE_ID, recipeId)
            args.putString(ARG_RECIPE_NAME, recipeName)
            // At runtime the list must be a java.util.ArrayList, or this cast throws a
            // ClassCastException.
            args.putParcelableArrayList(ARG_RECIPE_INGREDIENTS, ingredients as ArrayList<RecipeV2.IngredientGroup>)
            fragment.arguments = args
            return fragment
        }
    }
}
