/*
 * Binds a recipe card in the shopping list by handing the drawing to a RecipeItemBinder owned by
 * each holder, and passes that binder's item, save and remove clicks on to the Callback given at
 * construction.
 */
package se.valsanix.handla.shoppinglists.adapter

import androidx.recyclerview.widget.RecyclerView
import se.valsanix.handla.databinding.ItemRecipeBinding
import se.valsanix.handla.recipes.api2.RecipeV2.Recipe
import se.valsanix.handla.shoppinglists.adapter.RecipeItemBinder.OnRecipeItemClickListener

class ShoppingListRecipeViewHolder(
    private val viewBinding: ItemRecipeBinding,
    private val callback: Callback
) : RecyclerView.ViewHolder(viewBinding.root) {

    interface Callback {
        fun onItemClick(recipe: Recipe)
        fun onRemoveClick(recipe: Recipe)
        fun onSaveClick(recipe: Recipe)
    }

    private val recipeItemBinder = RecipeItemBinder()

    /**
     * The listener is attached once per holder, so bind only pushes new recipe data and clicks
     * always reach the same callback.
     */
    init {
        recipeItemBinder.listener = (object : OnRecipeItemClickListener {
            override fun onItemClick(recipe: Recipe) {
                callback.onItemClick(recipe)
            }

            override fun onSaveClick(recipe: Recipe) {
                callback.onSaveClick(recipe)
            }

            override fun onRemoveClick(recipe: Recipe) {
                callback.onRemoveClick(recipe)
            }
        })
    }

    fun bind(recipe: Recipe) {
        recipeItemBinder.bind(recipe, viewBinding)
    }

    fun bindFavorite(isFavorite: Boolean) {
        recipeItemBinder.bindHeart(isFavorite, viewBinding)
    }
}
