/*
 * Orders similar-recipe entries by descending id.
 */
package se.valsanix.handla.recipes

import se.valsanix.handla.recipes.api2.RecipeV2

class MoreLikeThisIdDescendingComparator : Comparator<RecipeV2.MoreLikeThis> {
    override fun compare(o1: RecipeV2.MoreLikeThis, o2: RecipeV2.MoreLikeThis) =
        compareValues(o2.id, o1.id)
}
