/*
 * Decides whether a startup dialog should offer a bulk discount, and publishes that decision as a
 * state flow. Two collectors launched in the application IO scope at construction feed it. One
 * turns each discount state into dialog data, and the other resets on every Ready trip state. The
 * dismiss flag is shared by the collectors and the public callbacks; once set, it blocks further
 * offers until a Ready state clears it. The callbacks also log analytics events, and the dismiss
 * event is logged at most once per reset.
 */
package se.valsanix.mss.bulk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import se.valsanix.mss.analytics.eventStartupBulkDiscountDialogDisplayed
import se.valsanix.mss.analytics.eventStartupBulkDiscountDialogDismissed
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.trip.models.isActiveTripWithZeroScannedItems
import se.valsanix.mss.trip.models.storeTypeOrNull
import timber.log.Timber

class StartupBulkDiscountDialogManager constructor(
    private val applicationIoScope: CoroutineScope,
    private val bulkDiscountsFlow: Flow<StartupBulkDiscountState>,
    private val tripStateFlow: Flow<TripState>,
) {
    /**
     * Volatile because both the collectors' coroutines and the public callbacks read and write it,
     * possibly from different threads.
     */
    @Volatile
    private var hasDismissed = false

    private val _dataFlow = MutableStateFlow<StartupBulkDiscountDialogData>(StartupBulkDiscountDialogData.None)

    val dataFlow: StateFlow<StartupBulkDiscountDialogData> = _dataFlow.asStateFlow()

    /**
     * Both collectors start as soon as the object is built and run until the application IO scope
     * is cancelled.
     */
    init {
        listenForBulkDiscounts()
        listenForReady()
    }

    fun onDisplayed() {
        Timber.d("displayed")
        trackDisplayed()
    }

    fun onDismissed() {
        Timber.d("dismissed")
        // Only the first dismissal after a reset hides the dialog and tracks the event; later
        // calls do nothing.
        if (!hasDismissed) {
            hasDismissed = true
            // tryEmit on a MutableStateFlow always succeeds, so this non-suspending callback can
            // update the value directly.
            _dataFlow.tryEmit(StartupBulkDiscountDialogData.None)
            trackDismissed()
        }
    }

    //region - Listeners -

    private fun listenForBulkDiscounts() {
        Timber.d("listenForBulkDiscounts")
        bulkDiscountsFlow
            .onEach { state ->
                when (state) {
                    // Failures, empty results and the no-data state all hide the dialog.
                    StartupBulkDiscountState.Error, StartupBulkDiscountState.Empty, StartupBulkDiscountState.None -> {
                        _dataFlow.emit(StartupBulkDiscountDialogData.None)
                    }
                    // The current value is left unchanged, so a dialog already offered stays while
                    // loading.
                    StartupBulkDiscountState.Loading -> {
                        // Ignore
                    }
                    is StartupBulkDiscountState.Success -> {
                        val discountList = state.bulkDiscounts
                            .filter {
                                // Only discounts with both expiry fields set can be offered.
                                it.expireDate != null && it.expireDateFormatted != null
                            }
                        val bulkDiscount = discountList.selectMinimumRequiredTransactionAmountOrNull()
                        // Trip conditions are checked only when a Success arrives; later trip
                        // changes other than Ready do not re-run this decision.
                        val storeType = tripStateFlow.storeTypeOrNull()
                        if (
                            bulkDiscount != null
                            && !hasDismissed
                            && tripStateFlow.isActiveTripWithZeroScannedItems()
                            && storeType != null
                        ) {
                            Timber.d("listenForBulkDiscounts - emit bulk discount: $bulkDiscount")
                            _dataFlow.emit(StartupBulkDiscountDialogData.BulkDiscount(bulkDiscount, storeType))
                        } else {
                            Timber.d("listenForBulkDiscounts - emit none")
                            _dataFlow.emit(StartupBulkDiscountDialogData.None)
                        }
                    }
                }
            }
            .launchIn(applicationIoScope)
    }

    private fun listenForReady() {
        Timber.d("listenForReady")
        tripStateFlow
            .filterIsInstance<TripState.Ready>()
            .onEach { clear() }
            .launchIn(applicationIoScope)
    }

    //endregion

    //region - Helpers -

    private fun List<Discount>.selectMinimumRequiredTransactionAmountOrNull(): Discount? {
        // Picks the discount with the smallest minimum transaction amount, and breaks ties by the
        // earliest expiry date. For example, amounts 500 and 300 give 300, and two discounts at
        // 300 give the one that expires first.
        return when {
            isEmpty() -> null
            else -> {
                this.sortedWith(
                    compareBy(
                        { discount -> discount.minimumRequiredTransactionAmount },
                        { discount -> discount.expireDate })
                ).firstOrNull()
            }
        }
    }

    private suspend fun clear() {
        Timber.d("clear")

        // Resetting the flag lets the next Success offer the dialog again.
        hasDismissed = false

        _dataFlow.emit(StartupBulkDiscountDialogData.None)
    }

    //endregion

    //region - Tracking -

    private fun trackDisplayed() {
        Timber.d("trackDisplayed")
        eventStartupBulkDiscountDialogDisplayed()
    }

    private fun trackDismissed() {
        Timber.d("trackDismissed")
        eventStartupBulkDiscountDialogDismissed()
    }

    //endregion
}
