/*
 * Holds the Compose-observable state for the cart screen's bulk-discount progress bar and turns UI
 * events and manager flows into updates to that state. subscribeToBulkDiscountForGamificationBar
 * must run first, because it assigns the manager and then starts collecting two of its flows in
 * the view model's scope. The data flow mirrors the discount, store type and bar state. The
 * requirements flow drives the reached feedback. onEvent writes bar-state changes back to the
 * manager and opens offer details on the owning view model.
 */
package se.valsanix.mss.ui.bulkdiscount.gamificationbar

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import se.valsanix.mss.R
import se.valsanix.mss.bulk.ProgressBarCasinoState
import se.valsanix.mss.bulk.ProgressBarState
import se.valsanix.mss.bulk.StartupBulkDiscountGamificationData
import se.valsanix.mss.bulk.StartupBulkDiscountGamificationManager
import se.valsanix.mss.models.StoreType
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.ui.cart.CartScreenViewModel
import se.valsanix.mss.ui.cart.ScanResponse
import se.valsanix.mss.ui.common.vibrate

class BulkDiscountGamificationBarViewModelDelegate(
    private val viewModel: CartScreenViewModel
) {
    /**
     * Assigned only in subscribeToBulkDiscountForGamificationBar, so an onEvent call before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var manager: StartupBulkDiscountGamificationManager

    var currentBulkDiscount: Discount? by mutableStateOf(null)
        private set

    var storeType: StoreType? by mutableStateOf(null)
        private set

    var isBulkDiscountReached: Boolean by mutableStateOf(false)
        private set

    var bulkDiscountWithPurchaseRequirement: Discount? by mutableStateOf(null)
        private set
    var gamificationBarState: ProgressBarState by mutableStateOf(ProgressBarState.Maximized)
        private set

    /**
     * Refreshed from the manager only when the data flow emits. The vibration and sound play only
     * while it is None.
     */
    private var purchaseRequirementReachedState: ProgressBarCasinoState by mutableStateOf(ProgressBarCasinoState.None)
    var hasReachedAnimationBeenShown: Boolean by mutableStateOf(false)

    /**
     * Keeps the latest reached coroutine so that a newer emission can cancel a pending, delayed
     * feedback.
     */
    private var bulkDiscountReachedJob: Job? = null

    fun onEvent(event: BulkDiscountGamificationBarEvent) {
        when (event) {
            is BulkDiscountGamificationBarEvent.OnBulkDiscountProgressClick -> {
                // Offer details open only outside the pay and remove scan modes. In those modes a
                // progress click does nothing.
                if (!viewModel.isScanModePay() && !viewModel.isScanModeRemove()) {
                    currentBulkDiscount = event.discount
                    // Clears any selected offer, so the details view has only currentBulkDiscount
                    // set.
                    viewModel.currentOffer = null
                    viewModel.showOfferDetails = true
                    manager.onBulkDiscountInfoDisplayed()
                }
            }

            BulkDiscountGamificationBarEvent.MinimizeBulkDiscountGamificationBar,
            BulkDiscountGamificationBarEvent.OnBulkDiscountMinimizeClick -> {
                gamificationBarState = ProgressBarState.Minimized
                // The state changes at once for the UI, and the write to the manager follows in a
                // coroutine.
                viewModel.viewModelScope.launch {
                    manager.setProgressBarState(gamificationBarState)
                }
            }

            BulkDiscountGamificationBarEvent.MaximizeBulkDiscountGamificationBar,
            BulkDiscountGamificationBarEvent.OnBulkDiscountMaximizeClick -> {
                gamificationBarState = ProgressBarState.Maximized
                viewModel.viewModelScope.launch {
                    manager.setProgressBarState(gamificationBarState)
                }
            }

            BulkDiscountGamificationBarEvent.OnReachedAnimationShown -> {
                hasReachedAnimationBeenShown = true
            }
        }
    }


    private fun onBulkDiscountReached(isReached: Boolean) {
        // Cancelling first lets only the newest emission decide. For example, if true is followed
        // by false within 3.5 seconds, the delayed job dies, the flag becomes false and no sound
        // plays.
        bulkDiscountReachedJob?.cancel()
        bulkDiscountReachedJob = viewModel.viewModelScope.launch {
            if (!isReached) {
                isBulkDiscountReached = false
                return@launch
            }

            // Delay the reached feedback after a successful scan while tab 1 is selected
            if (viewModel.lastScannedItemId != null
                && viewModel.scanResponse == ScanResponse.OK
                && viewModel.areShoppingListsEnabled
                && viewModel.selectedTab == 1
            ) {
                delay(3500)
            }

            // Feedback fires only on a false-to-true change. Repeated true emissions just keep the
            // flag set.
            if (!isBulkDiscountReached) {
                if (purchaseRequirementReachedState is ProgressBarCasinoState.None) {
                    vibrate(viewModel.applicationContext)
                    viewModel.soundPlayer.play(R.raw.offer_complete)

                    // The local purchaseRequirementReachedState still reads the old value until
                    // the data flow emits again.
                    manager.setProgressBarCasinoState(ProgressBarCasinoState.Blackjack)
                }
            }

            isBulkDiscountReached = true
        }
    }

    fun subscribeToBulkDiscountForGamificationBar() {
        manager = viewModel.startupBulkDiscountGamificationManager

        // The bar and casino states are re-read from the manager on every emission, which
        // overrides any local value.
        manager.dataFlow.onEach { data: StartupBulkDiscountGamificationData ->
            gamificationBarState = manager.progressBarState
            purchaseRequirementReachedState = manager.progressBarCasinoState
            when (data) {
                StartupBulkDiscountGamificationData.None -> {
                    bulkDiscountWithPurchaseRequirement = null
                }

                is StartupBulkDiscountGamificationData.BulkDiscount -> {
                    bulkDiscountWithPurchaseRequirement = data.discount
                    storeType = data.storeType
                    // The manager is told about the display on every BulkDiscount emission, not
                    // just the first one.
                    manager.onDisplayed()
                }
            }
        }.launchIn(viewModel.viewModelScope)

        // Each emission goes to onBulkDiscountReached, which cancels any earlier pending job.
        manager.requirementsFulfilledFlow.onEach { reached ->
            onBulkDiscountReached(reached)
        }.launchIn(viewModel.viewModelScope)
    }
}
