/*
 * Loads the user's unused discounts for their favourite stores and exposes them, with loading and
 * error flags, as read-only state flows. fetchUserDiscounts drives the flow: it resets the flags,
 * cancels any earlier request and fetches discounts for the distinct store ids on an IO thread. It
 * then pairs each store's record with its discounts and publishes the list on the main thread.
 * hasDiscounts is derived from that list, and openDiscountDetail only records a selection for
 * observers.
 */
package se.valsanix.handla.accounts.account_v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import se.valsanix.handla.stores.offers.OffersRepository
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.repos.StoresRepository
import se.valsanix.handla.stores.usecases.StoreIdsUseCase
import timber.log.Timber

class DiscountsViewModel @Inject constructor(
    private val offersRepo: OffersRepository,
    private val storesRepo: StoresRepository,
    private val storeIdsUseCase: StoreIdsUseCase
) : ViewModel() {

    /**
     * Only the latest fetch stays subscribed; it is disposed before each new fetch and in
     * onCleared.
     */
    var disposable: Disposable? = null
    private val _storeDiscounts = MutableStateFlow<List<StoreDiscountUi>>(emptyList())
    private val _error = MutableStateFlow(false)
    /**
     * Starts true so observers see loading before the first fetch finishes.
     */
    private val _isLoading = MutableStateFlow(true)

    val storeDiscounts: StateFlow<List<StoreDiscountUi>> = _storeDiscounts.asStateFlow()
    val error: StateFlow<Boolean> = _error.asStateFlow()
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    val openDiscountDetail = MutableStateFlow<Pair<OfferModels.Discount, Int>?>(null)

    /**
     * True only if some store has at least one unused discount; a list where every store's
     * discounts were used gives false.
     */
    val hasDiscounts: StateFlow<Boolean> = _storeDiscounts
        .map { stores -> stores.any { it.discounts.isNotEmpty() } }
        .stateIn(viewModelScope, SharingStarted.Lazily, initialValue = false)

    fun openDiscountDetail(discount: OfferModels.Discount, profileId: Int) {
        openDiscountDetail.value = discount to profileId
    }

    fun fetchUserDiscounts() {

        _isLoading.value = true
        _error.value = false

        disposable?.dispose()
        // With no favourite stores the old list stays and loading ends without any request.
        val storeIds = storeIdsUseCase.getFavoriteStoreIds().distinct()
        if (storeIds.isEmpty()) {
            _isLoading.value = false
            return
        }
        // For example, store 7 with discount A used and B unused becomes 7 to [B]; doFinally
        // clears loading after success, error or disposal.
        disposable = offersRepo.fetchUserDiscounts(storeIds)
            .subscribeOn(Schedulers.io())
            .map { result -> // Map offer discounts to the unused discount list as Pair<storeId, List<Discount>>
                result.stores.map { (storeId, discounts) -> storeId to discounts.filter { !it.isUsed } }
            }
            .flatMap { dbStoreDiscounts -> // Convert to a list of stores fetched from DB and all discounts for each store
                Observable.fromIterable(dbStoreDiscounts)
                    .subscribeOn(Schedulers.io())
                    .map { storeQueryData ->
                        val store =
                            storesRepo.fetchStore(storeQueryData.first).blockingGet()!! // Fetch store from DB
                        // A null store from the blocking lookup above makes !! throw, failing the
                        // whole stream so only the error flag is set.
                        return@map StoreDiscountUi(
                            store,
                            storeQueryData.second.toWrapper()
                        ) // Zip the store and discounts together
                    }
                    .toList()
            }.observeOn(AndroidSchedulers.mainThread())
            .doFinally { _isLoading.value = false }
            .subscribe({
                _storeDiscounts.value = it
            }, {
                _error.value = true
                Timber.e(it, "UserDiscounts Error fetched from network")
            })
    }

    override fun onCleared() {
        disposable?.dispose()
    }
}
