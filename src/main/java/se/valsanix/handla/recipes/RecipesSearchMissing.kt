/*
 * Asks the DAO which of the requested ids are stored locally, then hands only the absent ids to
 * the repository's search.
 */
package se.valsanix.handla.recipes

internal class RecipesSearchMissing(
    private val repository: RecipeRepository,
    private val ids: List<Long>
) {
    suspend operator fun invoke() {
        val presentIds = repository.recipesDao.getRecipesById(*ids.toLongArray()).map { it.id }
        val missingRecipes = ids.filter { !presentIds.contains(it) }
        repository.searchRecipesById(missingRecipes)
    }
}
