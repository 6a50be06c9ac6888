/*
 * Holds the state shown by the offer detail screen and loads it with RxJava.
 * getOfferDetailAndStores reads the favorite stores, refreshes offer details for them plus the
 * entry store, then looks up the entry store and the offer itself. From that result it fills the
 * Compose states and flows: the names of favorites where the offer is valid, whether any favorite
 * exists, whether the entry store has an online service, and the selected offer. Subscriptions
 * collect in one CompositeDisposable, which is disposed when the ViewModel is cleared. The select
 * methods set details directly without loading.
 */
package se.valsanix.handla.stores.offers

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import java.util.NoSuchElementException
import java.util.Optional

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.models.hasOnlineService
import se.valsanix.handla.stores.offers.models.OfferModels.Discount
import se.valsanix.handla.stores.offers.models.OfferModels.StoreOffer
import se.valsanix.handla.stores.repos.StoresRepository

import timber.log.Timber

class OfferViewModel @Inject constructor(
    private val offerRepository: OffersRepository,
    private val storeRepository: StoresRepository,
) : ViewModel() {
    /**
     * Holds every load subscription so onCleared can cancel any still running.
     */
    private val disposables = CompositeDisposable()

    val storesValidity = MutableStateFlow(listOf<String>())
    val userHasFavoriteStoreSaved = MutableStateFlow(false)

    /**
     * Starts true and is set false by the select methods or once store validity has been computed.
     */
    internal val isLoading = mutableStateOf(true)
    fun isLoading(): MutableState<Boolean> = isLoading

    val offerError = mutableStateOf(false)
    val hasOnlineStore = MutableStateFlow(false)
    val offerDetail = MutableStateFlow<StoreOffer?>(null)
    val discountDetail = MutableStateFlow<Discount?>(null)

    /**
     * Shows an offer that is already known, with no fetch.
     */
    fun updateSelectedOffer(offer: StoreOffer) {
        isLoading.value = false
        offerDetail.value = offer
    }

    fun updateSelectedDiscount(discount: Discount) {
        isLoading.value = false
        discountDetail.value = discount
    }

    override fun onCleared() {
        super.onCleared()

        // Clear selected offer
        offerDetail.value = null
        // Disposing after the reset cancels pending loads, so their results no longer reach these
        // fields.
        discountDetail.value = null

        // Dispose subscriptions
        disposables.dispose()
    }

    /**
     * Aggregate the details of a specific offer. The offer details are fetched for the favorite
     * stores together with the entry store, then the stores in which the offer is valid are
     * identified.
     *
     * This function will update [offerDetail], [storesValidity], [userHasFavoriteStoreSaved],
     * [hasOnlineStore] and [isLoading] when completed.
     */
    fun getOfferDetailAndStores(
        offerId: String,
        storeId: Int,
        isAdded: Boolean,
    ) {
        Timber.d("OFFER_ getOfferDetailAndStores($offerId)")
        // The error flag is cleared before each load so an earlier failure does not stay visible.
        offerError.value = false
        // Each emission of favorite stores runs the whole chain again. The entry store id is added
        // without duplicates, so favorites [3, 5] with storeId 5 give [3, 5], while storeId 7
        // gives [3, 5, 7].
        disposables += storeRepository.loadFavoriteStores()
            .subscribeOn(Schedulers.io())
            .flatMapSingle { stores ->
                val offerStores = (stores.map { it.id } + storeId).distinct()
                // The result of this fetch is not read; it only has to succeed before the entry
                // store and offer are looked up. If it fails, the error handler runs.
                offerRepository.fetchOfferDetails(offerId, offerStores).flatMap {
                    // Given an offerId, fetch offer details from the entry store
                    val entryStore = storeRepository.fetchStore(storeId)
                        .map { Optional.of(it) }
                        .onErrorReturnItem(Optional.empty())
                    // An entry store lookup failure becomes a null store. An offer that is missing
                    // or fails to load becomes a null offer, not an error.
                    entryStore.flatMap { store ->
                        offerRepository
                            .offer(offerId, storeId)
                            .switchIfEmpty(Single.error(NoSuchElementException("Offer not found")))
                            .map { Optional.of(it) }
                            .onErrorReturnItem(Optional.empty())
                            .map { Triple(stores, it.orElse(null), store.orElse(null)) }
                    }
                }
            }
            .doOnNext { (stores, offer) ->
                Timber.d("OFFERS_ getOfferDetailAndStores() handling store validity")
                // Keep only the stores in which the offer is valid
                val storeNames = offer?.id?.let { offerId ->
                    stores.filter { store ->
                        offerRepository.getOffersForStore(store.id)
                            ?.orEmpty()
                            ?.map(StoreOffer::id)
                            ?.contains(offerId) ?: false
                    }
                }

                // Names of the stores in which the offer is valid
                storesValidity.value = storeNames?.map(DB.Store::storeName).orEmpty()
                // A null offer yields an empty validity list, but this flag still reflects whether
                // any favorites exist.
                userHasFavoriteStoreSaved.value = stores.isNotEmpty()
                // A store counts as valid only when its cached offer list contains the offer id; a
                // null list counts as not valid.
                isLoading.value = false
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (stores, offer, store) ->
                hasOnlineStore.update {
                    (stores + store).firstOrNull { it?.id == storeId }?.hasOnlineService() ?: false
                }
                // Online service is read from the favorite or entry store whose id is storeId; a
                // null entry store is skipped, and no match gives false.
                Timber.d("OFFERS_ getOfferDetailAndStores() done")

                // Update the offer
                offerDetail.value = offer?.copy(isAddedToShoppingList = isAdded)
                // A missing offer is reported through the same flag as a failed load.
                if (offerDetail.value == null) offerError.value = true
            }, { e ->
                Timber.e("OFFERS_ Could not fetch offers for offerId: $offerId")
                // Only failures in loading favorites or fetching offer details reach this handler.
                offerError.value = true
            })
    }
}
