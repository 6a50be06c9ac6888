/*
 * Binds a recipe to one of two row layouts, the edit layout with a quantity line or the plain one
 * without it, and forwards taps to the optional listener. bind sets the recipe, wires the row and
 * favorite clicks and starts the image load. bindHeart sets the heart icon and the activated flag.
 * The favorite click reads that flag, so bindHeart must have run for the current recipe; otherwise
 * the tap picks save or remove from whatever state the view last held.
 */
package se.valsanix.handla.shoppinglists.adapter

import se.valsanix.handla.ImageRes
import se.valsanix.handla.R
import se.valsanix.handla.databinding.ItemRecipeBinding
import se.valsanix.handla.databinding.ItemRecipeEditBinding
import se.valsanix.handla.extensions.setGone
import se.valsanix.handla.recipes.api2.RecipeV2.Recipe
import se.valsanix.handla.shoppinglists.RecipeInfo
import se.valsanix.handla.utils.Formatters

class RecipeItemBinder {

    interface OnRecipeItemClickListener {
        fun onItemClick(recipe: Recipe)
        fun onSaveClick(recipe: Recipe)
        fun onRemoveClick(recipe: Recipe)
    }

    private var isFavorite: Boolean? = null

    var listener: OnRecipeItemClickListener? = null

    /**
     * The RecipeInfo half of the pair supplies the quantity shown beside the recipe. Listeners are
     * replaced on each call, so a recycled view reports only the recipe bound last.
     */
    fun bind(recipeDetail: Pair<Recipe, RecipeInfo>, viewBinding: ItemRecipeEditBinding) {
        viewBinding.recipe = recipeDetail.first

        // A null quantity counts as zero, so the text is filled only for a positive amount and
        // cleared otherwise. The unit falls back to "st".
        if ((recipeDetail.second.quantity ?: 0f) > 0f) {
            viewBinding.quantityText.text = "${Formatters.quantityFormat().format(recipeDetail.second.quantity)} ${recipeDetail.second.unit ?: "st"}"
        } else {
            viewBinding.quantityText.text = ""
        }

        // Applies the recipe variable to the layout immediately instead of waiting for the next
        // frame.
        viewBinding.executePendingBindings()

        viewBinding.root.setOnClickListener {
            // Taps on a recipe whose id is 0 are dropped before they reach the listener.
            if (recipeDetail.first.id != 0L) {
                listener?.onItemClick(recipeDetail.first)
            }
        }

        viewBinding.recipeFavorite.setOnClickListener {
            if (recipeDetail.first.id != 0L) {
                // An activated heart marks a current favorite, so the tap asks for removal with
                // isSaved false; otherwise it asks to save with isSaved true.
                if (viewBinding.recipeFavorite.isActivated) {
                    listener?.onRemoveClick(recipeDetail.first.copy(isSaved = false))
                } else {
                    listener?.onSaveClick(recipeDetail.first.copy(isSaved = true))
                }
            }
        }

        // The progress bar is hidden when loadImage invokes its callback.
        ImageRes.loadImage(
            imageView = viewBinding.recipePhoto,
            url = recipeDetail.first.listImageUrl,
            errorImage = R.drawable.ic_placeholder_images,
            callback = {
                viewBinding.progressBar.setGone()
            }
        )
    }

    /**
     * Sets both the icon and the activated flag; the favorite listener set in bind reads that flag
     * to choose between save and remove.
     */
    fun bindHeart(isFavorite: Boolean, viewBinding: ItemRecipeEditBinding) {
        this.isFavorite = isFavorite
        viewBinding.recipeFavorite.setImageResource(
            if (isFavorite) {
                R.drawable.ic_saved_white
            } else {
                R.drawable.ic_save
            }
        )
        viewBinding.recipeFavorite.isActivated = isFavorite
    }

    /**
     * Same wiring as the edit-layout bind, without the quantity text.
     */
    fun bind(recipeDetail: Recipe, viewBinding: ItemRecipeBinding) {
        viewBinding.recipe = recipeDetail

        viewBinding.executePendingBindings()

        viewBinding.root.setOnClickListener {
            if (recipeDetail.id != 0L) {
                listener?.onItemClick(recipeDetail)
            }
        }

        viewBinding.recipeFavorite.setOnClickListener {
            if (recipeDetail.id != 0L) {
                if (viewBinding.recipeFavorite.isActivated) {
                    listener?.onRemoveClick(recipeDetail.copy(isSaved = false))
                } else {
                    listener?.onSaveClick(recipeDetail.copy(isSaved = true))
                }
            }
        }

        ImageRes.loadImage(
            imageView = viewBinding.recipePhoto,
            url = recipeDetail.listImageUrl,
            errorImage = R.drawable.ic_placeholder_images,
            callback = {
                viewBinding.progressBar.setGone()
            }
        )
    }

    fun bindHeart(isFavorite: Boolean, viewBinding: ItemRecipeBinding) {
        this.isFavorite = isFavorite
        viewBinding.recipeFavorite.setImageResource(
            if (isFavorite) {
                R.drawable.ic_saved_white
            } else {
                R.drawable.ic_save
            }
        )
        viewBinding.recipeFavorite.isActivated = isFavorite
    }
}
