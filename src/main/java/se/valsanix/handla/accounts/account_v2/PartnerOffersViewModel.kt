/*
 * Holds the state for a partner offers screen: carousel offers, all offers, advert banners,
 * category filters and their error and loading flags. Each subscribe method fetches from the
 * repository on an IO thread and publishes results or an error flag on the main thread.
 * subscribeAll stores the full offer list both as shown and as an unfiltered copy, then derives
 * one filter per category. Toggling or clearing filters rewrites the filter list and rebuilds the
 * shown offers from that copy. All subscriptions share one CompositeDisposable.
 */
package se.valsanix.handla.accounts.account_v2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import se.valsanix.handla.accounts.api.AdvertBannerModel
import se.valsanix.handla.accounts.api.PartnerOffersModel
import se.valsanix.handla.analytics.logOfferFilterClose
import se.valsanix.handla.analytics.logOfferFilterOpen
import se.valsanix.handla.common.ui.filters.Filter

class PartnerOffersViewModel @Inject constructor(val repository: PartnerOffersRepository) : ViewModel() {

    /**
     * Kept apart from partnerOffersAll so filtering always starts from the complete list; only
     * subscribeAll replaces its contents.
     */
    private val partnerOffersUnfiltered = ArrayList<PartnerOffersModel.PartnerOffer>()
    private val disposables: CompositeDisposable = CompositeDisposable()

    val partnerOffersCarousel: MutableStateFlow<List<PartnerOffersModel.PartnerOffer>> = MutableStateFlow(emptyList())
    val partnerOffersAll: MutableStateFlow<List<PartnerOffersModel.PartnerOffer>> = MutableStateFlow(emptyList())
    val partnerFilters: MutableStateFlow<List<Filter>> = MutableStateFlow(emptyList())
    val advertBanners: MutableStateFlow<List<AdvertBannerModel.AdvertBanner>> = MutableStateFlow(emptyList())

    val partnerCarouselError: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val filtersViewSignal: MutableState<Boolean> = mutableStateOf(false)
    val partnerAllError: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val stammisError: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Logs open/close only when the value differs from the current view signal.
    var isFiltersViewOpen: Boolean
        get() = isFiltersViewOpenField
        set(value) {
            isFiltersViewOpenField = value
            // Compares against the signal's previous value before it is updated below, so setting
            // the same value again logs nothing.
            if (isFiltersViewOpenField != filtersViewSignal.value) {
                if (!isFiltersViewOpenField) {
                    logOfferFilterClose()
                } else {
                    logOfferFilterOpen()
                }
            }
            filtersViewSignal.value = isFiltersViewOpenField
        }

    /**
     * Backing value for isFiltersViewOpen; the decision to log uses filtersViewSignal, not this
     * field.
     */
    private var isFiltersViewOpenField: Boolean = false

    fun subscribeStammisAktuellt() {
        // Reset before each request so a retry clears an earlier failure.
        stammisError.value = false
        disposables += repository.getAdvertBanners()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it.content
            }
            .subscribe(
                { offers ->
                    advertBanners.value = offers
                },
                { error ->
                    advertBanners.value = emptyList()
                    // On failure the banners are emptied as well as flagged, so stale banners do
                    // not stay visible beside the error.
                    stammisError.value = true
                }
            )
    }

    fun subscribeCarousel() {
        partnerCarouselError.value = false
        disposables += repository.getPartnerOffersCarousel()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it.content
            }
            .subscribe(
                { offers ->
                    partnerOffersCarousel.value = offers
                },
                { error ->
                    partnerOffersCarousel.value = emptyList()
                    partnerCarouselError.value = true
                }
            )
    }

    fun subscribeAll() {
        isLoading.value = true
        partnerAllError.value = false
        disposables += repository.getPartnerOffersAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Runs after observeOn, so both lists are written on the main thread before the
                // filters are derived.
                partnerOffersAll.value = it.content
                partnerOffersUnfiltered.apply {
                    clear()
                    addAll(it.content)
                }
                it.content
            }
            .map {
                val result = ArrayList<Filter>()
                // Counts offers per category. For example, categories food, food and null give
                // food=2 and null=1, and the null key becomes a filter named NA.
                val map = it.groupingBy { it.category }.eachCount()
                for ((name, count) in map) {
                    result.add(Filter(name ?: "NA", false, false, count, name ?: "NA"))
                }
                result
            }
            .subscribe(
                { filters ->
                    isLoading.value = false
                    // Drops the NA filter, so offers without a category never get a selectable
                    // filter. The remaining filters are ordered by name.
                    partnerFilters.value = filters
                        .filter { it.category != "NA" }
                        .sortedBy { it.name }
                },
                { error ->
                    isLoading.value = false
                    partnerAllError.value = true
                }
            )
    }

    fun toggleFilterSelected(offerFilter: Filter) {
        val current = partnerFilters.value
        // Finds the filter by equality within the current list. The replacement copy differs only
        // in isSelected, so list order is kept.
        val i = current.indexOf(offerFilter)
        val new = current.get(i).copy(isSelected = !current.get(i).isSelected)
        val newFilters = current.toMutableList().apply { set(i, new) }
        partnerFilters.value = newFilters
        performFiltering()
    }

    private fun performFiltering() {
        val filters = partnerFilters.value
        // The outer loop only checks whether any filter is selected. At the first selected one, it
        // builds the union of every selected category in filter order. For example, with food and
        // drink selected, it lists food offers and then drink offers.
        filters.forEach { offerFilter ->
            if (offerFilter.isSelected) {
                partnerOffersAll.value = ArrayList<PartnerOffersModel.PartnerOffer>().apply {
                    filters.forEach { innerFilter -> if (innerFilter.isSelected) addAll(partnerOffersUnfiltered.filter { it.category == innerFilter.category }) }
                }
                return
            }
        }
        // With no filter selected, the full list is shown again.
        partnerOffersAll.value = partnerOffersUnfiltered
    }

    fun clearOfferFilters(shouldLog: Boolean) {
        partnerFilters.value = partnerFilters.value.map { offerFilter -> offerFilter.copy(isSelected = false) }
        performFiltering()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending requests so their callbacks no longer write state after the view model
        // is cleared.
        disposables.clear()
    }
}
