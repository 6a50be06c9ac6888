/*
 * Drives the offer details dialog. Once injected, it collects the manager's self-scan offers flow
 * in the view model scope and turns each emission into a new UI state. Success gives its offers,
 * Empty gives an empty list, and the list is flagged visible only when offers exist. UI events
 * arrive through onEvent: closing clears the manager, scrolling logs a modal-open analytics event
 * at most once per offer ID, and each CTA click is logged. inject must run before onEvent, since
 * the manager is a lateinit field.
 */
package se.valsanix.mss.ui.offerdetails.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import se.valsanix.mss.analytics.eventSelfScanWeeklyOfferCtaSelect
import se.valsanix.mss.analytics.eventSelfScanWeeklyOfferModalOpen
import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.offers.StartupOffersManager
import se.valsanix.mss.offers.StartupOffersState

class OfferDetailsDialogViewModel: ViewModel(), AppComponent.Injectable {

    @Inject
    lateinit var startupOffersManager: StartupOffersManager

    private val uiStateHolder: MutableState<OfferDetailsDialogUiState> = mutableStateOf(
        OfferDetailsDialogUiState()
    )
    /**
     * Offer IDs already logged as viewed; it lasts as long as the view model, so scrolling back to
     * an offer logs nothing.
     */
    private val shownStartupOfferIds = mutableListOf<String>()

    private fun setUiState(state: OfferDetailsDialogUiState) {
        uiStateHolder.value = state
    }

    val uiState: OfferDetailsDialogUiState
        get() = uiStateHolder.value

    fun onEvent(event: OfferDetailsDialogEvent) {
        when(event) {
            OfferDetailsDialogEvent.OnCloseClick -> {
                startupOffersManager.clear()
            }
            is OfferDetailsDialogEvent.OnOfferScroll -> {
                // Report each offer's modal view only once
                if (!shownStartupOfferIds.contains(event.offerId)) {
                    eventSelfScanWeeklyOfferModalOpen(
                        offerId = event.offerId,
                        listItemIndex = event.listItemIndex,
                        listLength = event.listLength
                    )
                    shownStartupOfferIds.add(event.offerId)
                }
            }
            is OfferDetailsDialogEvent.OnCtaClick -> {
                eventSelfScanWeeklyOfferCtaSelect(
                    offerId = event.offerId,
                    listItemIndex = event.listItemIndex
                )
            }
        }
    }

    override fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
        // Must come after injection, because collecting reads the lateinit manager.
        initStartupOffersManager()
    }

    private fun initStartupOffersManager() {
        startupOffersManager.selfScanOffers.onEach { state ->
            val externalOffers = when(state) {
                is StartupOffersState.Success -> {
                    state.offers
                }
                is StartupOffersState.Empty -> {
                    emptyList()
                }
            }

            val newState = uiState.copy(
                externalOffers = externalOffers
            )

            // Set on the fresh copy before publishing, so the state already held is never changed
            // in place.
            newState.showExternalOffers = newState.externalOffers.isNotEmpty()

            setUiState(newState)

        }.launchIn(viewModelScope)
    }
}
