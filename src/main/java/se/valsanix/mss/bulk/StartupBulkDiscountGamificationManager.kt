/*
 * Picks one bulk discount from the startup bulk discount stream and publishes it with the trip's
 * store type for a gamified progress bar. It also reports whether the active trip's receipt
 * reaches that discount's minimum amount. Three collectors started from init in the application IO
 * scope drive the work, and the requirements check reads the chosen discount back through
 * dataFlow. A Ready trip state resets everything. The minimized and blackjack bar flags are saved
 * in preferences and read back on each successful load, and user actions are sent to analytics.
 */
package se.valsanix.mss.bulk

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import se.valsanix.mss.analytics.eventGamificationBulkDiscountDisplayed
import se.valsanix.mss.analytics.eventGamificationBulkDiscountInfoDisplayed
import se.valsanix.mss.analytics.eventGamificationBulkDiscountMaximized
import se.valsanix.mss.analytics.eventGamificationBulkDiscountMinimized
import se.valsanix.mss.analytics.eventGamificationBulkDiscountPurchaseRequirementsFulfilled
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.trip.models.storeTypeOrNull
import timber.log.Timber

class StartupBulkDiscountGamificationManager(
    private val applicationIoScope: CoroutineScope,
    private val bulkDiscountsFlow: Flow<StartupBulkDiscountState>,
    private val tripStateFlow: Flow<TripState>,
    private val dataStoreProvider: () -> DataStore<Preferences>,
) {

    /**
     * The provider runs only on first access, which happens inside a collector or a setter rather
     * than during construction.
     */
    private val dataStore by lazy { dataStoreProvider() }

    /**
     * Starts as None; StateFlow drops an emission equal to the current value, so collectors see
     * only changes.
     */
    private val _dataFlow: MutableStateFlow<StartupBulkDiscountGamificationData> = MutableStateFlow(StartupBulkDiscountGamificationData.None)
    val dataFlow: StateFlow<StartupBulkDiscountGamificationData> = _dataFlow.asStateFlow()

    private val _requirementsFulfilledFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val requirementsFulfilledFlow: StateFlow<Boolean> = _requirementsFulfilledFlow.asStateFlow()

    /**
     * This is only the in-memory copy; it is overwritten from preferences on every Success load
     * and set back to Maximized by clear.
     */
    var progressBarState: ProgressBarState = ProgressBarState.Maximized
        private set

    var progressBarCasinoState: ProgressBarCasinoState = ProgressBarCasinoState.None
        private set

    /**
     * The three collectors run at the same time in the IO scope, and nothing here waits for them,
     * so dataFlow may still hold None after construction.
     */
    init {
        listenForBulkDiscounts()
        listenForReady()
        listenForPurchaseRequirementsFulfilled()
    }

    suspend fun setProgressBarState(state: ProgressBarState) {
        // Returning early here means a repeated state writes no preference and sends no duplicate
        // analytics event.
        if (progressBarState == state) return

        progressBarState = state

        // Only a boolean is kept: true is read back as Minimized, and false or a missing key is
        // read back as Maximized.
        dataStore.edit { preferences ->
            preferences[IS_PROGRESS_BAR_STATE_MINIMIZED_KEY] = state is ProgressBarState.Minimized
        }

        when (state) {
            is ProgressBarState.Minimized -> trackProgressBarMinimized()
            is ProgressBarState.Maximized -> trackProgressBarMaximized()
        }
    }

    /**
     * Unlike setProgressBarState there is no equality check and no analytics, so every call writes
     * to preferences.
     */
    suspend fun setProgressBarCasinoState(state: ProgressBarCasinoState) {
        progressBarCasinoState = state

        dataStore.edit { preferences ->
            preferences[IS_PROGRESS_BAR_CASINO_STATE_BLACKJACK_KEY] = state is ProgressBarCasinoState.Blackjack
        }
    }

    private suspend fun restoreProgressBarStates() {
        // A missing key compares unequal to true, so a fresh store gives Maximized and None.
        progressBarState = if (dataStore.data.first()[IS_PROGRESS_BAR_STATE_MINIMIZED_KEY] == true) {
            ProgressBarState.Minimized
        } else {
            ProgressBarState.Maximized
        }

        progressBarCasinoState = if (dataStore.data.first()[IS_PROGRESS_BAR_CASINO_STATE_BLACKJACK_KEY] == true) {
            ProgressBarCasinoState.Blackjack
        } else {
            ProgressBarCasinoState.None
        }
    }

    fun onDisplayed() = trackProgressBarDisplayed()

    fun onBulkDiscountInfoDisplayed() = trackProgressBarInfoDisplayed()

    private fun listenForBulkDiscounts() {
        Timber.d("listenForBulkDiscounts")

        // Loading keeps whatever was last published, while None, Empty and Error replace it with
        // None.
        bulkDiscountsFlow.onEach { state ->
            when (state) {
                is StartupBulkDiscountState.Loading -> Unit

                is StartupBulkDiscountState.None,
                is StartupBulkDiscountState.Empty,
                is StartupBulkDiscountState.Error,
                -> _dataFlow.emit(StartupBulkDiscountGamificationData.None)

                is StartupBulkDiscountState.Success -> {
                    // Discounts lacking either expire date are dropped before selection, so they
                    // can never be shown.
                    val bulkDiscounts = state.bulkDiscounts.filter { it.expireDate != null && it.expireDateFormatted != null }

                    // Saved bar states are restored before the new data is emitted, so anything
                    // reacting to the emission sees the persisted states.
                    restoreProgressBarStates()

                    val selectedBulkDiscount = bulkDiscounts.selectBulkWithPurchaseRequirementOrNull()
                    val storeType = tripStateFlow.storeTypeOrNull()

                    // Both are required: a qualifying discount with no store type still publishes
                    // None.
                    if (selectedBulkDiscount != null && storeType != null) {
                        Timber.d("listenForBulkDiscounts - emit bulk discount: $selectedBulkDiscount")
                        _dataFlow.emit(StartupBulkDiscountGamificationData.BulkDiscount(selectedBulkDiscount, storeType))
                    } else {
                        Timber.d("listenForBulkDiscounts - emit none")
                        _dataFlow.emit(StartupBulkDiscountGamificationData.None)
                    }
                }
            }
        }.launchIn(applicationIoScope)
    }

    private fun listenForReady() {
        Timber.d("listenForReady")

        // Each Ready emission triggers a full clear, including repeated Ready states.
        tripStateFlow.filterIsInstance<TripState.Ready>()
            .onEach { clear() }
            .launchIn(applicationIoScope)
    }

    private fun listenForPurchaseRequirementsFulfilled() {
        Timber.d("listenForPurchaseRequirementsFulfilled")

        // Only ActiveTrip states supply receipts, so other trip states leave combine holding the
        // last receipt.
        val receiptFlow = tripStateFlow
            .filterIsInstance<TripState.ActiveTrip>()
            .map { tripState -> tripState.receipt }

        // None values are skipped instead of passed on, so combine keeps using the last published
        // discount.
        val bulkDiscountFlow = dataFlow
            .mapNotNull { data -> (data as? StartupBulkDiscountGamificationData.BulkDiscount)?.discount }

        // Distinct per receipt, so a new receipt reports its state again
        val areRequirementsFulfilledFlow = combine(bulkDiscountFlow, receiptFlow) { bulkDiscount, receipt -> bulkDiscount to receipt }
            .map { (bulkDiscount, receipt) ->
                val receiptIdentifier: Long = receipt.id
                // With a minimum of 100, a discountable amount of 150 gives true and 99 gives
                // false.
                val isRequirementsFulfilled = receipt.totals.discountableOrderAmount >= bulkDiscount.minimumRequiredTransactionAmount
                // Pairing with the receipt id lets equal booleans through when the receipt
                // changes: (7, false) followed by (7, false) is dropped, but (8, false) passes.
                receiptIdentifier to isRequirementsFulfilled
            }
            .distinctUntilChanged()
            .map { (_, isRequirementsFulfilled) -> isRequirementsFulfilled }

        areRequirementsFulfilledFlow
            .onEach { isRequirementsFulfilled ->
                Timber.d("listenForPurchaseRequirementsFulfilled - emit isRequirementsFulfilled: $isRequirementsFulfilled")
                _requirementsFulfilledFlow.emit(isRequirementsFulfilled)

                // The event fires on every true that gets through distinctUntilChanged, so it can
                // fire again for a new receipt or after the result flips.
                if (isRequirementsFulfilled) trackPurchaseRequirementsFulfilled()
            }
            .launchIn(applicationIoScope)
    }

    /**
     * Sorts by minimum amount, then expire date, and keeps only the first. For minimums 0 and 50
     * the 0 discount comes first and fails the check, so the result is null even though the other
     * one has a requirement.
     */
    private fun List<Discount>.selectBulkWithPurchaseRequirementOrNull(): Discount? = this
        .sortedWith(compareBy(Discount::minimumRequiredTransactionAmount, Discount::expireDate))
        .firstOrNull()
        ?.takeIf { discount -> discount.minimumRequiredTransactionAmount > 0F }

    private suspend fun clear() {
        Timber.d("clear")

        progressBarState = ProgressBarState.Maximized
        progressBarCasinoState = ProgressBarCasinoState.None
        // This clears the whole preferences store, not only the two progress bar keys.
        dataStore.edit { preferences -> preferences.clear() }
        _dataFlow.emit(StartupBulkDiscountGamificationData.None)
        _requirementsFulfilledFlow.emit(false)
    }

    companion object {
        /**
         * These strings are the stored key names, so renaming one loses values already saved under
         * it.
         */
        private val IS_PROGRESS_BAR_STATE_MINIMIZED_KEY = booleanPreferencesKey("isProgressBarStateMinimized")
        private val IS_PROGRESS_BAR_CASINO_STATE_BLACKJACK_KEY = booleanPreferencesKey("isProgressBarCasinoStateBlackjack")
    }

    /**
     * Each track function logs its name and sends exactly one analytics event.
     */
    private fun trackProgressBarDisplayed() {
        Timber.d("trackProgressBarDisplayed")
        eventGamificationBulkDiscountDisplayed()
    }

    private fun trackProgressBarInfoDisplayed() {
        Timber.d("trackProgressBarInfoDisplayed")
        eventGamificationBulkDiscountInfoDisplayed()
    }

    private fun trackProgressBarMinimized() {
        Timber.d("trackProgressBarMinimized")
        eventGamificationBulkDiscountMinimized()
    }

    private fun trackProgressBarMaximized() {
        Timber.d("trackProgressBarMaximized")
        eventGamificationBulkDiscountMaximized()
    }

    private fun trackPurchaseRequirementsFulfilled() {
        Timber.d("trackPurchaseRequirementsFulfilled")
        eventGamificationBulkDiscountPurchaseRequirementsFulfilled()
    }
}
