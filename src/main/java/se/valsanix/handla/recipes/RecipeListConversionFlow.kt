/*
 * Converts a flow of database collection lists into app collections: each collect runs the source
 * once through a new RecipeListConversionCollector that uses the flag given at construction.
 */
package se.valsanix.handla.recipes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.handla.recipes.db.RecipeCollection as DbRecipeCollection

class RecipeListConversionFlow(
    private val source: Flow<List<DbRecipeCollection>>,
    private val sharedEnabled: Boolean
) : Flow<List<RecipeCollection>> {

    override suspend fun collect(collector: FlowCollector<List<RecipeCollection>>) {
        source.collect(
            RecipeListConversionCollector(downstream = collector, sharedEnabled = sharedEnabled)
        )
    }
}
