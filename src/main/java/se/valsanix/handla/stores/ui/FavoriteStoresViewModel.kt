/*
 * Drives the favorite-store controls: it decides what a favorite tap means, writes favorite
 * changes through the repository and reports results as snackbar events. A tap goes to onFavorite,
 * which either asks the bottom sheet or the remove dialog to open through the two rendezvous
 * channels, or adds the store right away. Repository calls run on the io scheduler and are held in
 * one CompositeDisposable that onCleared clears. A replacement starts with onReplaceFavoriteStore,
 * which fills the bottom sheet with the current favorites, and ends with replaceFavoriteStore,
 * which closes the sheet through onCancelReplacement once the call completes, fails or is
 * disposed.
 */
package se.valsanix.handla.stores.ui

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logAddFavoriteStore
import se.valsanix.handla.analytics.logRemoveFavoriteStore
import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.repos.StoresRepository
import se.valsanix.handla.stores.usecases.StoreIdsUseCase
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel
import timber.log.Timber

class FavoriteStoresViewModel @Inject constructor(
    private val storesRepository: StoresRepository,
    private val storesStateHolder: StoresStateHolder,
    private val storeEventChannelHolder: StoreEventChannelHolder,
    private val storeIdsUseCase: StoreIdsUseCase,
    configStorage: ConfigStorage
) : IcaDevSettingsViewModel(configStorage) {

    /**
     * Holds every pending repository subscription so onCleared can dispose them and their
     * callbacks stop firing after the view model is gone.
     */
    private val disposables = CompositeDisposable()
    /**
     * With a rendezvous channel, trySend only succeeds while a collector is already waiting; with
     * no collector the dialog data is dropped, not buffered.
     */
    val removeFavoriteStoreAlertDialogDataChannel = Channel<RemoveFavoriteStoreData>(Channel.RENDEZVOUS)
    /**
     * A null value tells the collector to close the bottom sheet; as with the other channel,
     * values sent with no waiting collector are lost.
     */
    val favoriteBottomSheetStateChannel = Channel<FavoriteBottomSheetState?>(Channel.RENDEZVOUS)
    val favoriteStores: StateFlow<List<DB.Store>> = storesStateHolder.favoriteStores

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * If store is not favorite and favorite store limit is reached, return TooManyFavorites and show bottomsheet,
     * If store is favorite, return that and show confirmation dialog to remove store,
     * otherwise add store to favorites.
     */
    fun onFavorite(store: DB.Store, useBypassChannel: Boolean = false): OnFavoriteState {
        return when {
            // Checked first: with five favorite ids stored and store.favorite false, the result is
            // TooManyFavorites and nothing is written.
            isUserFavStoreFull() && !store.favorite -> {
                favoriteBottomSheetStateChannel.trySend(FavoriteBottomSheetState.TooManyFavoriteStores(store))
                OnFavoriteState.TooManyFavorites
            }

            // Membership is decided by id in the current favoriteStores snapshot, not by
            // store.favorite, and nothing is removed here; the dialog only receives the store.
            favoriteStores.value.find { it.id == store.id } != null -> {
                removeFavoriteStoreAlertDialogDataChannel.trySend(RemoveFavoriteStoreData(store))
                OnFavoriteState.RemoveFavorite
            }

            else -> {
                // Only this branch writes to the repository, and the returned state does not wait
                // for the write to finish.
                updateFavoriteStore(store, true, useBypassChannel)
                OnFavoriteState.AddFavorite
            }
        }
    }

    fun removeFavoriteStore(store: DB.Store, useBypassChannel: Boolean = false) {
        updateFavoriteStore(store, isFavourite = false, useBypassChannel)
    }

    fun replaceFavoriteStore(removedStore: DB.Store, newStore: DB.Store, useBypassChannel: Boolean = false) {
        // Both events are logged before the call, so they are recorded even when the replacement
        // fails.
        logAddFavoriteStore(newStore.id)
        logRemoveFavoriteStore(removedStore.id)

        // observeOn moves the callbacks and doFinally onto the main thread; doFinally sends null
        // on success, error or disposal, closing the sheet either way.
        disposables += storesRepository.replaceFaveStore(newStore.id, removedStore.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { onCancelReplacement() }
            .subscribe({
                storeEventChannelHolder.trySend(
                    StoreEvent.SnackBar.Positive(
                        newStore.storeName,
                        R.string.store_has_been_added_to_faves
                    ),
                    useBypassChannel
                )
            }, { throwable ->
                Timber.e(throwable, "Unable to update fave store choice")
                storeEventChannelHolder.trySend(
                    StoreEvent.SnackBar.Negative(R.string.general_error_label, R.string.general_error_text),
                    useBypassChannel
                )
            })
    }

    fun onReplaceFavoriteStore(newStore: DB.Store) {
        // Passes the current favorites snapshot so the sheet can list the stores that may be
        // swapped out.
        favoriteBottomSheetStateChannel.trySend(
            FavoriteBottomSheetState.ReplaceFavoriteStore(newStore, favoriteStores.value)
        )
    }

    fun onCancelReplacement() {
        favoriteBottomSheetStateChannel.trySend(null)
    }

    private fun updateFavoriteStore(store: DB.Store, isFavourite: Boolean, useBypassChannel: Boolean = false) {
        if (isFavourite) {
            logAddFavoriteStore(store.id)
        } else {
            logRemoveFavoriteStore(store.id)
        }

        // Unlike replaceFavoriteStore there is no observeOn here, so the success and error
        // callbacks run on an io thread.
        disposables += storesRepository.updateFavStore(store.id, isFavourite)
            .subscribeOn(Schedulers.io())
            .subscribe({
                storeEventChannelHolder.trySend(
                    StoreEvent.SnackBar.Positive(
                        store.storeName,
                        if (isFavourite) R.string.store_has_been_added_to_faves else R.string.store_has_been_removed_from_faves
                    ),
                    useBypassChannel
                )
            }, { throwable ->
                Timber.e(throwable, "Unable to update fave store choice")
                // Every failure maps to the same generic error snackbar; the throwable itself is
                // only logged.
                storeEventChannelHolder.trySend(
                    StoreEvent.SnackBar.Negative(R.string.general_error_label, R.string.general_error_text),
                    useBypassChannel
                )
            })
    }

    // A user may have at most five favorite stores
    private fun isUserFavStoreFull() = storeIdsUseCase.getFavoriteStoreIds().size == 5
}
