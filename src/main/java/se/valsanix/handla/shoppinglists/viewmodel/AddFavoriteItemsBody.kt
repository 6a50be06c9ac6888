/*
 * Adds favourites to a shopping list after resolving each one's article group in parallel on the
 * IO dispatcher. The updated copies go to addRows together, and the created rows reach the
 * callback; any failure is logged instead and the callback is skipped.
 */
package se.valsanix.handla.shoppinglists.viewmodel

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope
import se.valsanix.handla.shoppinglists.Favourite
import se.valsanix.handla.shoppinglists.ShoppingListItem
import timber.log.Timber

internal suspend fun ShoppingListDetailViewModel.addFavoriteItemsBody(
    favorites: List<Favourite>,
    listId: UUID,
    callback: (List<ShoppingListItem>) -> Unit
) {
    try {
        // Show the AI loading indicator only when some favourite is uncategorized.
        val needsAi = favorites.any { isUncategorized(it) }
        if (needsAi) {
            _isLoadingAiArticle.postValue(true)
        }

        supervisorScope {
            // Look up the article groups of all favourites in parallel before adding the rows.
            val deferredFavorites = favorites.map { item ->
                async(Dispatchers.IO) {
                    val response = getStoreArticleGroupInternalFavorite(item)
                    // first() throws when results is empty; like any lookup failure, this makes
                    // awaitAll rethrow into the catch, so no rows are added.
                    val articleGroups = response.results.first().storeArticleGroups
                    item.copy(
                        articleGroupId = articleGroups.articleGroupId,
                        articleGroupIdExtended = articleGroups.extendedArticleGroupId,
                    )
                }
            }

            val updatedFavorites = deferredFavorites.awaitAll()
            val shoppingListItems = addRows(updatedFavorites, listId)

            callback(shoppingListItems)
        }
    } catch (e: Exception) {
        Timber.e("Error adding favourites to shopping list: ${e.message}")
    } finally {
        // Runs after success or failure alike, so the loading indicator never stays on.
        _isLoadingAiArticle.postValue(false)
    }
}
