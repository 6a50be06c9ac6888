package se.valsanix.handla.recipes.ui

import androidx.recyclerview.widget.DiffUtil
import se.valsanix.handla.recipes.api2.RecipeV2.RecipeComment

/**
 * Diff of two comment lists for the recipe's comment adapter: a comment is the same item when its
 * id is, and unchanged when all its fields (replies included) are equal.
 */
object RecipeCommentsDiffUtil {

    fun calculateDiff(oldList: List<RecipeComment>, newList: List<RecipeComment>): DiffUtil.DiffResult =
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition].id == newList[newItemPosition].id

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition] == newList[newItemPosition]
        })
}
