/*
 * Wraps a downstream collector of RecipeV2 lists and converts each emitted list of database
 * recipes element by element before passing it on.
 */
package se.valsanix.handla.recipes

import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.db.Db
import se.valsanix.handla.recipes.modelconversion.ToRecipeV2.toRecipeV2

class RecipesMappingCollector(private val unsafeFlow: FlowCollector<List<RecipeV2.Recipe>>) : FlowCollector<List<Db.Recipe>> {
    override suspend fun emit(value: List<Db.Recipe>) {
        unsafeFlow.emit(value.map { it.toRecipeV2() })
    }
}
