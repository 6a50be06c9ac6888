/*
 * Turns a collection's items into a flow of its recipes, watching each recipe by id and emitting
 * the whole list again whenever any recipe changes.
 */
package se.valsanix.handla.recipes

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import se.valsanix.handla.recipes.db.RecipeCollectionItem

internal class CollectionRecipesFlatMap(private val repository: RecipeCollectionsRepository) {

    suspend operator fun invoke(
        collector: FlowCollector<List<CollectionRecipe>>,
        items: List<RecipeCollectionItem>
    ) {
        collector.emitAll(
            if (items.isEmpty()) flowOf(emptyList()) else {
                // combine waits until every recipe flow has emitted at least once, and the list
                // keeps the order of items.
                combine(
                    *items.map { item ->
                        RecipeCollectionMapFlow(
                            source = repository.recipesDao.recipeByIdFlow(item.recipeId)
                                .filterNotNull(),
                            item = item,
                            repository = repository
                        )
                    }.toTypedArray()
                    ) { recipeItems ->
                        recipeItems.toList()
                    }
            }
        )
    }
}
