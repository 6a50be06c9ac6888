/*
 * Shows recipe folders as cards, each with a collage of up to four cover images sized from two
 * fixed dp lengths. The adapter hands each holder the folder at its position plus a one-based
 * position. The holder then fills the recipe count text and a spoken description, and picks a
 * collage layout by image count. Each layout method sets visibility and pixel sizes for the tiles
 * it uses, because recycled holders keep whatever the previous folder set. Card taps go to the
 * CallBackCollection given at construction.
 */
package se.valsanix.handla.recipes.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.RecyclerView
import se.valsanix.handla.ImageRes.loadImage
import se.valsanix.handla.R
import se.valsanix.handla.databinding.ItemCollectionBinding
import se.valsanix.handla.extensions.dpToPx
import se.valsanix.handla.recipes.api2.Folders.Folder

/** Recycler View adapter for recipe collections. */

class CollectionAdapter(val callBack: CallBackCollection) :
    RecyclerView.Adapter<CollectionAdapter.CollectionItemViewHolder>() {
    /**
     * Plain property with no setter logic, so assigning a new list redraws nothing until the
     * RecyclerView is notified separately.
     */
    var folders: List<Folder> = ArrayList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CollectionItemViewHolder {
        val viewBinding =
            ItemCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder keeps folders.size as it is at creation and uses it as the total in its
        // spoken description, so holders made before the list changes keep the older count.
        return CollectionItemViewHolder(viewBinding, callBack, folders.size)
    }

    override fun onBindViewHolder(holder: CollectionItemViewHolder, position: Int) {
        val folder = folders[position]
        // Passed one-based for the spoken description, so the first of five cards reads as 1 of 5.
        holder.bind(folder, position + 1)
    }

    override fun getItemCount() = folders.size

    class CollectionItemViewHolder(
        val viewBinding: ItemCollectionBinding,
        val callBack: CallBackCollection,
        val itemSize: Int
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * Converted to pixels once per holder: 136 dp is the full collage edge and 66 dp a single
         * tile edge, both used directly as layout param sizes.
         */
        private val longSide = viewBinding.root.context.dpToPx(136f)
        val shortSide = viewBinding.root.context.dpToPx(66f)

        /**
         * Texts are filled first, then the collage; an image list longer than four matches no
         * branch below, so the tiles keep the layout and images they already had.
         */
        fun bind(item: Folder, position: Int) {
            viewBinding.folder = item
            viewBinding.amountText.text = viewBinding.root.context.getString(
                R.string.number_of_recipes_label,
                item.numberOfRecipes
            )
            // The format string receives position, total, name and recipe count, all as strings
            // and in that order.
            viewBinding.collectionItemCard.contentDescription =
                viewBinding.root.context.getString(
                    R.string.accessibility_recipe_collection_card,
                    position.toString(),
                    itemSize.toString(),
                    item.name,
                    item.numberOfRecipes.toString()
                )
            // Null and empty lists both get the fallback drawable in top1. displayOneImage runs
            // next for both and loads it again.
            if (item.imageUrls.isNullOrEmpty()) {
                viewBinding.top1.loadImage(
                    item.imageUrls?.firstOrNull() ?: "",
                    R.drawable.ic_recsam_emptys
                )
            }
            // The collage layout depends on how many images the collection has
            item.imageUrls.orEmpty().let { images ->
                when (images.size) {
                    // A null or empty list also gets the single-tile layout, so recycled holders
                    // drop their extra tiles.
                    0, 1 -> displayOneImage(viewBinding, images)
                    // Each branch reads exactly as many indexes as the size it matches, e.g. the 2
                    // branch reads images[0] and images[1].
                    2 -> displayTwoImages(viewBinding, images)
                    3 -> displayThreeImages(viewBinding, images)
                    4 -> displayFourImages(viewBinding, images)
                }
            }
            // Set again on every bind so a recycled card reports the folder it now shows rather
            // than the one it held before.
            viewBinding.collectionItemCard.setOnClickListener {
                callBack.collectionClicked(item)
            }
        }

        /**
         * Single square: the wrapper, the top row and top1 all become longSide by longSide, and
         * every other tile is hidden. The other layouts leave the wrapper size as it is, so after
         * this runs it stays longSide for them too.
         */
        private fun displayOneImage(
            imageCollage: ItemCollectionBinding,
            images: List<String>
        ) {
            imageCollage.run {
                bottomRow.visibility = View.GONE
                topRow.layoutParams.height = longSide
                topRow.layoutParams.width = longSide
                top1.visibility = View.VISIBLE
                top2.visibility = View.GONE
                bottom1.visibility = View.GONE
                bottom2.visibility = View.GONE

                val paramsWrapper = (imageCollage.imageCollage.layoutParams)
                paramsWrapper.height = longSide
                paramsWrapper.width = longSide

                val topLeftParams = (top1.layoutParams)
                topLeftParams.height = longSide
                topLeftParams.width = longSide

                top1.loadImage(images.firstOrNull() ?: "", R.drawable.ic_recsam_emptys)
            }
        }

        /**
         * Two stacked strips: top1 and bottom1 are each longSide wide and shortSide tall, 136 by
         * 66 dp, and the right-hand tiles are hidden.
         */
        private fun displayTwoImages(
            imageCollage: ItemCollectionBinding,
            images: List<String>
        ) {
            imageCollage.run {
                bottomRow.visibility = View.VISIBLE

                val bottomRowParams = (imageCollage.bottomRow.layoutParams)
                val topRowParams = (imageCollage.topRow.layoutParams)
                bottomRowParams.height = shortSide
                topRowParams.height = shortSide
                topRowParams.width = longSide
                top1.visibility = View.VISIBLE
                top2.visibility = View.GONE
                bottom1.visibility = View.VISIBLE
                bottom2.visibility = View.GONE

                // The cast gives access to setMargins, which the base ViewGroup.LayoutParams
                // lacks; here the margins of top1 and bottom1 are cleared.
                val topLeftParams = (top1.layoutParams) as MarginLayoutParams
                topLeftParams.height = shortSide
                topLeftParams.width = longSide
                topLeftParams.setMargins(0, 0, 0, 0)

                val bottomLeftParams = (imageCollage.bottom1.layoutParams) as MarginLayoutParams
                bottomLeftParams.height = shortSide
                bottomLeftParams.width = longSide
                bottomLeftParams.setMargins(0, 0, 0, 0)
                top1.loadImage(images[0])
                bottom1.loadImage(images[1])
            }
        }

        /**
         * One wide strip over two squares: top1 stays longSide by shortSide, while bottom1 and
         * bottom2 become 66 by 66 dp squares.
         */
        private fun displayThreeImages(
            imageCollage: ItemCollectionBinding,
            images: List<String>
        ) {
            imageCollage.run {
                bottomRow.visibility = View.VISIBLE

                val bottomRowParams = (imageCollage.bottomRow.layoutParams)
                val topRowParams = (imageCollage.topRow.layoutParams)

                bottomRowParams.height = shortSide

                topRowParams.height = shortSide
                topRowParams.width = longSide
                top1.visibility = View.VISIBLE
                top2.visibility = View.GONE
                bottom1.visibility = View.VISIBLE
                bottom2.visibility = View.VISIBLE

                val topLeftParams = (top1.layoutParams) as MarginLayoutParams
                topLeftParams.height = shortSide
                topLeftParams.width = longSide
                topLeftParams.setMargins(0, 0, 0, 0)

                val bottomLeftParams = (imageCollage.bottom1.layoutParams)
                bottomLeftParams.height = shortSide
                bottomLeftParams.width = shortSide

                val bottomRightParams = (imageCollage.bottom2.layoutParams)
                bottomRightParams.height = shortSide
                bottomRightParams.width = shortSide

                top1.loadImage(images[0])
                bottom1.loadImage(images[1])
                bottom2.loadImage(images[2])
            }
        }

        /**
         * Two-by-two grid: every tile becomes a shortSide square, while the top row keeps longSide
         * width, giving two 66 dp tiles per 136 dp row.
         */
        private fun displayFourImages(
            imageCollage: ItemCollectionBinding,
            images: List<String>
        ) {
            imageCollage.run {
                bottomRow.visibility = View.VISIBLE

                val bottomRowParams =
                    imageCollage.bottomRow.layoutParams
                val topRowParams =
                    imageCollage.topRow.layoutParams

                bottomRowParams.height = shortSide
                topRowParams.height = shortSide
                topRowParams.width = longSide
                top1.visibility = View.VISIBLE
                top2.visibility = View.VISIBLE
                bottom1.visibility = View.VISIBLE
                bottom2.visibility = View.VISIBLE

                val topLeftParams = top1.layoutParams
                topLeftParams.height = shortSide
                topLeftParams.width = shortSide

                val topRightParams = (top2.layoutParams)
                topRightParams.height = shortSide
                topRightParams.width = shortSide

                val bottomLeftParams = (bottom1.layoutParams)
                bottomLeftParams.height = shortSide
                bottomLeftParams.width = shortSide

                val bottomRightParams = (bottom2.layoutParams)
                bottomRightParams.height = shortSide
                bottomRightParams.width = shortSide

                top1.loadImage(images[0])
                top2.loadImage(images[1])
                bottom1.loadImage(images[2])
                bottom2.loadImage(images[3])
            }
        }
    }

    /**
     * Receives the Folder that was bound to the tapped card when the click happened.
     */
    interface CallBackCollection {
        fun collectionClicked(folder: Folder)
    }
}
