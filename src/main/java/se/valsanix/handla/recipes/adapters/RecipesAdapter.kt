/*
 * Shows a vertical feed in which each row is either a category carousel or a shake item, chosen by
 * the runtime type of each entry in recipesWithCategories. Category rows get a RecipesViewHolder,
 * which builds a new horizontal RecipesCarouselAdapter on every bind. It passes the row position
 * and the feed's item count down, so carousel clicks can report where they happened. When a
 * carousel row is recycled, its first visible card index is stored in positionList under the row
 * position, and onBindViewHolder reads it back to restore that carousel's scroll.
 */
package se.valsanix.handla.recipes.adapters

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.NotImplementedError
import se.valsanix.handla.R
import se.valsanix.handla.databinding.ItemRecipesCarouselBinding
import se.valsanix.handla.databinding.ItemShakeBinding
import se.valsanix.handla.recipes.OnItemClickListener
import se.valsanix.handla.recipes.RecipesFragment
import se.valsanix.handla.recipes.api2.RecipeV2

class RecipesAdapter(
    private val itemClickListener: OnItemClickListener,
    val favourites: LiveData<List<Long>>,
    val lifeCycleOwner: LifecycleOwner
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries must be RecipeV2.Category or RecipesFragment.ShakeItem, because any other type
     * throws in getItemViewType. Replacing the list does not notify the adapter.
     */
    var recipesWithCategories: List<Any> = ArrayList()
    /**
     * Maps a feed row position to the first visible card index of that row's carousel, as captured
     * in onViewRecycled.
     */
    var positionList = SparseIntArray()
    /**
     * The first value is a feed row position and the second is the carousel card index to scroll
     * to when that row binds.
     */
    var savedPosClick:Pair<Int, Int>? = null


    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder switches on the same
     * ids.
     */
    override fun getItemViewType(position: Int): Int =
        when (recipesWithCategories[position]) {
            is RecipeV2.Category -> R.layout.item_recipes_carousel
            is RecipesFragment.ShakeItem -> R.layout.item_shake
            else -> throw NotImplementedError("Type is not implemented")
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_recipes_carousel -> {
                val viewBinding = ItemRecipesCarouselBinding.inflate(inflater, parent, false)
                RecipesViewHolder(viewBinding, itemClickListener, favourites, lifeCycleOwner)
            }
            R.layout.item_shake -> {
                val viewBinding = ItemShakeBinding.inflate(inflater, parent, false)
                ShakeViewHolder(viewBinding)
            }
            else -> throw NotImplementedError("Type is not implemented")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is RecipesViewHolder) {
            val pos = holder.bindingAdapterPosition
            // A holder that is no longer tied to an item reports NO_POSITION, and storing under it
            // would key the offset at -1.
            if (pos != RecyclerView.NO_POSITION) {
                // For example, after scrolling so that card 4 is leftmost, 4 is saved and later
                // restored with scrollToPositionWithOffset(4, 0).
                val offset = holder.mLayoutManager.findFirstVisibleItemPosition()
                positionList.put(pos, offset)
            }
            super.onViewRecycled(holder)
        }
    }

    override fun getItemCount(): Int = recipesWithCategories.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = recipesWithCategories[position]
        when (holder) {
            is RecipesViewHolder -> {
                holder.bind(item as RecipeV2.Category, position, itemCount)
                //here to scroll the restoreLastCarouselPosition, this should match position on the feed, we scroll the one from the carousel
                val offset = positionList.get(position, 0)
                if (offset >=0)
                    holder.mLayoutManager.scrollToPositionWithOffset(offset, 0)
                //here we need to scroll the carousel to the item that was clicked and never scroll the feed
                savedPosClick?.let { positionScroll ->
                    if (position == positionScroll.first){
                        // Only the carousel scrolls here, and the feed itself is left where it is.
                        holder.viewBinding.carouselRecyclerView.scrollToPosition(positionScroll.second)
                    }
                }
            }
            is ShakeViewHolder -> {}
        }
    }


    class ShakeViewHolder(val viewBinding: ItemShakeBinding) :
        RecyclerView.ViewHolder(viewBinding.root)


    class RecipesViewHolder(
        val viewBinding: ItemRecipesCarouselBinding,
        private val itemClickListener: OnItemClickListener,
        val favourites: LiveData<List<Long>>,
        private val lifeCycleOwner: LifecycleOwner
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * One layout manager per holder is kept across binds, so the adapter can read and set the
         * carousel's scroll through it.
         */
        var mLayoutManager= LinearLayoutManager(viewBinding.carouselRecyclerView.context, RecyclerView.HORIZONTAL, false)


        /**
         * horizontalPosition is the feed row and length is the feed's total item count, and both
         * are forwarded to every card for its click callbacks.
         */
        fun bind(item: RecipeV2.Category, horizontalPosition: Int, length: Int) {
            viewBinding.labelTitle.setText(item.title)
            val recipesCarouselAdapter = RecipesCarouselAdapter(itemClickListener, horizontalPosition, length, item,  favourites, lifeCycleOwner)
            viewBinding.carouselRecyclerView.adapter = recipesCarouselAdapter
            viewBinding.carouselRecyclerView.layoutManager = mLayoutManager
            // The list is assigned after the adapter is attached. The assignment does not call any
            // notify method.
            recipesCarouselAdapter.recipesList = item.recipes
        }
    }

}
