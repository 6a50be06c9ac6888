/*
 * Exposes a flow of database recipe lists as a flow of RecipeV2 lists by collecting the source
 * through a RecipesMappingCollector wrapped around each new collector.
 */
package se.valsanix.handla.recipes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.db.Db

class RecipesMappingFlow(private val flow: Flow<List<Db.Recipe>>) : Flow<List<RecipeV2.Recipe>> {
    override suspend fun collect(collector: FlowCollector<List<RecipeV2.Recipe>>) {
        flow.collect(RecipesMappingCollector(collector))
    }
}
