/*
 * Supplies a fresh all-null array with one slot per flow in flowArray.
 */
package se.valsanix.handla.recipes

import kotlinx.coroutines.flow.Flow

internal class CollectionRecipesArray(
    private val flowArray: Array<Flow<CollectionRecipe>>,
) : () -> Array<CollectionRecipe?> {
    override fun invoke(): Array<CollectionRecipe?> = arrayOfNulls(flowArray.size)
}
