/*
 * Shows one category's recipes as horizontal cards, and keeps each card's save heart in step with
 * a shared LiveData of favourite recipe ids. The adapter holds the category context, which is the
 * feed row position, the feed length and the category itself, and hands it to every card bind.
 * Each OnItemClickListener callback for opening, saving, removing or "more" therefore gets the
 * recipe, its card index and that context. Each RecipeViewHolder replaces its favourites observer
 * on every bind, so only the recipe bound last drives the heart.
 */
package se.valsanix.handla.recipes.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import se.valsanix.handla.ImageRes
import se.valsanix.handla.R
import se.valsanix.handla.databinding.ItemRecipeCardBinding
import se.valsanix.handla.extensions.setGone
import se.valsanix.handla.recipes.OnItemClickListener
import se.valsanix.handla.recipes.api2.RecipeV2

class RecipesCarouselAdapter(
    private val itemClickListener: OnItemClickListener,
    private val horizontalPosition: Int,
    private val length: Int,
    private val recipesGroup: RecipeV2.Category,
    val favourites: LiveData<List<Long>>,
    val lifeCycleOwner: LifecycleOwner
) : RecyclerView.Adapter<RecipesCarouselAdapter.RecipeViewHolder>() {

    /**
     * Read by getItemCount and onBindViewHolder. Assigning it does not notify the adapter, so it
     * is set in RecipesViewHolder.bind right after the adapter is attached.
     */
    var recipesList = listOf<RecipeV2.Recipe>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeViewHolder {
        val viewBinding =
            ItemRecipeCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecipeViewHolder(viewBinding, itemClickListener, adapter = this, favourites, lifeCycleOwner)
    }

    override fun getItemCount(): Int = recipesList.size

    override fun onBindViewHolder(holder: RecipeViewHolder, position: Int) {
        holder.bind(
            recipesList[position],
            position,
            horizontalPosition,
            length,
            recipesGroup
        )
    }

    class RecipeViewHolder(
        val viewBinding: ItemRecipeCardBinding,
        private val itemClickListener: OnItemClickListener,
        val adapter: RecipesCarouselAdapter,
        val favourites: LiveData<List<Long>>,
        val lifeCycleOwner: LifecycleOwner
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Holds the observer registered by the latest bind, so that the next bind can remove it.
         */
        private var favouritesObserver: Observer<List<Long>>? = null

        fun bind(
            recipe: RecipeV2.Recipe,
            index: Int,
            horizontalPosition: Int,
            length: Int,
            recipesGroup: RecipeV2.Category
        ) {
            viewBinding.recipe = recipe

            // Without this removal, a recycled holder would keep observers for earlier recipes,
            // and each would write its own saved state into the same heart view.
            favouritesObserver?.let { favourites.removeObserver(it) }
            // Called again on each change to favourites. For example, ids [12, 40] with recipe.id
            // 40 give saved true and the filled heart.
            val observer = Observer<List<Long>> { favourites ->
                val saved = favourites.any { it == recipe.id }
                // This changes the bound recipe object itself, not a copy.
                recipe.isSaved = saved
                bindHeart(saved, viewBinding)
            }
            favouritesObserver = observer
            favourites.observe(lifeCycleOwner, observer)

            // Applies the data-binding update for the new recipe immediately, so a recycled card
            // does not briefly show the previous recipe.
            viewBinding.executePendingBindings()

            viewBinding.root.setOnClickListener {
                // Cards whose id is 0 ignore clicks.
                if (recipe.id != 0L) {
                    itemClickListener.onItemClick(
                        recipe,
                        index,
                        recipesGroup,
                        horizontalPosition,
                        length
                    )
                }
            }
            viewBinding.recipeFavorite.setOnClickListener {
                if (recipe.id != 0L) {
                    // isActivated reflects the last bindHeart call, so it tells whether the heart
                    // currently shows the saved state and picks between remove and save.
                    if (viewBinding.recipeFavorite.isActivated) {
                        bindHeart(true, viewBinding)
                        itemClickListener.onRemoveClick(
                            recipe.copy(),
                            index,
                            recipesGroup,
                            horizontalPosition,
                            length
                        )
                    } else {
                        bindHeart(true, viewBinding)
                        itemClickListener.onSaveClick(
                            recipe.copy(),
                            index,
                            recipesGroup,
                            horizontalPosition,
                            length
                        )
                    }
                }
            }

            // The image gets rounded top corners only, and the trailing callback hides the
            // progress bar.
            ImageRes.loadImage(
                imageView = viewBinding.recipePhoto,
                url = recipe.discoveryImageUrl,
                errorImage = R.drawable.ic_placeholder_images,
                cornerType = RoundedCornersTransformation.CornerType.TOP
            ) {
                viewBinding.progressBar.setGone()
            }

            // The ?. skips this when the binding has no such view. A null hasOffer counts as no
            // offer.
            viewBinding.recipePhotoLabel?.visibility =
                if (recipe.hasOffer == true) View.VISIBLE else View.GONE

            // Unlike the card and heart clicks, this fires for any id, including 0.
            viewBinding.recipeMore.setOnClickListener {
                itemClickListener.onMoreClick(
                    recipe,
                    index,
                    recipesGroup,
                    horizontalPosition,
                    length
                )
            }
        }

        /**
         * The drawable and isActivated are always set together, so isActivated stays a reliable
         * record of what the heart shows.
         */
        private fun bindHeart(isFavorite: Boolean, viewBinding: ItemRecipeCardBinding) {
            viewBinding.recipeFavorite.setImageResource(if (isFavorite) R.drawable.ic_saved_white else R.drawable.ic_save)
            viewBinding.recipeFavorite.isActivated = isFavorite
        }
    }
}
