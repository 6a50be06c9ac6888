/*
 * Requests an item refresh from the repository for each emitted collection whose share status
 * reports shared; other collections are ignored.
 */
package se.valsanix.handla.recipes

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshingCollector(private val repository: RecipeCollectionsRepository) :
    FlowCollector<RecipeCollection> {
    override suspend fun emit(collection: RecipeCollection) {
        if (collection.shareStatus.isShared()) {
            repository.refreshRecipeCollectionItems(collection.id)
        }
    }
}
