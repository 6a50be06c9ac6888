/*
 * Casts each emitted value to a list of database collections and emits it downstream, converted
 * with the sharedEnabled flag fixed at construction.
 */
package se.valsanix.handla.recipes

import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.handla.recipes.db.RecipeCollection as DbRecipeCollection
import se.valsanix.handla.recipes.modelconversion.toRecipeCollection

class RecipeListConversionCollector<T>(
    private val downstream: FlowCollector<List<RecipeCollection>>,
    private val sharedEnabled: Boolean
) : FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // A value that is not a list fails here with ClassCastException.
        downstream.emit(
            (value as List<DbRecipeCollection>).map { it.toRecipeCollection(sharedEnabled) }
        )
    }
}
