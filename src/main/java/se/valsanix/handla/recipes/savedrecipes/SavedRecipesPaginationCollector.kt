/*
 * Passes each pagination key it receives straight to the onPagination callback, with no filtering
 * or buffering.
 */
package se.valsanix.handla.recipes.savedrecipes

internal class SavedRecipesPaginationCollector(
    private val onPagination: (PagedSavedRecipeKey) -> Unit,
) {
    suspend operator fun invoke(key: PagedSavedRecipeKey){
        onPagination(key)
    }
}
