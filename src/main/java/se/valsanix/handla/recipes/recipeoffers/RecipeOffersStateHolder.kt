/*
 * Tracks which recipe ids have offers in the first favorite store, and publishes the growing set
 * of those ids as a StateFlow. checkRecipesWithOffers queries the repositories only for ids it has
 * not already checked. Results only ever accumulate within this singleton.
 */
package se.valsanix.handla.recipes.recipeoffers

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import se.valsanix.handla.recipes.RecipeRepository
import se.valsanix.handla.stores.repos.StoresRepository

@Singleton
class RecipeOffersStateHolder @Inject constructor(
    private val recipeRepository: RecipeRepository,
    private val storesRepository: StoresRepository,
) {
    /**
     * Ids already queried. It is a concurrent set, so overlapping calls can read and add to it
     * without extra locking.
     */
    private val recipesChecked: MutableSet<Long> = ConcurrentHashMap.newKeySet()

    private val _recipesWithOffers =
        MutableStateFlow<Set<Long>>(emptySet())
    val recipeWithOffersFlow = _recipesWithOffers.asStateFlow()

    // Check if any items in the recipe are offered in the favorite store, if so add it to the list of recipes with offers.
    suspend fun checkRecipesWithOffers(recipes: List<Long>) {
        // Already checked ids are skipped, e.g. for [1, 2, 3] with 2 checked, only [1, 3] are
        // queried.
        val recipeIdsToCheck = recipes
            .filter { !recipesChecked.contains(it) }

        if (recipeIdsToCheck.isNotEmpty()) {
            withContext(Dispatchers.IO) {
                // With no favorite store nothing is marked checked, so these ids are retried on a
                // later call.
                val favoriteStore = storesRepository.loadFavoriteStoresSuspend()
                    .firstOrNull() ?: return@withContext

                // Recipe ids are checked in batches of at most 20
                val recipesWithOffers = recipeIdsToCheck
                    .chunked(20)
                    .flatMap { recipeIds ->
                        recipeRepository.recipesWithOffersSuspend(favoriteStore.id, recipeIds)
                    }

                // Results are added to the published set, never replacing it. Ids are marked
                // checked only after this point, so a failing query leaves them unchecked.
                _recipesWithOffers.update { it + recipesWithOffers }
                recipesChecked += recipeIdsToCheck
            }
        }
    }
}
