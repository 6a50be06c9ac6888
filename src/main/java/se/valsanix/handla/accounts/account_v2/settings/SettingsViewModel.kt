/*
 * Holds settings state: a debug-visibility flag seeded from the account repository, a logout
 * action, and Boolean streams that tell whether the user has shopping lists or favourites.
 * enableDebug updates the flag and also tells the repository, whose isDebugSettingsEnabled
 * supplies the flag's starting value.
 */
package se.valsanix.handla.accounts.account_v2.settings

import androidx.lifecycle.ViewModel
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.shoppinglists.data.repository.FavouritesRepository
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository

class SettingsViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    private val shoppingListRepository: ShoppingListRepository,
    private val favouritesRepository: FavouritesRepository,
) : ViewModel() {

    /**
     * Read once at construction. After that, only enableDebug changes it, and only to true.
     */
    val shouldShowDebug: MutableStateFlow<Boolean> = MutableStateFlow(
        value = accountRepository.isDebugSettingsEnabled(),
    )

    private val disposables = CompositeDisposable()

    /**
     * Runs the logout on the io scheduler and delivers on the main thread. onErrorComplete turns
     * any error into completion, so failures are dropped. The subscription is not added to
     * disposables.
     */
    fun logout() {
        accountRepository
            .logout(unregisterDevice = true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorComplete()
            .subscribe()
    }

    // Check if user has any shopping lists
    fun userHasShoppingLists(): Flowable<Boolean> = shoppingListRepository.shoppingLists
        .map { lists -> lists.isNotEmpty() }

    // Check if user has any favorites
    fun userHasFavorites(): Flowable<Boolean> = favouritesRepository.favouriteList
        .map { favorites -> favorites.isNotEmpty() }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Sets the flag before calling the repository, so collectors see true immediately.
     */
    fun enableDebug() {
        shouldShowDebug.value = true
        accountRepository.enableDebugSettings()
    }
}
