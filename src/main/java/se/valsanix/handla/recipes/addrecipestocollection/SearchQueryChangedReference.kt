/*
 * Forwards each changed search query to the view model's onSearchQueryChanged as a function
 * object.
 */
package se.valsanix.handla.recipes.addrecipestocollection

internal class SearchQueryChangedReference(private val viewModel: AddRecipesToCollectionViewModel) :
    (String) -> Unit {
    override fun invoke(searchQuery: String) {
        viewModel.onSearchQueryChanged(searchQuery)
    }
    }
