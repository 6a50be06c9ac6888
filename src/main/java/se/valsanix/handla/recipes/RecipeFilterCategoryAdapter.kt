/*
 * Shows one row per filter category, each with a title and a wrapping flexbox grid of that
 * category's options. The adapter holds the category list and a set of selected filters that is
 * shared with every row it creates. On each bind, a row builds a fresh FilterItemAdapter whose
 * items are marked selected when the set contains the option. The adapter never notifies itself,
 * so callers that change categoryList or selection must trigger a rebind themselves.
 */
package se.valsanix.handla.recipes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import java.util.LinkedHashSet
import se.valsanix.handla.databinding.ItemRecipeFilterGroupBinding
import se.valsanix.handla.recipes.api2.RecipeV2

class RecipeFilterCategoryAdapter :
    RecyclerView.Adapter<RecipeFilterCategoryAdapter.FilterGroupViewHolder>() {

    var categoryList: MutableList<SearchRecipeFragment.FilterGroupItem> = ArrayList()
    /**
     * Insertion-ordered. Holders keep the set object they were given in onCreateViewHolder, so
     * edit this set in place rather than assigning a new one, or existing rows keep reading the
     * old set.
     */
    var selection: MutableSet<RecipeV2.RecipeFilter> = LinkedHashSet()

    class FilterGroupViewHolder(
        val viewBinding: ItemRecipeFilterGroupBinding,
        val selection: MutableSet<RecipeV2.RecipeFilter>,
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(item: SearchRecipeFragment.FilterGroupItem) {
            // Lowercases the title, then capitalises the first letter, for example "MAIN COURSE"
            // becomes "Main course".
            viewBinding.header.text = item.category.title.lowercase().replaceFirstChar { it.uppercase() }
            viewBinding.filters.layoutManager =
                FlexboxLayoutManager(viewBinding.root.context, FlexDirection.ROW, FlexWrap.WRAP)
                    .apply { justifyContent = JustifyContent.FLEX_START }
            // Selection is copied into each FilterItem at bind time, so later changes show only
            // after this row is rebound. Each item also gets the group's listener.
            viewBinding.filters.adapter = FilterItemAdapter().apply {
                for (option in item.category.options) {
                    filterItemList.add(
                        SearchRecipeFragment.FilterItem(
                            option,
                            selection.contains(option),
                            null,
                            item.listener
                        )
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): FilterGroupViewHolder {
        val viewBinding = ItemRecipeFilterGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterGroupViewHolder(viewBinding, selection)
    }

    override fun getItemCount(): Int = categoryList.size

    override fun onBindViewHolder(
        holder: FilterGroupViewHolder,
        position: Int,
    ) {
        holder.bind(categoryList[position])
    }
}
