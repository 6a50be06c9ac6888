/*
 * Relays each recipe downstream as Unit, fetching offers first when the recipe lacks a
 * sponsorship.
 */
package se.valsanix.handla.recipes

import kotlinx.coroutines.flow.FlowCollector

import se.valsanix.handla.recipes.api2.RecipeV2

class RecipeDetailViewModelSpecialMapCollector(
    private val collector: FlowCollector<Unit>,
    private val model: RecipeDetailViewModel
) : FlowCollector<RecipeV2.Recipe> {
    override suspend fun emit(value: RecipeV2.Recipe) {
        // Offers are only fetched for recipes without a sponsorship
        if (value.details?.sponsorship == null) {
            model.fetchRecipeOffers(value.id)
        }
        // Runs only after fetchRecipeOffers returns, whether or not offers were fetched.
        collector.emit(Unit)
    }
}
