/*
 * Lists saved recipes and marks as added those whose _id appears in the checkedItems list given at
 * construction. Each bind recomputes the mark from that list. A tap on either the add control or
 * the row reports the recipe to RecipeAddCallback and flips the mark shown in the binding.
 */
package se.valsanix.handla.recipes.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.valsanix.handla.databinding.ItemRecipeAddBinding
import se.valsanix.handla.recipes.db.SavedRecipe

class RecipeAddAdapter(val callback: RecipeAddCallback, val checkedItems : List<SavedRecipe>) : RecyclerView.Adapter<RecipeAddAdapter.RecipeAddViewHolder>() {
    var recipes: List<SavedRecipe> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeAddViewHolder {
        val viewBinding = ItemRecipeAddBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecipeAddViewHolder(viewBinding, callback, checkedItems)
    }

    override fun onBindViewHolder(holder: RecipeAddViewHolder, position: Int) {
        holder.bind(recipes[position])
    }

    override fun getItemCount() = recipes.size

    class RecipeAddViewHolder(val viewBinding: ItemRecipeAddBinding, val callback: RecipeAddCallback, val checkedItems: List<SavedRecipe>) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(recipe: SavedRecipe) {
            viewBinding.recipe = recipe
            // Matches by _id rather than object equality; because it runs on every bind, a
            // recycled row's mark follows checkedItems and not earlier taps.
            viewBinding.added = checkedItems.map { it._id }.contains(recipe._id)

            viewBinding.recipeAdd.setOnClickListener { bindClickListener(this, recipe) }
            viewBinding.constraintLayout2.setOnClickListener { bindClickListener(this, recipe) }
        }

        // Notifies the callback and flips the shown checked state
        private fun bindClickListener(holder: RecipeAddViewHolder, recipe: SavedRecipe) {
            holder.callback.checkItem(recipe)
            // bind sets added before it installs the listeners, so the value is already set
            // whenever a click reaches this.
            viewBinding.added?.let {
                viewBinding.added = !it
            }
        }
    }

    interface RecipeAddCallback {
        fun checkItem(recipe: SavedRecipe)
    }
}
