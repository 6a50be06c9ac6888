/*
 * Shows recipes paired with their info in editable rows and tracks which of them are favorites.
 * Each holder hands drawing to its own RecipeItemBinder and sends item, save and remove clicks to
 * the callback it was created with. Setting favorites refreshes every current row so the hearts
 * follow the new list.
 */
package se.valsanix.handla.shoppinglists.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.valsanix.handla.databinding.ItemRecipeEditBinding
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.shoppinglists.RecipeInfo

class RecipeEditAdapter(var callback: ShoppingListRecipeViewHolder.Callback) :
    RecyclerView.Adapter<RecipeEditAdapter.RecipeEditViewHolder>() {
    /**
     * Replacing or editing this list does not notify RecyclerView by itself.
     */
    var recipes = mutableListOf<Pair<RecipeV2.Recipe, RecipeInfo>>()
    var favorites: List<Long> = emptyList()
        set(value) {
            field = value
            if (recipes.isNotEmpty()) {
                // The change range covers every row. With no recipes, no notification is sent.
                notifyItemRangeChanged(0, recipes.size, ShoppingListAdapter.FavoritesPayload())
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeEditViewHolder =
        RecipeEditViewHolder(
            ItemRecipeEditBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), callback
        )

    override fun onBindViewHolder(holder: RecipeEditViewHolder, position: Int) {
        holder.bind(recipes[position])
        // Favorite state comes from searching favorites for the recipe's id, a linear scan for
        // each bound row.
        holder.bindFavorite(favorites.contains(recipes[position].first.id))
    }

    override fun getItemCount(): Int = recipes.size

    class RecipeEditViewHolder(
        private val viewBinding: ItemRecipeEditBinding,
        private val callback: ShoppingListRecipeViewHolder.Callback
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        private val recipeItemBinder = RecipeItemBinder()

        init {
            // The listener is installed once per holder, so replacing the adapter's callback later
            // affects only holders created after that.
            recipeItemBinder.listener = (object : RecipeItemBinder.OnRecipeItemClickListener {
                override fun onItemClick(recipe: RecipeV2.Recipe) {
                    callback.onItemClick(recipe)
                }

                override fun onSaveClick(recipe: RecipeV2.Recipe) {
                    callback.onSaveClick(recipe)
                }

                override fun onRemoveClick(recipe: RecipeV2.Recipe) {
                    callback.onRemoveClick(recipe)
                }
            })
        }

        fun bind(recipe: Pair<RecipeV2.Recipe, RecipeInfo>) {
            recipeItemBinder.bind(recipe, viewBinding)
        }

        fun bindFavorite(favorite: Boolean) {
            recipeItemBinder.bindHeart(favorite, viewBinding)
        }
    }
}
