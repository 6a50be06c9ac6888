/*
 * Shows recipe search results as rows, one view holder per recipe, and sends row, favourite and
 * more-button taps to the listener given to the adapter. The row count and each bind both read
 * recipesList. Each bind sets the data-binding variable, loads the list image and replaces every
 * click handler, so a recycled row only reports taps for the recipe it now shows.
 */
package se.valsanix.handla.recipes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import se.valsanix.handla.ImageRes
import se.valsanix.handla.R
import se.valsanix.handla.databinding.ItemSearchRecipeBinding
import se.valsanix.handla.extensions.setGone
import se.valsanix.handla.recipes.SearchRecipeFragment.RecipeSearchClickListener
import se.valsanix.handla.recipes.api2.RecipeV2.Recipe

class RecipesSearchAdapter(private val listener: RecipeSearchClickListener) :
    RecyclerView.Adapter<RecipesSearchAdapter.RecipesSearchViewHolder>() {

    var recipesList = emptyList<Recipe>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RecipesSearchViewHolder(
            ItemSearchRecipeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), listener
        )

    override fun getItemCount() = recipesList.size

    override fun onBindViewHolder(holder: RecipesSearchViewHolder, position: Int) =
        holder.bind(recipesList[position])

    class RecipesSearchViewHolder(
        val viewBinding: ItemSearchRecipeBinding,
        val listener: RecipeSearchClickListener
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(item: Recipe) {
            // A null hasOffer counts as false and hides the label. The safe call skips this step
            // in layouts without a label view.
            viewBinding.recipePhotoLabel?.isVisible = item.hasOffer == true
            viewBinding.recipe = item
            viewBinding.executePendingBindings()
            viewBinding.root.setOnClickListener {
                // Taps on a recipe whose id is 0 are ignored.
                if (item.id != 0L) listener.onClick(item)
            }
            ImageRes.loadImage(
                viewBinding.recipePhoto,
                item.listImageUrl,
                R.drawable.ic_placeholder_images,
                callback = { error ->
                    if (error != null) viewBinding.progressBar.setGone()
                })

            setFavourite(viewBinding, item.isSaved == true)

            viewBinding.recipeFavorite.setOnClickListener {
                // Sends the saved state read at bind time, so the listener decides whether to save
                // or unsave. The icon is not changed here.
                listener.onFavouriteClicked(viewBinding.recipe!!, item.isSaved == true)
            }

            viewBinding.recipeMore.setOnClickListener {
                listener.onMoreClick(item)
            }
        }

        // A saved recipe gets the white saved icon and the activated state.
        private fun setFavourite(viewBinding: ItemSearchRecipeBinding, isSaved: Boolean) {
            val icon = if (isSaved) R.drawable.ic_saved_white else R.drawable.ic_save
            viewBinding.recipeFavorite.setImageResource(icon)
            viewBinding.recipeFavorite.isActivated = isSaved
        }
    }
}
