/*
 * Drives a recipe search screen. Filter categories load once at creation, and the query, sort
 * order and chosen filters are held as LiveData. A search merges each recipe with the user's
 * stored rating, then splits the result ids into batches of 20. As the list scrolls,
 * handleRecipesWithOffers asks the first favorite store for offer flags on the batch holding that
 * position, once per batch. Local rating changes and offer merges each replace the whole result
 * list. onCleared removes the sorting observer and disposes every subscription.
 */
package se.valsanix.handla.recipes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import se.valsanix.handla.analytics.logSearchFilter
import se.valsanix.handla.analytics.logSearchRecipe
import se.valsanix.handla.appconfiguration.FeatureStorage
import se.valsanix.handla.appconfiguration.OffersOnRecipeConfig
import se.valsanix.handla.recipes.api2.RecipeV2.Recipe
import se.valsanix.handla.recipes.api2.RecipeV2.RecipeFilter
import se.valsanix.handla.recipes.api2.RecipeV2.RecipeFilterCategory
import se.valsanix.handla.stores.repos.StoresRepository
import javax.inject.Inject

class SearchRecipeViewModel
@Inject
constructor(
    private val recipeRepository: RecipeRepository,
    private val storesRepository: StoresRepository,
    featureStorage: FeatureStorage,
) : ViewModel() {
    val disposables = CompositeDisposable()

    val offersOnRecipeConfig: OffersOnRecipeConfig = featureStorage.getOffersOnRecipesConfig()
    val query = MutableLiveData<String>().apply { value = "" }
    val shouldShowFilterSettings: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = true }
    val sorting: MutableLiveData<RecipeSorting> = MutableLiveData<RecipeSorting>().apply { value = RecipeSorting.RELEVANCE }

    // observeForever delivers the current RELEVANCE value at once while filter settings are still
    // shown, so no search runs then. After the first search hides the settings, each sort change
    // re-runs the search.
    private val sortingObserver =
        Observer<RecipeSorting> {
            if (shouldShowFilterSettings.value!!.not()) {
                search()
            }
        }

    private val allFilters = MutableLiveData<List<RecipeFilterCategory>>()
    private val selectedFilters = MutableLiveData<Set<RecipeFilter>>().apply { value = emptySet() }
    private val searchResults = MutableLiveData<List<Recipe>>()
    // Maps a batch index to the recipe ids whose offers have not been requested yet. A batch set
    // to an empty list counts as already requested.
    private val recipesToFetch = MutableLiveData<MutableMap<Int, List<Long>>>()
    private val searchDisposables = CompositeDisposable()
    private var filterDisposable: Disposable? = null

    init {
        sorting.observeForever(sortingObserver)

        // Runs once per view model. On error the callback's response is null, so the categories
        // become an empty list.
        filterDisposable =
            recipeRepository
                .recipeFilters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response, _ -> allFilters.value = response?.categories ?: emptyList() }
    }

    fun allFilters(): MutableLiveData<List<RecipeFilterCategory>> {
        return allFilters
    }

    fun selectedFilters(): LiveData<Set<RecipeFilter>> {
        return selectedFilters
    }

    fun searchResults(): LiveData<List<Recipe>> {
        return searchResults
    }

    // Only the recipe with this id is replaced. If no rating is cached, applyLocalRating keeps the
    // rating it already had.
    fun updateRecipesWithLocalChange(recipeId: Long) {
        viewModelScope.launch {
            val localRating = recipeRepository.getCachedUserRating(recipeId)
            searchResults.value =
                searchResults.value?.map { currentRecipe -> currentRecipe.applyLocalRating(recipeId, localRating) }
        }
    }

    private fun Recipe.applyLocalRating(
        targetRecipeId: Long,
        localRating: Int?,
    ): Recipe {
        return if (id == targetRecipeId) {
            copy(userRating = localRating ?: userRating)
        } else {
            this
        }
    }

    fun search() {
        // Results stay null while the new request runs, so observers never see the previous
        // search's results mixed with the new query.
        searchResults.value = null
        if (shouldShowFilterSettings.value!!) {
            shouldShowFilterSettings.value = false
        }
        // Clearing first disposes any search still in flight, so a slower earlier response cannot
        // overwrite newer results.
        searchDisposables.clear()
        searchDisposables +=
            recipeRepository
                .searchRecipes(
                    query.value ?: "",
                    selectedFilters.value?.toList() ?: emptyList(),
                    sorting.value ?: RecipeSorting.RELEVANCE,
                ).subscribeOn(Schedulers.io())
                .map { it.recipes }
                .flatMap { recipes ->
                    recipeRepository.allUserRatingsSingle().map { ratings ->
                        recipes.map { recipe ->
                            val userRating = ratings.find { it.recipeId == recipe.id }
                            // Recipes the user has not rated get 0.
                            recipe.copy(userRating = userRating?.userRating ?: 0)
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { searchResults, _ ->
                    if (searchResults != null) logSearchRecipe(query = query.value, count = searchResults.size)
                    // If the search or the rating lookup fails, the callback gets null results.
                    // The list then becomes empty and nothing is logged.
                    this.searchResults.value = searchResults ?: emptyList()
                    // Recipe ids in batches of 20, keyed by batch index
                    val resultsChunked =
                        searchResults
                            ?.map { it.id }
                            ?.chunked(20)
                            ?.mapIndexed { index, longs -> index to longs }
                            ?.toMap()
                            ?.toMutableMap()
                            ?: mutableMapOf()
                    // A new map resets offer fetching for the new results. For example, 45 results
                    // give batch 0 with 20 ids, batch 1 with 20 and batch 2 with 5.
                    recipesToFetch.value = resultsChunked
                }
    }

    fun handleRecipesWithOffers(index: Int) {
        // For example, position 47 falls in batch 2, since 47 / 20 = 2.
        val batchIndex = getBatchIndex(index)
        recipesToFetch.value?.get(batchIndex)?.takeIf { it.isNotEmpty() }?.let {
            fetchRecipesWithOffers(it)
            // The batch is marked empty as soon as the fetch starts, so other positions in it
            // don't request it again. It stays marked even if no favorite store exists or the
            // request fails.
            recipesToFetch.value?.put(batchIndex, emptyList())
        }
    }

    private fun getBatchIndex(index: Int): Int = index / 20

    private fun fetchRecipesWithOffers(recipeIds: List<Long>) {
        viewModelScope.launch {
            // Without a favorite store no request is made, and offers stay unset.
            val favoriteStore = storesRepository.loadFavoriteStoresSuspend().firstOrNull() ?: return@launch
            recipeRepository
                .recipesWithOffers(favoriteStore.id, recipeIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { recipesWithOffers ->
                        val currentSearchResults = searchResults.value
                        val updatedResults =
                            currentSearchResults?.map { recipe ->
                                val hasOfferCurrentValue = recipe.hasOffer ?: false
                                // The flags are merged into whatever list is current when the
                                // response arrives, matched by recipe id.
                                val hasOfferNewValue = recipesWithOffers.recipeIds.contains(recipe.id)
                                // ORing with the current value means a flag only ever turns on.
                                // Flags set by earlier batches are therefore never cleared by
                                // later ones.
                                val newRecipe =
                                    recipe.copy(hasOffer = hasOfferCurrentValue || hasOfferNewValue)
                                newRecipe
                            }
                        searchResults.value = updatedResults
                    },
                    {
                    },
                ).let(disposables::plusAssign)
        }
    }

    // Without removeObserver, the observeForever registration would keep this view model
    // referenced after it is cleared.
    override fun onCleared() {
        sorting.removeObserver(sortingObserver)
        searchDisposables.clear()
        disposables.clear()
        filterDisposable?.dispose()
        super.onCleared()
    }

    // Changing the selection does not start a search; it only affects the next call to search.
    // Adding a filter already in the set leaves the set unchanged, though it is still logged.
    fun setChecked(
        filter: RecipeFilter,
        checked: Boolean,
    ) {
        if (checked) {
            logSearchFilter(filter = filter.displayName, type = filter.id)
            selectedFilters.value = selectedFilters.value?.plus(filter)
        } else {
            selectedFilters.value = selectedFilters.value?.minus(filter)
        }
    }
}
