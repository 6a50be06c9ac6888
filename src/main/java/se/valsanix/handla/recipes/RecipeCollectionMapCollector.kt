package se.valsanix.handla.recipes

import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.handla.recipes.modelconversion.toRecipeCollection

class RecipeCollectionMapCollector(
    private val collector: FlowCollector<RecipeCollection>,
    private val repository: RecipeCollectionsRepository,
    private val sharedEnabled: Boolean,
) : FlowCollector<Long> {
    override suspend fun emit(recipeCollectionId: Long) {
        // The elvis return skips emission for ids with no row, so downstream never receives null.
        collector.emit(
            repository.recipeCollectionsDao.getRecipeCollection(recipeCollectionId)
                ?.toRecipeCollection(sharedEnabled) ?: return
        )
    }
}
