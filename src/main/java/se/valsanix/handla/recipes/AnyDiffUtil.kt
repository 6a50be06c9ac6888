/*
 * Computes a RecyclerView diff between two lists of arbitrary objects, matching items by hash code
 * and comparing their contents with equals.
 */
package se.valsanix.handla.recipes

import androidx.recyclerview.widget.DiffUtil

object AnyDiffUtil {
    fun calculateDiff(oldList: List<Any>, newList: List<Any>): DiffUtil.DiffResult {
        val diffCb = object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = newList.size

            // Items with equal hashCode are paired as the same item even if they differ;
            // areContentsTheSame then decides whether to rebind.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition].hashCode() == newList[newItemPosition].hashCode()

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition] == newList[newItemPosition]
        }
        return DiffUtil.calculateDiff(diffCb)
    }
}
