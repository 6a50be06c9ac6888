/*
 * Keeps the recipe categories shown on one screen. It loads them from an Rx stream into
 * recipesLiveData, then updates that list in coroutines with offer flags for the user's first
 * favourite store and with locally cached user ratings. Offer lookups work per category index and
 * read recipesLiveData, so they only do something after categories have loaded. A successful save
 * fires a delayed review event, and Rx subscriptions are cleared with the view model.
 */
package se.valsanix.handla.recipes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.valsanix.handla.DataWrapper
import se.valsanix.handla.NetworkError
import se.valsanix.handla.Result
import se.valsanix.handla.appconfiguration.FeatureStorage
import se.valsanix.handla.appconfiguration.OffersOnRecipeConfig
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.stores.repos.StoresRepository
import se.valsanix.handla.utils.SingleVoidLiveEvent

class RecipeViewModel @Inject constructor(
  private val recipesRepository: RecipeRepository,
  private val storesRepository: StoresRepository,
  featureStorage: FeatureStorage
) : ViewModel() {

  val offersOnRecipeConfig: OffersOnRecipeConfig = featureStorage.getOffersOnRecipesConfig()
  private val disposables = CompositeDisposable()
  val recipesLiveData = MutableLiveData<DataWrapper<List<RecipeV2.Category>>>()
  private val recipesToFetch = MutableLiveData<Map<Int, List<Long>>>()
  /**
   * Category indices whose offers were requested. An index is added before its lookup starts, so
   * it counts as done even if that lookup finds nothing.
   */
  private val alreadyFetchedCategories = arrayListOf<Int>()
  val happyReviewEvent = SingleVoidLiveEvent()

  private val userRecipes: LiveData<List<RecipeV2.Recipe>> by lazy {
    recipesRepository.savedRecipesFlow.asLiveData()
  }

  fun favorites(): LiveData<List<RecipeV2.Recipe>> = userRecipes

  fun savedRecipeIdsLiveData(): LiveData<List<Long>> = recipesRepository.savedRecipeIds.asLiveData()

  /**
   * With categoriesToFetch 0..3 and 1 and 2 already fetched, only 0 and 3 are queried. Indices
   * beyond the loaded list are skipped silently.
   */
  fun handleRecipesWithOfferSuspend(categoriesToFetch: IntRange) {
    val needToFetchOffers = mutableListOf<Int>()

    for (index in categoriesToFetch) {
      if (index in alreadyFetchedCategories) {
        continue
      }

      needToFetchOffers += index
    }

    if (needToFetchOffers.isEmpty()) {
      return
    }

    alreadyFetchedCategories += needToFetchOffers

    viewModelScope.launch {
      // With no favourite store, nothing changes, but the indices stay marked as fetched.
      val store = storesRepository.loadFavoriteStoresSuspend().firstOrNull() ?: return@launch
      val copy = mutableListOf<Long>()
      for (index in needToFetchOffers) {
        recipesLiveData.value?.data?.getOrNull(index)?.recipes?.map { it.id }?.let {
          copy += recipesRepository.recipesWithOffersSuspend(store.id, it)
        }
      }

      if (copy.isNotEmpty()) {
        // Every category is rebuilt. A recipe whose hasOffer is already true stays true. Any other
        // recipe becomes true only if its id was returned for this store, and otherwise false,
        // never null.
        recipesLiveData.value = DataWrapper(recipesLiveData.value?.data?.map { category ->
          category.copy(recipes = category.recipes.map { recipe ->
            val hasOffer = if (recipe.hasOffer == true) true else recipe.id.let { copy.contains(it) }

            recipe.copy(hasOffer = hasOffer)
          })
        }, null)
      }
    }
  }

  fun updateRecipesWithLocalChanges() {
    viewModelScope.launch {
      // With no data loaded, the ratings lookup gets an empty id list and the LiveData becomes an
      // empty list with no error.
      val currentRecipes = recipesLiveData.value?.data ?: emptyList()
      val recipeIds = currentRecipes.flatMap { category -> category.recipes.map { recipe -> recipe.id } }
      val offlineUserRatings = recipesRepository.getCachedUserRatings(recipeIds)

      val updatedRecipe = currentRecipes.map { category ->
        category.copy(recipes = category.recipes.map { recipe ->
          val userRating = offlineUserRatings.find { rating -> (recipe.id == rating.recipeId) }
          // A cached rating overrides the recipe's own rating. Without one, the current rating is
          // kept.
          val newRating = userRating?.userRating ?: recipe.userRating

          recipe.copy(userRating = newRating)
        })
      }

      recipesLiveData.value = DataWrapper(updatedRecipe, null)
    }
  }

  fun recipesWithCategories() {
    when {
      // The first call loads from the repository. Later calls only merge cached ratings into the
      // list already held.
      recipesLiveData.value?.data == null -> {
        loadRecipesWithCategories()
      }
      else -> updateRecipesWithLocalChanges()
    }
  }

  fun loadRecipesWithCategories() {
    disposables += recipesRepository.recipeCategories()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribe({
        // An emission equal to the current list is ignored, so observers are not notified twice.
        if (recipesLiveData.value?.data != it) {
          recipesLiveData.value = DataWrapper(it, null)
          // Maps each category index to its recipe ids.
          recipesToFetch.value = it.mapIndexed { index, category -> Pair(index, category.recipes.map { recipe -> recipe.id }) }.toMap()
        }
      }, {
        recipesLiveData.value = DataWrapper(null, NetworkError.UNKNOWN)
        recipesToFetch.value = mutableMapOf()
      }) {
        // On completion, an empty category list is treated the same as a failure.
        recipesLiveData.value?.data?.let {
          if (it.isEmpty()) {
            recipesLiveData.value = DataWrapper(null, NetworkError.UNKNOWN)
            recipesToFetch.value = mutableMapOf()
          }
        }
      }
  }

  fun saveRecipe(recipe: RecipeV2.Recipe, onRecipeSaved: () -> Unit = {}) {
    viewModelScope.launch {
      val saved = recipesRepository.saveRecipe(recipe)
      when (saved) {
        is Result.Success -> {
          saved.value

          // Ask for a review a little while after a successful save
          launch {
            // This child coroutine belongs to viewModelScope, so the event is lost if the view
            // model is cleared within two seconds.
            delay(2000L)
            happyReviewEvent.call()
          }

          // Runs at once, before the review event. A failed save calls neither.
          onRecipeSaved()
        }
        else -> Unit
      }
    }
  }

  override fun onCleared() {
    super.onCleared()
    // Disposes the categories subscription so it no longer writes to the LiveData.
    disposables.clear()
  }
}
