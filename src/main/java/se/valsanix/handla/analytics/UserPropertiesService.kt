/*
 * Keeps analytics user properties in step with the signed-in user's saved data while the service
 * runs. On creation it checks the login state once. Only when the user is logged in does it
 * subscribe to shopping lists, favourite store ids, the saved recipe count and recipe collections,
 * and each source writes one property through the facade. Rx subscriptions share one disposable
 * that is cleared on destroy, while the coroutine collectors live in lifecycleScope.
 */
package se.valsanix.handla.analytics

import android.content.Intent

import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.recipes.RecipeCollectionsRepository
import se.valsanix.handla.recipes.RecipeRepository
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository
import se.valsanix.handla.stores.repos.StoresRepository
import se.valsanix.handla.stores.usecases.StoreIdsUseCase

@AndroidEntryPoint
class UserPropertiesService : Hilt_UserPropertiesService() {

    @Inject
    lateinit var analyticsFacade: TagManagerFacade

    @Inject
    lateinit var accountRepo: AccountRepository

    @Inject
    lateinit var recipesRepository: RecipeRepository

    @Inject
    lateinit var recipeCollectionsRepository: RecipeCollectionsRepository

    @Inject
    lateinit var shoppingListRepository: ShoppingListRepository

    @Inject
    lateinit var storesRepository: StoresRepository

    @Inject
    lateinit var storeIdsUseCase: StoreIdsUseCase

    private val disposables = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        // Blocks the calling thread until the login stream emits its first value; a logged-out
        // user gets no subscriptions at all.
        if (!accountRepo.loginState().blockingFirst().isLoggedIn()) {
            disposables.clear()
            return
        }

        // count() emits a single value only once the source completes, and any error is reported
        // as -1, since subscribe has no error handler.
        disposables += shoppingListRepository.shoppingLists
            .count()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturnItem(-1)
            .subscribe { shoppingListsCount ->
                analyticsFacade.setUserProperty(SavedShoppingListsUserProperty to shoppingListsCount.toString())
            }

        // Each emission overwrites the property, so ids [12, 40] become "12, 40".
        disposables += storeIdsUseCase.observableFavoriteStoreIds()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturnItem(emptyList())
            .subscribe { storeIds ->
                analyticsFacade.setUserProperty(SavedStoresUserProperty to storeIds.joinToString(", "))
            }

        lifecycleScope.launch {
            // collectLatest cancels an unfinished handler when a newer count arrives.
            recipesRepository.savedRecipesCountFlow().collectLatest { savedRecipesCount ->
                analyticsFacade.setUserProperty(SavedRecipesUserProperty to savedRecipesCount.toString())
            }
        }

        lifecycleScope.launch {
            recipeCollectionsRepository.collectionsFlow.collectLatest { recipeCollections ->
                analyticsFacade.setUserProperty(SavedRecipeListsUserProperty to recipeCollections.size.toString())
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Asks the system to recreate the service after it is killed, which reruns onCreate and
        // the login check.
        return START_STICKY
    }

    override fun onDestroy() {
        disposables.clear() // don't blind emit after service is destroyed
        super.onDestroy()
    }
}

/**
 * Property keys sent to the facade, one per tracked source.
 */
private val SavedShoppingListsUserProperty = "SavedShoppingLists"
private val SavedStoresUserProperty = "SavedStores"
private val SavedRecipesUserProperty = "SavedRecipes"
private val SavedRecipeListsUserProperty = "SavedRecipeLists"
