/*
 * Drives one shopping trip through a fixed set of TripState values: starting a trip, scanning,
 * checkout, discounts, controls, payment, abort, and recovery after a restart. Each public command
 * takes the object lock and checks the current state by its exact class. It also checks that
 * operationInProgressFlow is None. If so, it marks an operation and hands the network work to the
 * sequential background executor; on a bad call it switches to the sticky VeryBadState instead.
 * Background blocks finish through setTripStateAndClearOperationInProgress. Every state change
 * goes through setTripState, which saves session data, informs the inactivity monitor and the
 * listeners, and publishes to tripStateFlow last.
 */
package se.valsanix.mss.trip

import android.content.Context
import timber.log.Timber
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import se.valsanix.mss.MssDb
import se.valsanix.mss.analytics.logTripState
import se.valsanix.mss.analytics.logVeryBadState
import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.barcode.BarcodeData
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.PrintableError
import se.valsanix.mss.models.toPrintableError
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.discount.DiscountStatus
import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.network.NetworkStatus
import se.valsanix.mss.storage.KeyValueStorageSharedPreferences
import se.valsanix.mss.trip.cache.StoreCache
import se.valsanix.mss.trip.control.ControlPendingMonitor
import se.valsanix.mss.trip.control.ControlsPendingAction
import se.valsanix.mss.trip.history.LastPurchase
import se.valsanix.mss.trip.history.doNotMakeItWorseAfterRetry
import se.valsanix.mss.trip.inactivity.TripInactivityCoroutinesMonitor
import se.valsanix.mss.trip.inactivity.TripInactivityMonitor
import se.valsanix.mss.trip.models.Checkout
import se.valsanix.mss.trip.models.PurchaseReceiptDetailsUIResult
import se.valsanix.mss.trip.models.PurchaseReceiptsUIResult
import se.valsanix.mss.trip.models.Receipt
import se.valsanix.mss.trip.models.Store
import se.valsanix.mss.trip.models.TripNetworkStatus
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.trip.models.TripStateId
import se.valsanix.mss.trip.notification.ActiveTripNotification
import se.valsanix.mss.trip.notification.GlobalNotification
import se.valsanix.mss.trip.operation.ActivateDiscountOperation
import se.valsanix.mss.trip.operation.ActivateDiscountOperationResult
import se.valsanix.mss.trip.operation.AddEntityOperation
import se.valsanix.mss.trip.operation.AddEntityOperationResult
import se.valsanix.mss.trip.operation.CheckoutOperation
import se.valsanix.mss.trip.operation.ConfirmPaymentOperation
import se.valsanix.mss.trip.operation.ConfirmPaymentOperationResult
import se.valsanix.mss.trip.operation.DeactivateDiscountOperation
import se.valsanix.mss.trip.operation.DeactivateDiscountOperationResult
import se.valsanix.mss.trip.operation.DeleteEntityOperation
import se.valsanix.mss.trip.operation.DeleteEntityOperationResult
import se.valsanix.mss.trip.operation.EditEntityOperation
import se.valsanix.mss.trip.operation.EditEntityOperationResult
import se.valsanix.mss.trip.operation.ExecuteDiscountsWithoutDirectToPaymentResult
import se.valsanix.mss.trip.operation.GetStoreOperation
import se.valsanix.mss.trip.operation.InitCheckoutOperationResult
import se.valsanix.mss.trip.operation.InitPaymentOperation
import se.valsanix.mss.trip.operation.InitPaymentOperationResult
import se.valsanix.mss.trip.operation.InitTripOperation
import se.valsanix.mss.trip.operation.InitTripOperationResult
import se.valsanix.mss.trip.operation.PurchaseReceiptsOperation
import se.valsanix.mss.trip.operation.RefreshTripOperation
import se.valsanix.mss.trip.operation.RefreshTripOperationResult
import se.valsanix.mss.trip.operation.VerifyTripStateOperation
import se.valsanix.mss.trip.operation.recover.RecoverActiveTripOperation
import se.valsanix.mss.trip.operation.recover.RecoverCheckoutFetchedDataOperation
import se.valsanix.mss.trip.operation.recover.RecoverCheckoutUserRejectedScannedItemsOperation
import se.valsanix.mss.trip.operation.recover.RecoverPaymentConfirmedOperation
import se.valsanix.mss.trip.operation.recover.RecoverPaymentFetchedDataOperation
import se.valsanix.mss.trip.operation.recover.RecoverPurchaseAbortedOperation
import se.valsanix.mss.trip.session.FirstSession
import se.valsanix.mss.trip.session.TripSession
import se.valsanix.mss.trip.utils.UnexpectedReceiptChecker
import se.valsanix.mss.trip.utils.logReasonToSplunk
import se.valsanix.mss.user.UserDataProvider
import se.valsanix.mss.zerofriction.ZeroFrictionConfiguration

// TripManager is a state machine for a shopping trip:
// - the current state is exposed as #tripState and #tripStateFlow
// - #operationInProgressFlow tells which operation is currently running
// - each operation-initiating method (ex #initShoppingTrip()) verifies the current state and that no
//   other operation is in progress, otherwise the state is set to #TripState.VeryBadState
// - long-running operations run sequentially on a background executor and end in a new state, which
//   may be of the form #TripState.<Operation>Failed() or #TripState.SystemStop()
class TripManager(
    internal val context: Context,
    applicationIoScope: CoroutineScope,
    mssApiGateway: MssApiGateway,
    configurationProvider: ConfigurationProvider,
    internal val userDataProvider: UserDataProvider,
    private val seqBackgroundExecutor: TripSequentialExecutor = TripSequentialExecutor(),
    private val tripSession: TripSession,
    internal val firstSession: FirstSession,
    private val storeCache: StoreCache,
    private val networkStatusFlow: StateFlow<NetworkStatus>,
    internal val zeroFrictionConfiguration: ZeroFrictionConfiguration,
    tripStateListeners: List<TripStateListener> = emptyList(),
    overriddenTripInactivityMonitor: TripInactivityMonitor? = null
) {
    /**
     * The current state that every command reads under the object lock. tripStateFlow only mirrors
     * it for observers and is written at the end of setTripState, so the two can differ briefly
     * while the side effects of a change run.
     */
    private var _tripState: TripState = TripState.NotInitialized

    /**
     * Creation time of the current trip's receipt. It is taken from any state that carries a
     * receipt and set back to null for every other state. Callers can read it, but only
     * setTripState writes it.
     */
    var tripStartTimeMs: Long? = null
        private set

    /**
     * Built on first access, which in practice is the first setTripState call. A monitor passed to
     * the constructor replaces the coroutine-based one. Otherwise the default gets the application
     * IO scope, the configuration and a key-value store backed by the inactivity
     * SharedPreferences.
     */
    private val tripInactivityMonitor: TripInactivityMonitor by lazy {
        overriddenTripInactivityMonitor ?: TripInactivityCoroutinesMonitor(
            applicationIoScope,
            configurationProvider,
            KeyValueStorageSharedPreferences {
                // The storage is given a function that returns the inactivity preferences for this
                // context, not an already opened instance.
                MssDb.SharedPrefs.TripInactivityMonitor.preferences(context)
            }
        ) {
            // The trailing lambda is the inactivity callback. It takes a lock before reading
            // _tripState, and reset() is itself synchronized on the manager.
            Timber.d("inactivityCallback - waiting for lock")
            synchronized(this) {
                Timber.d("inactivityCallback - acquired lock")
                // Skips a second reset while one is running. reset() itself also returns early in
                // NotInitialized and Initializing, so in those two states the notification below
                // is still emitted even though nothing is reset.
                if (_tripState != TripState.ResetInProgress) {
                    Timber.d("inactivityCallback - Trip inactivity callback triggered - reset and publish TripResetDueToInactivity")
                    reset()
                    // Published on the global flow after reset() has marked ResetInProgress. The
                    // shared flow has no replay, so the event is lost if no collector is active at
                    // that moment.
                    _globalNotificationFlow.tryEmit(GlobalNotification.TripResetDueToInactivity)
                } else {
                    Timber.d("inactivityCallback - reset already in progress")
                }
            }
        }
    }

    /**
     * Starts at NotInitialized to match _tripState. setTripState writes it as its final step.
     */
    private val _tripStateFlow: MutableStateFlow<TripState> by lazy { MutableStateFlow(TripState.NotInitialized) }
    /**
     * Read-only views for observers. Only this class writes the backing flows, except the internal
     * trip network status flow, which other code in the module can also set.
     */
    val tripStateFlow: StateFlow<TripState> by lazy { _tripStateFlow.asStateFlow() }
    /**
     * A plain read of the field that does not take the lock.
     */
    val tripState: TripState get() = _tripState

    /**
     * Holds SynchronizedOperationInProgress.None when idle. Commands set a specific value before
     * launching background work, and background blocks put None back. Any value other than None
     * makes the next command fall into VeryBadState.
     */
    private val _operationInProgressFlow: MutableStateFlow<SynchronizedOperationInProgress> by lazy { MutableStateFlow(SynchronizedOperationInProgress.None) }
    val operationInProgressFlow: StateFlow<SynchronizedOperationInProgress> by lazy { _operationInProgressFlow.asStateFlow() }

    /**
     * Buffers up to five undelivered events per slow collector. A sixth event pushes out the
     * oldest, so tryEmit never suspends or fails. Because there is no replay, events emitted while
     * nobody collects are not kept.
     */
    private val _globalNotificationFlow: MutableSharedFlow<GlobalNotification> by lazy {
        MutableSharedFlow(
            extraBufferCapacity = 5,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }
    val globalNotificationFlow: SharedFlow<GlobalNotification> by lazy { _globalNotificationFlow.asSharedFlow() }

    /**
     * Uses the same buffering as the global flow. It carries per-trip messages such as add, edit
     * and delete results and the invalid checkout identifier notice.
     */
    private val _activeTripNotificationFlow: MutableSharedFlow<ActiveTripNotification> by lazy {
        MutableSharedFlow(
            extraBufferCapacity = 5,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }
    val activeTripNotificationFlow: SharedFlow<ActiveTripNotification> by lazy { _activeTripNotificationFlow.asSharedFlow() }

    /**
     * Starts as InternetAccess. It drops to NoInternetAccess only after a failed add or edit while
     * the device reports no internet. It is raised again by a later successful add or edit, or by
     * the network collector in init.
     */
    internal val _tripNetworkStatusFlow: MutableStateFlow<TripNetworkStatus> by lazy { MutableStateFlow(TripNetworkStatus.InternetAccess) }
    val tripNetworkStatusFlow: StateFlow<TripNetworkStatus> by lazy { _tripNetworkStatusFlow.asStateFlow() }

    /**
     * Each operation below is created on first use and then reused. The recover operations receive
     * these same instances, so getStoreOperation, refreshTripOperation and the others are shared,
     * not duplicated.
     */
    private val getStoreOperation: GetStoreOperation by lazy {
        GetStoreOperation(mssApiGateway, storeCache)
    }

    private val initTripOperation: InitTripOperation by lazy {
        InitTripOperation(mssApiGateway, configurationProvider, storeCache)
    }

    private val addEntityOperation: AddEntityOperation by lazy {
        AddEntityOperation(mssApiGateway)
    }

    private val editEntityOperation: EditEntityOperation by lazy {
        EditEntityOperation(mssApiGateway)
    }

    private val deleteEntityOperation: DeleteEntityOperation by lazy {
        DeleteEntityOperation(mssApiGateway)
    }

    private val refreshTripOperation: RefreshTripOperation by lazy {
        RefreshTripOperation(mssApiGateway)
    }

    /**
     * Used for a fresh checkout and, through executeDiscountsOnly and executeDiscountsIgnoreError,
     * for recomputing discounts after controls or after a failed discount change.
     */
    private val checkoutOperation: CheckoutOperation by lazy {
        CheckoutOperation(mssApiGateway, configurationProvider)
    }

    private val activateDiscountOperation: ActivateDiscountOperation by lazy {
        ActivateDiscountOperation(mssApiGateway)
    }

    private val deactivateDiscountOperation: DeactivateDiscountOperation by lazy {
        DeactivateDiscountOperation(mssApiGateway)
    }

    /**
     * Shared by initPayment and by recoverPaymentFetchedDataOperation.
     */
    private val initPaymentOperation: InitPaymentOperation by lazy {
        InitPaymentOperation(mssApiGateway)
    }

    /**
     * Used by confirmPayment, lastPurchaseRefresh and recoverPaymentConfirmedOperation alike.
     */
    private val confirmPaymentOperation: ConfirmPaymentOperation by lazy {
        ConfirmPaymentOperation(mssApiGateway)
    }

    /**
     * Refers to recoverCheckoutFetchedDataOperation, which is declared below. Lazy initialization
     * makes the declaration order irrelevant, because the dependency is resolved only when this
     * operation is first read.
     */
    private val recoverActiveTripOperation: RecoverActiveTripOperation by lazy {
        RecoverActiveTripOperation(
            getStoreOperation,
            refreshTripOperation,
            recoverCheckoutFetchedDataOperation,
            configurationProvider
        )
    }

    /**
     * The only recover operation given checkoutOperation. recoverActiveTripOperation also uses it.
     */
    private val recoverCheckoutFetchedDataOperation: RecoverCheckoutFetchedDataOperation by lazy {
        RecoverCheckoutFetchedDataOperation(
            getStoreOperation,
            refreshTripOperation,
            checkoutOperation,
            configurationProvider,
        )
    }

    /**
     * Gets no checkout or payment operation, only store lookup, receipt refresh and configuration.
     */
    private val recoverCheckoutUserRejectedScannedItemsOperation: RecoverCheckoutUserRejectedScannedItemsOperation by lazy {
        RecoverCheckoutUserRejectedScannedItemsOperation(
            getStoreOperation,
            refreshTripOperation,
            configurationProvider
        )
    }

    private val recoverPaymentFetchedDataOperation: RecoverPaymentFetchedDataOperation by lazy {
        RecoverPaymentFetchedDataOperation(
            getStoreOperation,
            refreshTripOperation,
            initPaymentOperation,
            configurationProvider,
        )
    }

    private val recoverPaymentConfirmedOperation: RecoverPaymentConfirmedOperation by lazy {
        RecoverPaymentConfirmedOperation(
            getStoreOperation,
            refreshTripOperation,
            confirmPaymentOperation,
            configurationProvider
        )
    }

    /**
     * Like the rejected-items recovery, it receives only store lookup, refresh and configuration.
     */
    private val recoverPurchaseAbortedOperation: RecoverPurchaseAbortedOperation by lazy {
        RecoverPurchaseAbortedOperation(
            getStoreOperation,
            refreshTripOperation,
            configurationProvider
        )
    }

    /**
     * Bundles the inactivity monitor with all six recover operations. Its internal visibility lets
     * other code in the module reach it.
     */
    internal val verifyTripStateOperation: VerifyTripStateOperation by lazy {
        VerifyTripStateOperation(
            tripInactivityMonitor,
            recoverActiveTripOperation,
            recoverCheckoutFetchedDataOperation,
            recoverCheckoutUserRejectedScannedItemsOperation,
            recoverPaymentFetchedDataOperation,
            recoverPaymentConfirmedOperation,
            recoverPurchaseAbortedOperation
        )
    }

    /**
     * Internal so that receipt history code in the module can reach it. It is built from the API
     * gateway alone.
     */
    internal val purchaseReceiptsOperation: PurchaseReceiptsOperation by lazy {
        PurchaseReceiptsOperation(mssApiGateway)
    }

    /**
     * The monitor calls resumeCheckoutAfterControls with the outcome of pending controls. That
     * method ignores the call unless the state is still CheckoutControlPending.
     */
    private val controlsPendingMonitor: ControlPendingMonitor by lazy {
        ControlPendingMonitor(
            applicationIoScope,
            configurationProvider,
            mssApiGateway
        ) { action -> resumeCheckoutAfterControls(action) }
    }

    /**
     * Inside this initializer the name refers to the constructor parameter, not to this property.
     * The list is therefore the controls monitor first, followed by the listeners passed in, and
     * every state change reaches them in that order.
     */
    private val tripStateListeners: List<TripStateListener> by lazy {
        listOf(controlsPendingMonitor) + tripStateListeners
    }

    // Keeps the trip network status in sync with the device network status.
    init {
        // Collects for as long as applicationIoScope lives. It only ever raises the trip status:
        // when the device status becomes anything other than NoInternetAccess while the trip
        // status is NoInternetAccess, the trip status returns to InternetAccess. The device going
        // offline alone never lowers it.
        applicationIoScope.launch {
            networkStatusFlow.collect { networkStatus ->
                if (networkStatus !is NetworkStatus.NoInternetAccess
                    && _tripNetworkStatusFlow.value is TripNetworkStatus.NoInternetAccess
                ) {
                    // tryEmit on a MutableStateFlow always succeeds, so this works like assigning
                    // value.
                    _tripNetworkStatusFlow.tryEmit(TripNetworkStatus.InternetAccess)
                }
            }
        }
    }

    // Updates #tripState and #tripStateFlow together with the session data that depends on the state.
    private fun setTripState(value: TripState) {
        // VeryBadState is terminal. Once it is reached, every later state is dropped here,
        // including Ready from reset and any background result. The state can no longer change in
        // this instance; resetVeryBadStateAndCrashTheApp clears the session and throws.
        if (_tripState is TripState.VeryBadState) {
            Timber.d("Set TripState - do nothing as already VeryBadState.")
            return
        }

        Timber.d("Set TripState to: ${value.id}")
        // The field is updated before the side effects below, so anything they call that reads
        // tripState sees the new value. Observers of tripStateFlow are notified only at the end.
        _tripState = value

        if (value is TripState.VeryBadState) {
            logVeryBadState(value.printableError.reason, value.source)
        }
        logTripState(value)

        // The monitor is told about every accepted state, and this call is also what first creates
        // it.
        tripInactivityMonitor.updateTripState(value)

        // Entering Ready wipes the stored session, so the values saved below for Ready start from
        // an empty session.
        if (value is TripState.Ready) {
            tripSession.reset()
        }
        // Saved on every change so a restart knows where the trip stopped. initIfNecessary reads
        // the session before its own Initializing write for this reason.
        tripSession.saveLastKnownTripState(value.id)
        // States that carry a store record it and point the zero friction configuration at it.
        // Other states clear that store, except a PurchaseAborted that is not a Store, which
        // leaves the previous store in place.
        if (value is Store) {
            tripSession.saveLastKnownStoreId(value.store.storeId)
            zeroFrictionConfiguration.updateCurrentStore(value.store.storeId)
        } else if (value !is TripState.PurchaseAborted) {
            zeroFrictionConfiguration.updateCurrentStore(null)
        }
        // States that carry a receipt set tripStartTimeMs from the receipt's creation time and
        // persist its id. Any other state clears the start time and leaves the saved receipt id as
        // it was.
        if (value is Receipt) {
            tripStartTimeMs = value.receipt.createdTimeMs
            tripSession.saveLastKnownReceiptId(value.receipt.id)
        } else {
            tripStartTimeMs = null
        }
        // Only states carrying a transaction id write it. This method never clears it.
        if (value is Checkout) {
            tripSession.saveLastKnownTransactionId(value.transactionId)
        }
        // Feeds UnexpectedReceiptChecker with each ActiveTrip receipt. initShoppingTrip clears the
        // checker before a new trip starts.
        if (value is TripState.ActiveTrip) {
            UnexpectedReceiptChecker.updateReceipt(value.receipt)
        }

        // Reaching any of these three states counts as a successful start of checkout. The session
        // flag is set only here.
        if (value is TripState.CheckoutFetchedData
            || value is TripState.PaymentFetchingData
            || value is TripState.PaymentFetchedData
        ) {
            tripSession.setUserHasInitiatedCheckoutSuccessfully()
        }

        // The basket-controls flag is raised while checkout data is fetched and lowered on the
        // listed active, checkout-result and payment states. Every other state leaves the flag as
        // it was. For example, CheckoutControlPending keeps it true after CheckoutFetchingData
        // raised it.
        if (value is TripState.CheckoutFetchingData) {
            tripSession.setUserCouldHaveBasketControls(true)
        } else if (value is TripState.ActiveTrip
            || value is TripState.CheckoutFetchedData
            || value is TripState.PaymentFetchingData
            || value is TripState.PaymentFetchedData
            || value is TripState.PaymentFetchDataFailed
            || value is TripState.PaymentConfirmationInProgress
            || value is TripState.PaymentConfirmed
            || value is TripState.PaymentConfirmationFailed
        ) {
            tripSession.setUserCouldHaveBasketControls(false)
        }

        // A failed recovery is logged, and the id of the state it tried to restore is stored in
        // the session. For example, RecoverPaymentConfirmedFailed saves
        // TripStateId.PaymentConfirmed.
        if (value is TripState.RecoverFailed) {
            value.logReasonToSplunk()
            val tripStateIdToRecover: TripStateId = when (value) {
                is TripState.RecoverFailed.RecoverActiveTripFailed -> TripStateId.ActiveTrip
                is TripState.RecoverFailed.RecoverCheckoutFetchedDataFailed -> TripStateId.CheckoutFetchedData
                is TripState.RecoverFailed.RecoverCheckoutUserRejectedScannedItemsFailed -> TripStateId.CheckoutUserRejectedScannedItems
                is TripState.RecoverFailed.RecoverPaymentFetchedDataFailed -> TripStateId.PaymentFetchedData
                is TripState.RecoverFailed.RecoverPaymentConfirmedFailed -> TripStateId.PaymentConfirmed
                is TripState.RecoverFailed.RecoverPurchaseAbortedFailed -> TripStateId.PurchaseAborted
            }
            tripSession.saveLastKnownTripStateIdToRecover(tripStateIdToRecover)
        }

        // Listeners run on the calling thread before the flow update, so each listener sees the
        // new tripState before tripStateFlow collectors are notified.
        tripStateListeners.forEach { listener ->
            listener.onTripState(value)
        }

        // The last step, so collectors of tripStateFlow see a state whose session data is already
        // saved. StateFlow ignores a value equal to the current one, so setting an equal state
        // emits nothing.
        _tripStateFlow.value = value
    }

    /**
     * True while any command's work is pending. It compares only against None, so which operation
     * is running does not matter here.
     */
    fun operationInProgress(): Boolean {
        return _operationInProgressFlow.value != SynchronizedOperationInProgress.None
    }

    /**
     * Runs on the background executor at the end of an operation. Holding the object lock means a
     * synchronized command can never see the new state with the old operation still marked, or the
     * reverse.
     */
    @Synchronized
    private fun setTripStateAndClearOperationInProgress(tripState: TripState) {
        setTripState(tripState)
        _operationInProgressFlow.value = SynchronizedOperationInProgress.None
    }

    /**
     * Only the first call, made from NotInitialized, does anything. Later calls, including calls
     * during Initializing, return early.
     */
    @Synchronized
    fun initIfNecessary() {
        if (_tripState != TripState.NotInitialized) {
            Timber.d("TripManager already initialized - return without doing anything")
            return
        }

        if (operationInProgress()) {
            setTripState(TripState.VeryBadState(toPrintableError("An operation is already in progress: ${_operationInProgressFlow.value}")))
            return
        }

        // Stays marked until the resolved state is set, so any other command arriving meanwhile
        // fails the operation check.
        _operationInProgressFlow.value = SynchronizedOperationInProgress.InitTripManager

        logTripState(_tripState)

        // Read before setTripState(Initializing), because setTripState saves the new state id into
        // the session. Reading later would replace the last known state that resolution needs with
        // Initializing.
        val rawTripSessionData = tripSession.get()
        setTripState(TripState.Initializing)
        seqBackgroundThread {
            // resolveTripState suspends, so the executor thread blocks on it with runBlocking.
            // Whatever state it returns becomes the first real state.
            val tripStateFromVerification = runBlocking {
                resolveTripState(this@TripManager, rawTripSessionData)
            }
            setTripStateAndClearOperationInProgress(tripStateFromVerification)
        }
    }

    // If #initShoppingTrip() is called in any state other than #TripState.Ready or #TripState.InitTripFailed
    // the state is set to #TripState.VeryBadState and the application must be restarted.
    @Synchronized
    fun initShoppingTrip(store: MssStore) {
        // Starting a trip is allowed only from Ready or after a failed start. The check is on the
        // exact class, as in every command.
        if (!verifyTripState(
                _tripState, listOf(
                    TripState.Ready::class,
                    TripState.InitTripFailed::class
                )
            )
        ) {
            // The message names the expected classes and the actual one, for example "Expected
            // state(s) [Ready, InitTripFailed] but was ActiveTrip".
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "initShoppingTrip - Expected state(s) ${
                            listOf(
                                TripState.Ready::class,
                                TripState.InitTripFailed::class
                            ).map { it.simpleName }
                        } but was ${_tripState::class.simpleName}"
                    )
                )
            )
            return
        }

        // The operation check comes after the state check. A call in a wrong state therefore
        // reports the state mismatch even while something is running.
        if (operationInProgress()) {
            setTripState(TripState.VeryBadState(toPrintableError("initShoppingTrip - An operation is already in progress: ${_operationInProgressFlow.value}")))
            return
        }

        // Clears UnexpectedReceiptChecker before the new trip. setTripState feeds it again once
        // ActiveTrip is reached.
        UnexpectedReceiptChecker.clear()
        _operationInProgressFlow.value = SynchronizedOperationInProgress.InitTrip
        // InitTripInProgress already carries the chosen store, and InitTripFailed keeps the same
        // store so the start can be retried.
        setTripState(TripState.InitTripInProgress(store))
        // Calls the executor directly instead of seqBackgroundThread. Both hand the block to
        // seqBackgroundExecutor.
        seqBackgroundExecutor.launch {
            // Points the zero friction configuration at the chosen store before the request runs.
            // setTripState then overwrites it with whatever the resulting state implies.
            zeroFrictionConfiguration.updateCurrentStore(store.storeId)
            // Success gives ActiveTrip with the new receipt, and SystemStop ends in SystemStop.
            // The three abandoned or ongoing trip results all become NotAllowedToStartTrip, while
            // network and system failures keep their own reasons. Every branch clears the
            // operation.
            when (val operationResult = initTripOperation.execute(store)) {
                is InitTripOperationResult.Successful -> {
                    setTripStateAndClearOperationInProgress(
                        TripState.ActiveTrip(
                            store,
                            operationResult.receipt
                        )
                    )
                }
                is InitTripOperationResult.SystemStop -> {
                    setTripStateAndClearOperationInProgress(
                        TripState.SystemStop(
                            operationResult.printableError
                        )
                    )
                }
                is InitTripOperationResult.Failed.AbandonedTripInCurrentStore,
                is InitTripOperationResult.Failed.AbandonedTripsInOtherStores,
                is InitTripOperationResult.Failed.OngoingTripInCurrentStore -> {
                    setTripStateAndClearOperationInProgress(
                        TripState.InitTripFailed(
                            store,
                            TripState.InitTripFailed.FailedReason.NotAllowedToStartTrip(
                                operationResult.printableError
                            )
                        )
                    )
                }
                is InitTripOperationResult.Failed.Network -> {
                    setTripStateAndClearOperationInProgress(
                        TripState.InitTripFailed(
                            store,
                            TripState.InitTripFailed.FailedReason.Network(operationResult.printableError)
                        )
                    )
                }
                is InitTripOperationResult.Failed.System -> {
                    setTripStateAndClearOperationInProgress(
                        TripState.InitTripFailed(
                            store,
                            TripState.InitTripFailed.FailedReason.System(operationResult.printableError)
                        )
                    )
                }
            }
        }
    }

    // If #refreshActiveTrip() is called in any state other than #ActiveTrip all bets
    // are off and the application is expected to be in a undefined state and must
    // be restarted.
    @Synchronized
    fun refreshActiveTrip() {
        // A snapshot taken under the lock. The background block works from this snapshot, not from
        // whatever _tripState holds when the block runs.
        val tripState = _tripState
        if (!verifyTripState(
                tripState, listOf(
                    TripState.ActiveTrip::class
                )
            )
        ) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "refreshActiveTrip - Expected state(s) ${
                            listOf(
                                TripState.ActiveTrip::class
                            ).map { it.simpleName }
                        } but was ${tripState::class.simpleName}"
                    )
                )
            )
            return
        }

        if (operationInProgress()) {
            setTripState(TripState.VeryBadState(toPrintableError("refreshActiveTrip - An operation is already in progress: ${_operationInProgressFlow.value}")))
            return
        }

        // ActiveTrip has already been checked. This check guards the Receipt and Store casts used
        // in the background block.
        if (tripState !is Receipt) {
            setTripState(TripState.VeryBadState(toPrintableError(("refreshActiveTrip - Logical error calling refreshActiveTrip when $tripState"))))
            return
        }

        _operationInProgressFlow.value = SynchronizedOperationInProgress.RefreshTrip
        seqBackgroundThread {
            // Both kinds of success, including an empty receipt, put the returned receipt into a
            // new ActiveTrip with the same store.
            when (val refreshTripOperationResult =
                refreshTripOperation.execute((tripState as Receipt).receipt.id)) {
                is RefreshTripOperationResult.Successful -> {
                    setTripStateAndClearOperationInProgress(
                        TripState.ActiveTrip(
                            (tripState as Store).store,
                            refreshTripOperationResult.receipt
                        )
                    )
                }
                is RefreshTripOperationResult.SuccessfulEmptyReceipt -> {
                    setTripStateAndClearOperationInProgress(
                        TripState.ActiveTrip(
                            (tripState as Store).store,
                            refreshTripOperationResult.receipt
                        )
                    )
                }
                is RefreshTripOperationResult.Failed.Network,
                is RefreshTripOperationResult.Failed.System -> {
                    // The trip state is kept, only the operation is cleared
                    _operationInProgressFlow.value = SynchronizedOperationInProgress.None
                }
                is RefreshTripOperationResult.SystemStop -> {
                    setTripStateAndClearOperationInProgress(
                        TripState.SystemStop(
                            refreshTripOperationResult.printableError
                        )
                    )
                }
            }
        }
    }

    // If #addEntity() is called in any state other than #ActiveTrip all bets
    // are off and the application is expected to be in a undefined state and must
    // be restarted.
    @Synchronized
    fun addEntity(barcodeData: BarcodeData) {
        val tripState = _tripState
        if (!verifyTripState(tripState, listOf(TripState.ActiveTrip::class))) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "addEntity - Expected state(s) ${
                            listOf(
                                TripState.ActiveTrip::class
                            ).map { it.simpleName }
                        } but was ${tripState::class.simpleName}"
                    )
                )
            )
            return
        }

        if (operationInProgress()) {
            setTripState(TripState.VeryBadState(toPrintableError("addEntity - An operation is already in progress: ${_operationInProgressFlow.value}")))
            return
        }

        if (tripState !is Receipt) {
            setTripState(TripState.VeryBadState(toPrintableError(("addEntity - Logical error calling addEntity when $tripState"))))
            return
        }

        // From here until the block ends no other command can start. The result decides whether
        // the state changes or only a notification is emitted.
        _operationInProgressFlow.value = SynchronizedOperationInProgress.AddEntity
        seqBackgroundThread {
            // The scanned barcode is sent against the receipt id of the snapshot state.
            when (val addEntityOperationResult = addEntityOperation.execute(
                (tripState as Receipt).receipt.id, barcodeData
            )) {
                is AddEntityOperationResult.Successful -> {
                    // The state is set before the optional notification is emitted, so a collector
                    // of both flows can see the updated receipt before the message arrives.
                    setTripStateAndClearOperationInProgress(
                        TripState.ActiveTrip(
                            (tripState as Store).store,
                            addEntityOperationResult.receipt
                        )
                    )
                    addEntityOperationResult.optionalNotification?.let { notification ->
                        _activeTripNotificationFlow.tryEmit(notification)
                    }
                    // A successful request shows the backend was reachable, so a trip-level
                    // NoInternetAccess is lifted here without waiting for the device status.
                    if (tripNetworkStatusFlow.value is TripNetworkStatus.NoInternetAccess) {
                        _tripNetworkStatusFlow.tryEmit(TripNetworkStatus.InternetAccess)
                    }
                }
                is AddEntityOperationResult.Notification -> {
                    // A notification result leaves the trip state and its receipt unchanged and
                    // only clears the operation.
                    _activeTripNotificationFlow.tryEmit(addEntityOperationResult.notification)
                    // Only a generic add failure while the device also reports no internet marks
                    // the trip offline. Example: device NoInternetAccess with
                    // AddEntityFailed.Failed gives NoInternetAccess. The same failure while
                    // online, or any other notification kind, leaves the trip status as it was.
                    if (addEntityOperationResult.notification is ActiveTripNotification.AddEntityFailed.Failed
                        && networkStatusFlow.value is NetworkStatus.NoInternetAccess
                    ) {
                        _tripNetworkStatusFlow.tryEmit(TripNetworkStatus.NoInternetAccess)
                    }
                    // Cleared directly because there is no state change to make.
                    _operationInProgressFlow.value = SynchronizedOperationInProgress.None
                }
                is AddEntityOperationResult.SystemStop -> {
                    setTripStateAndClearOperationInProgress(
                        TripState.SystemStop(
                            addEntityOperationResult.printableError
                        )
                    )
                }
            }
        }
    }

    // If #editEntity() is called in any state other than #ActiveTrip all bets
    // are off and the application is expected to be in a undefined state and must
    // be restarted.
    @Synchronized
    fun editEntity(barcodeData: BarcodeData, quantity: Int) {
        val tripState = _tripState
        if (!verifyTripState(tripState, listOf(TripState.ActiveTrip::class))) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "editEntity - Expected state(s) ${
                            listOf(
                                TripState.ActiveTrip::class
                            ).map { it.simpleName }
                        } but was ${tripState::class.simpleName}"
                    )
                )
            )
            return
        }

        if (operationInProgress()) {
            setTripState(TripState.VeryBadState(toPrintableError("editEntity - An operation is already in progress: ${_operationInProgressFlow.value}")))
            return
        }

        if (tripState !is Receipt) {
            setTripState(TripState.VeryBadState(toPrintableError(("editEntity - Logical error calling editEntity when $tripState"))))
            return
        }

        _operationInProgressFlow.value = SynchronizedOperationInProgress.EditEntity
        seqBackgroundThread {
            // Sends the barcode and the requested quantity against the snapshot's receipt id. The
            // quantity is passed on as given.
            when (val editEntityOperationResult = editEntityOperation.execute(
                (tripState as Receipt).receipt.id, barcodeData, quantity
            )) {
                is EditEntityOperationResult.Successful -> {
                    setTripStateAndClearOperationInProgress(
                        TripState.ActiveTrip(
                            (tripState as Store).store,
                            editEntityOperationResult.receipt
                        )
                    )
                    // As with add, the optional notification follows the state change and a
                    // success lifts the trip-level offline status.
                    editEntityOperationResult.optionalNotification?.let { notification ->
                        _activeTripNotificationFlow.tryEmit(notification)
                    }
                    if (tripNetworkStatusFlow.value is TripNetworkStatus.NoInternetAccess) {
                        _tripNetworkStatusFlow.tryEmit(TripNetworkStatus.InternetAccess)
                    }
                }
                is EditEntityOperationResult.Notification -> {
                    _activeTripNotificationFlow.tryEmit(editEntityOperationResult.notification)
                    // Uses the same offline rule as addEntity, keyed on EditEntityFailed.Failed.
                    if (editEntityOperationResult.notification is ActiveTripNotification.EditEntityFailed.Failed
                        && networkStatusFlow.value is NetworkStatus.NoInternetAccess
                    ) {
                        _tripNetworkStatusFlow.tryEmit(TripNetworkStatus.NoInternetAccess)
                    }
                    _operationInProgressFlow.value = SynchronizedOperationInProgress.None
                }
                is EditEntityOperationResult.SystemStop -> {
                    setTripStateAndClearOperationInProgress(
                        TripState.SystemStop(
                            editEntityOperationResult.printableError
                        )
                    )
                }
            }
        }
    }

    // If #deleteEntity() is called in any state other than #ActiveTrip all bets
    // are off and the application is expected to be in a undefined state and must
    // be restarted.
    @Synchronized
    fun deleteEntity(barcodeData: BarcodeData) {
        val tripState = _tripState
        if (!verifyTripState(tripState, listOf(TripState.ActiveTrip::class))) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "deleteEntity - Expected state(s) ${
                            listOf(
                                TripState.ActiveTrip::class
                            ).map { it.simpleName }
                        } but was ${tripState::class.simpleName}"
                    )
                )
            )
            return
        }

        if (operationInProgress()) {
            setTripState(TripState.VeryBadState(toPrintableError("deleteEntity - An operation is already in progress: ${_operationInProgressFlow.value}")))
            return
        }

        if (tripState !is Receipt) {
            setTripState(TripState.VeryBadState(toPrintableError(("deleteEntity - Logical error calling deleteEntity when $tripState"))))
            return
        }

        _operationInProgressFlow.value = SynchronizedOperationInProgress.DeleteEntity
        seqBackgroundThread {
            // Unlike add and edit, a delete success carries no notification, and no delete result
            // changes the trip network status.
            when (val operationResult = deleteEntityOperation.execute(
                (tripState as Receipt).receipt.id,
                barcodeData
            )) {
                is DeleteEntityOperationResult.Successful -> {
                    setTripStateAndClearOperationInProgress(
                        TripState.ActiveTrip(
                            (tripState as Store).store,
                            operationResult.receipt
                        )
                    )
                }
                is DeleteEntityOperationResult.Notification -> {
                    // Only the notification is emitted, and the state with its receipt stays as it
                    // was.
                    _activeTripNotificationFlow.tryEmit(operationResult.notification)
                    _operationInProgressFlow.value = SynchronizedOperationInProgress.None
                }
                is DeleteEntityOperationResult.SystemStop -> {
                    setTripStateAndClearOperationInProgress(
                        TripState.SystemStop(
                            operationResult.printableError
                        )
                    )
                }
            }
        }
    }

    // If #initCheckout() is called in any state other than #TripState.ActiveTrip or
    // #TripState.CheckoutFetchDataFailed or #TripState.CheckoutAbortFailed the state is set to
    // #TripState.VeryBadState and the application must be restarted.
    @Synchronized
    fun initCheckout(data: InitCheckoutData) {
        val tripState = _tripState
        // Checkout can start from an active trip or be retried after a failed fetch or a failed
        // abort. All other checkout and payment states are rejected.
        val allowedStates = listOf(
            TripState.ActiveTrip::class,
            TripState.CheckoutFetchDataFailed::class,
            TripState.CheckoutAbortFailed::class,
        )
        if (!verifyTripState(tripState, allowedStates)) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "initCheckout - Expected state(s) ${
                            allowedStates.map { it.simpleName }
                        } but was ${tripState::class.simpleName}"
                    )
                )
            )
            return
        }

        if (operationInProgress()) {
            setTripState(TripState.VeryBadState(toPrintableError("initCheckout - An operation is already in progress: ${_operationInProgressFlow.value}")))
            return
        }

        if (tripState !is Receipt) {
            setTripState(TripState.VeryBadState(toPrintableError(("initCheckout - Logical error calling initCheckout when $tripState"))))
            return
        }

        _operationInProgressFlow.value = SynchronizedOperationInProgress.InitCheckout
        // CheckoutFetchingData is published before any network call, which also makes setTripState
        // raise the basket-controls flag.
        setTripState(
            TripState.CheckoutFetchingData(
                (tripState as Store).store,
                (tripState as Receipt).receipt
            )
        )

        seqBackgroundThread {
            // When retrying after a failed checkout the receipt is refreshed first
            val updatedReceipt: MssReceipt = when (val state = tripState) {
                is TripState.CheckoutFetchDataFailed -> {
                    // Only a retry from CheckoutFetchDataFailed refreshes the receipt first. From
                    // ActiveTrip or CheckoutAbortFailed, the snapshot's receipt is used as it is.
                    when (val refreshTripOperationResult = refreshTripOperation.execute(state.receipt.id)) {
                        is RefreshTripOperationResult.Successful -> {
                            refreshTripOperationResult.receipt
                        }
                        is RefreshTripOperationResult.SuccessfulEmptyReceipt -> {
                            // A refreshed receipt with no items cannot be checked out. The state
                            // returns to CheckoutFetchDataFailed with the old receipt and an
                            // EmptyReceipt reason, and return@seqBackgroundThread ends the block
                            // before the checkout call.
                            setTripStateAndClearOperationInProgress(
                                TripState.CheckoutFetchDataFailed(
                                    state.store,
                                    state.receipt,
                                    TripState.CheckoutFetchDataFailed.FailedReason.EmptyReceipt(
                                        toPrintableError("Can't checkout zero items")
                                    )
                                )
                            )
                            return@seqBackgroundThread
                        }
                        is RefreshTripOperationResult.SystemStop -> {
                            setTripStateAndClearOperationInProgress(
                                TripState.SystemStop(
                                    refreshTripOperationResult.printableError
                                )
                            )
                            return@seqBackgroundThread
                        }
                        is RefreshTripOperationResult.Failed -> {
                            // Refresh failures keep the previous receipt and map Network and
                            // System to the matching checkout failure reasons.
                            setTripStateAndClearOperationInProgress(
                                TripState.CheckoutFetchDataFailed(
                                    state.store,
                                    state.receipt,
                                    when (refreshTripOperationResult) {
                                        is RefreshTripOperationResult.Failed.Network -> {
                                            TripState.CheckoutFetchDataFailed.FailedReason.Network(
                                                refreshTripOperationResult.printableError
                                            )
                                        }
                                        is RefreshTripOperationResult.Failed.System -> {
                                            TripState.CheckoutFetchDataFailed.FailedReason.System(
                                                refreshTripOperationResult.printableError
                                            )
                                        }
                                    }
                                )
                            )
                            return@seqBackgroundThread
                        }
                    }
                }
                else -> {
                    (state as Receipt).receipt
                }
            }
            // The QR code is saved to the session before the checkout request, so it is stored
            // even if the request never returns. retryRecover passes lastKnownCheckoutIdentifier
            // to the recover operations.
            if (data is InitCheckoutData.QrCode) {
                tripSession.saveLastKnownCheckoutIdentifier(data.code)
            }

            // Checkout runs with the id and totals of the receipt chosen above (refreshed on a
            // retry) plus the identifier data.
            val checkoutOperationResult = checkoutOperation.execute(
                updatedReceipt.id,
                updatedReceipt.totals,
                data
            )
            // The mapping and the state change happen together. An InvalidCheckoutIdentifier
            // result therefore emits its notification before the state returns to ActiveTrip.
            setTripStateAndClearOperationInProgress(
                processInitCheckoutOperationResult(
                    (tripState as Store).store,
                    updatedReceipt,
                    checkoutOperationResult
                )
            )
        }
    }

    // If #setUserConfirmedScannedItems() is called in any state other than
    // #CheckoutFetchedData, #CheckoutControlPending, #PaymentFetchedData, #PaymentConfirmationFailed
    // or #PaymentConfirmed the state is set to #TripState.VeryBadState and the application must be
    // restarted.
    @Synchronized
    fun setUserConfirmedScannedItems(successful: Boolean) {
        // Confirmation of scanned items is accepted from any of these checkout or payment states.
        // Unlike other commands, the Checkout type check comes before the operation check.
        val allowedStates = listOf(
            TripState.CheckoutFetchedData::class,
            TripState.CheckoutControlPending::class,
            TripState.PaymentFetchedData::class,
            TripState.PaymentConfirmed::class,
            TripState.PaymentConfirmationFailed::class,
        )
        if (!verifyTripState(_tripState, allowedStates)) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "setUserConfirmedScannedItems - Expected state(s) ${
                            allowedStates.map { it.simpleName }
                        } but was ${_tripState::class.simpleName}"
                    )
                )
            )
            return
        }

        // Checkout is the type that carries transactionId, which the rejected state below needs.
        if (_tripState !is Checkout) {
            setTripState(TripState.VeryBadState(toPrintableError(("setUserConfirmedScannedItems - Logical error calling setUserConfirmedScannedItems when $_tripState"))))
            return
        }

        if (operationInProgress()) {
            setTripState(TripState.VeryBadState(toPrintableError("setUserConfirmedScannedItems - An operation is already in progress: ${_operationInProgressFlow.value}")))
            return
        }

        // A confirmation only sets a session flag and keeps the current state. A rejection moves
        // to CheckoutUserRejectedScannedItems with the current store, receipt and transaction id.
        // Neither path starts background work.
        if (successful) {
            tripSession.setUserConfirmedScannedItems()
        } else {
            setTripStateAndClearOperationInProgress(
                TripState.CheckoutUserRejectedScannedItems(
                    (_tripState as Store).store,
                    (_tripState as Receipt).receipt,
                    (_tripState as Checkout).transactionId
                )
            )
        }
    }

    // Session dependent method
    fun userConfirmedScannedItems(): Boolean {
        // Reads the session on every call, so it reflects setUserConfirmedScannedItems at once.
        return tripSession.get().userConfirmedScannedItems
    }

    // Session dependent method
    fun userCouldHaveBasketControls(): Boolean {
        // Reflects the flag that setTripState raises on CheckoutFetchingData and lowers on the
        // listed later states.
        return tripSession.get().userCouldHaveBasketControls
    }

    // Called by the controls pending monitor when the controls have been resolved.
    @Synchronized
    private fun resumeCheckoutAfterControls(action: ControlsPendingAction) {
        val tripState = _tripState
        // The monitor's callback can arrive after the user has moved on, for example after
        // abortPurchase. Any state other than CheckoutControlPending makes it a no-op.
        if (tripState !is TripState.CheckoutControlPending) {
            Timber.d("resumeCheckoutAfterControls - state is no longer CheckoutControlPending - do nothing")
            return
        }

        if (operationInProgress()) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "resumeCheckoutAfterControls - An operation is already in progress: ${_operationInProgressFlow.value}"
                    )
                )
            )
            return
        }

        // Completed controls trigger background work. Cancel, unrecoverable error and system stop
        // change the state at once on the calling thread, and no operation is marked for them.
        when (action) {
            is ControlsPendingAction.ControlsCompleted -> {
                _operationInProgressFlow.value = SynchronizedOperationInProgress.ResumeCheckoutAfterControls
                seqBackgroundThread {
                    // When the controls changed the receipt, it is refreshed first and only the
                    // discounts are recomputed for the existing transaction id. Otherwise the
                    // stored receipt and its totals are used directly.
                    if (action.receiptUpdated) {
                        when (val refreshTripOperationResult =
                            refreshTripOperation.execute((tripState as TripState.CheckoutControlPending).receipt.id)) {
                            is RefreshTripOperationResult.Successful -> {
                                val checkoutOperationResult = checkoutOperation.executeDiscountsOnly(
                                    refreshTripOperationResult.receipt.id,
                                    refreshTripOperationResult.receipt.totals,
                                    (tripState as TripState.CheckoutControlPending).transactionId,
                                )
                                setTripStateAndClearOperationInProgress(
                                    processInitCheckoutOperationResult(
                                        (tripState as TripState.CheckoutControlPending).store,
                                        refreshTripOperationResult.receipt,
                                        checkoutOperationResult
                                    )
                                )
                            }
                            is RefreshTripOperationResult.SuccessfulEmptyReceipt -> {
                                // An emptied receipt cannot go on to payment, so the state falls
                                // back to CheckoutFetchDataFailed, from which initCheckout can
                                // retry.
                                setTripStateAndClearOperationInProgress(
                                    TripState.CheckoutFetchDataFailed(
                                        (tripState as TripState.CheckoutControlPending).store,
                                        (tripState as TripState.CheckoutControlPending).receipt,
                                        TripState.CheckoutFetchDataFailed.FailedReason.EmptyReceipt(
                                            toPrintableError("Can't checkout zero items")
                                        )
                                    )
                                )
                            }
                            is RefreshTripOperationResult.SystemStop -> {
                                setTripStateAndClearOperationInProgress(
                                    TripState.SystemStop(
                                        refreshTripOperationResult.printableError
                                    )
                                )
                            }
                            is RefreshTripOperationResult.Failed -> {
                                setTripStateAndClearOperationInProgress(
                                    TripState.CheckoutFetchDataFailed(
                                        (tripState as TripState.CheckoutControlPending).store,
                                        (tripState as TripState.CheckoutControlPending).receipt,
                                        when (refreshTripOperationResult) {
                                            is RefreshTripOperationResult.Failed.Network -> {
                                                TripState.CheckoutFetchDataFailed.FailedReason.Network(
                                                    refreshTripOperationResult.printableError
                                                )
                                            }
                                            is RefreshTripOperationResult.Failed.System -> {
                                                TripState.CheckoutFetchDataFailed.FailedReason.System(
                                                    refreshTripOperationResult.printableError
                                                )
                                            }
                                        }
                                    )
                                )
                            }
                        }
                    } else {
                        val checkoutOperationResult = checkoutOperation.executeDiscountsOnly(
                            (tripState as TripState.CheckoutControlPending).receipt.id,
                            (tripState as TripState.CheckoutControlPending).receipt.totals,
                            (tripState as TripState.CheckoutControlPending).transactionId,
                        )
                        setTripStateAndClearOperationInProgress(
                            processInitCheckoutOperationResult(
                                (tripState as TripState.CheckoutControlPending).store,
                                (tripState as TripState.CheckoutControlPending).receipt,
                                checkoutOperationResult
                            )
                        )
                    }
                }
            }
            is ControlsPendingAction.ControlsCanceled -> {
                // Cancelled controls end this checkout attempt with the monitor's error, keeping
                // the receipt held by CheckoutControlPending.
                setTripStateAndClearOperationInProgress(
                    TripState.CheckoutFetchDataFailed(
                        (tripState as TripState.CheckoutControlPending).store,
                        (tripState as TripState.CheckoutControlPending).receipt,
                        TripState.CheckoutFetchDataFailed.FailedReason.ControlsCanceled(
                            action.printableError
                        )
                    )
                )
            }
            is ControlsPendingAction.UnrecoverableError -> {
                setTripStateAndClearOperationInProgress(
                    TripState.CheckoutFetchDataFailed(
                        (tripState as TripState.CheckoutControlPending).store,
                        (tripState as TripState.CheckoutControlPending).receipt,
                        TripState.CheckoutFetchDataFailed.FailedReason.ControlsCalculationFailed(
                            action.printableError
                        )
                    )
                )
            }
            is ControlsPendingAction.SystemStop -> {
                // A system stop from the controls monitor ends in SystemStop, like a system stop
                // from any operation.
                setTripStateAndClearOperationInProgress(TripState.SystemStop(action.printableError))
            }
        }
    }

    // Expected to be called when background thread already active
    private fun processInitCheckoutOperationResult(
        store: MssStore,
        receipt: MssReceipt,
        result: InitCheckoutOperationResult
    ): TripState {
        // Maps each checkout outcome to a state. Only the invalid identifier case has a side
        // effect. The result can jump straight to PaymentFetchedData or even PaymentConfirmed when
        // the operation already started or confirmed payment.
        return when (result) {
            is InitCheckoutOperationResult.SuccessfulGetDiscounts -> {
                TripState.CheckoutFetchedData(
                    store,
                    receipt,
                    result.transactionId,
                    result.bulkDiscounts,
                    result.bonusDiscounts
                )
            }
            is InitCheckoutOperationResult.SuccessfulInitPayment -> {
                TripState.PaymentFetchedData(
                    result.paymentUrl,
                    result.agreementId,
                    store,
                    receipt,
                    result.transactionId
                )
            }
            is InitCheckoutOperationResult.SuccessfulConfirmPayment -> {
                // LastPurchase takes item count and amount due from the receipt passed in. Exit
                // code, times and receipts come from the checkout result.
                TripState.PaymentConfirmed(
                    store,
                    receipt,
                    result.transactionId,
                    LastPurchase(
                        receiptId = receipt.id,
                        storeName = store.storeName,
                        numberOfItems = receipt.itemCount,
                        amountDue = receipt.totals.amountDue,
                        exitCode = result.exitCode,
                        dateAndTimeOfPurchase = result.dateAndTimeOfPurchase,
                        dateAndTimeExitCodeExpires = result.dateAndTimeExitCodeExpires,
                        receipts = result.receipts,
                    )
                )
            }
            is InitCheckoutOperationResult.InvalidCheckoutIdentifier -> {
                // An invalid checkout identifier returns the trip to ActiveTrip and emits
                // InvalidCheckoutIdentifier. The emission happens before the caller sets the
                // state.
                val activeTrip = TripState.ActiveTrip(
                    store,
                    receipt
                )
                _activeTripNotificationFlow.tryEmit(ActiveTripNotification.InvalidCheckoutIdentifier)
                activeTrip
            }
            is InitCheckoutOperationResult.ControlPending -> {
                // Keeps the transaction id so resumeCheckoutAfterControls can continue the same
                // transaction. The controls monitor receives this state as the first listener.
                TripState.CheckoutControlPending(
                    store,
                    receipt,
                    result.transactionId,
                )
            }
            is InitCheckoutOperationResult.SystemStop -> {
                TripState.SystemStop(
                    result.printableError
                )
            }
            is InitCheckoutOperationResult.FailedInitPayment -> {
                TripState.PaymentFetchDataFailed(
                    store,
                    receipt,
                    result.transactionId,
                    when (result) {
                        is InitCheckoutOperationResult.FailedInitPayment.PaymentNotEnabled -> {
                            TripState.PaymentFetchDataFailed.FailedReason.PaymentNotEnabled(result.printableError)
                        }
                        is InitCheckoutOperationResult.FailedInitPayment.Network -> {
                            TripState.PaymentFetchDataFailed.FailedReason.Network(result.printableError)
                        }
                        is InitCheckoutOperationResult.FailedInitPayment.System -> {
                            TripState.PaymentFetchDataFailed.FailedReason.System(result.printableError)
                        }
                    }
                )
            }
            is InitCheckoutOperationResult.FailedConfirmPayment -> {
                TripState.PaymentConfirmationFailed(
                    store,
                    receipt,
                    result.transactionId,
                    when (result) {
                        is InitCheckoutOperationResult.FailedConfirmPayment.Network -> {
                            TripState.PaymentConfirmationFailed.FailedReason.Network(result.printableError)
                        }
                        is InitCheckoutOperationResult.FailedConfirmPayment.System -> {
                            TripState.PaymentConfirmationFailed.FailedReason.System(result.printableError)
                        }
                    }
                )
            }
            is InitCheckoutOperationResult.Failed -> {
                // Among these failures, only ControlsDeterminationTimeout keeps the transaction id
                // in its reason.
                TripState.CheckoutFetchDataFailed(
                    store,
                    receipt,
                    when (result) {
                        is InitCheckoutOperationResult.Failed.ControlsDeterminationFailed -> {
                            TripState.CheckoutFetchDataFailed.FailedReason.ControlsDeterminationFailed(
                                result.printableError
                            )
                        }
                        is InitCheckoutOperationResult.Failed.ControlsDeterminationTimeout -> {
                            TripState.CheckoutFetchDataFailed.FailedReason.ControlsDeterminationTimeout(
                                result.transactionId,
                                result.printableError
                            )
                        }
                        is InitCheckoutOperationResult.Failed.Network -> {
                            TripState.CheckoutFetchDataFailed.FailedReason.Network(result.printableError)
                        }
                        is InitCheckoutOperationResult.Failed.System -> {
                            TripState.CheckoutFetchDataFailed.FailedReason.System(result.printableError)
                        }
                    }
                )
            }
        }
    }

    // If #abortCheckout() is called in any state other than #TripState.CheckoutFetchDataFailed,
    // #CheckoutAbortFailed or #PaymentFetchDataFailed the state is set to #TripState.VeryBadState
    // and the application must be restarted.
    @Synchronized
    fun abortCheckout() {
        val tripState = _tripState
        // Abort is possible only after a failure. Successful checkout states such as
        // CheckoutFetchedData are rejected here and are listed in abortPurchase instead.
        val allowedStates = listOf(
            TripState.CheckoutFetchDataFailed::class,
            TripState.CheckoutAbortFailed::class,
            TripState.PaymentFetchDataFailed::class
        )
        if (!verifyTripState(tripState, allowedStates)) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "abortCheckout - Expected state(s) ${
                            allowedStates.map { it.simpleName }
                        } but was ${tripState::class.simpleName}"
                    )
                )
            )
            return
        }

        if (operationInProgress()) {
            setTripState(TripState.VeryBadState(toPrintableError("abortCheckout - An operation is already in progress: ${_operationInProgressFlow.value}")))
            return
        }

        if (tripState !is Receipt) {
            setTripState(TripState.VeryBadState(toPrintableError(("abortCheckout - Logical error calling abortCheckout when $tripState"))))
            return
        }

        // After a failed payment fetch the receipt is treated as locked. The abort fails at once,
        // with no request and no operation marked.
        if (tripState is TripState.PaymentFetchDataFailed) {
            setTripState(
                TripState.CheckoutAbortFailed(
                    (tripState as TripState.PaymentFetchDataFailed).store,
                    (tripState as TripState.PaymentFetchDataFailed).receipt,
                    TripState.CheckoutAbortFailed.FailedReason.ReceiptLocked(
                        toPrintableError("Abort checkout failed - receipt locked given init payment")
                    )
                )
            )
            return
        }

        _operationInProgressFlow.value = SynchronizedOperationInProgress.AbortCheckout
        setTripState(
            TripState.CheckoutAbortInProgress(
                (tripState as Store).store,
                (tripState as Receipt).receipt,
            )
        )

        seqBackgroundThread {
            // The server's view of the receipt decides. Shopping status returns to ActiveTrip,
            // Locked gives ReceiptLocked and Abandoned gives TripAbandoned, each with the
            // refreshed receipt. An empty receipt is handled the same way, so zero items with
            // Shopping status still reaches ActiveTrip.
            val nextState = when (val refreshTripOperationResult =
                refreshTripOperation.execute((tripState as Receipt).receipt.id)) {
                is RefreshTripOperationResult.Successful -> {
                    when (refreshTripOperationResult.receipt.status) {
                        MssReceipt.Status.Shopping -> {
                            TripState.ActiveTrip(
                                (tripState as Store).store,
                                refreshTripOperationResult.receipt,
                            )
                        }
                        MssReceipt.Status.Locked -> {
                            TripState.CheckoutAbortFailed(
                                (tripState as Store).store,
                                refreshTripOperationResult.receipt,
                                TripState.CheckoutAbortFailed.FailedReason.ReceiptLocked(
                                    toPrintableError("Abort checkout failed - receipt locked")
                                )
                            )
                        }
                        MssReceipt.Status.Abandoned -> {
                            TripState.CheckoutAbortFailed(
                                (tripState as Store).store,
                                refreshTripOperationResult.receipt,
                                TripState.CheckoutAbortFailed.FailedReason.TripAbandoned(
                                    toPrintableError("Abort checkout failed - trip abandoned")
                                )
                            )
                        }
                    }
                }
                is RefreshTripOperationResult.SuccessfulEmptyReceipt -> {
                    when (refreshTripOperationResult.receipt.status) {
                        MssReceipt.Status.Shopping -> {
                            TripState.ActiveTrip(
                                (tripState as Store).store,
                                refreshTripOperationResult.receipt,
                            )
                        }
                        MssReceipt.Status.Locked -> {
                            TripState.CheckoutAbortFailed(
                                (tripState as Store).store,
                                refreshTripOperationResult.receipt,
                                TripState.CheckoutAbortFailed.FailedReason.ReceiptLocked(
                                    toPrintableError("Abort checkout failed - receipt locked")
                                )
                            )
                        }
                        MssReceipt.Status.Abandoned -> {
                            TripState.CheckoutAbortFailed(
                                (tripState as Store).store,
                                refreshTripOperationResult.receipt,
                                TripState.CheckoutAbortFailed.FailedReason.TripAbandoned(
                                    toPrintableError("Abort checkout failed - trip abandoned")
                                )
                            )
                        }
                    }
                }
                is RefreshTripOperationResult.SystemStop -> {
                    TripState.SystemStop(refreshTripOperationResult.printableError)
                }
                is RefreshTripOperationResult.Failed -> {
                    // Request failures keep the snapshot's receipt. From CheckoutAbortFailed,
                    // abortCheckout or initCheckout can be called again.
                    TripState.CheckoutAbortFailed(
                        (tripState as Store).store,
                        (tripState as Receipt).receipt,
                        when (refreshTripOperationResult) {
                            is RefreshTripOperationResult.Failed.Network -> {
                                TripState.CheckoutAbortFailed.FailedReason.Network(
                                    refreshTripOperationResult.printableError
                                )
                            }
                            is RefreshTripOperationResult.Failed.System -> {
                                TripState.CheckoutAbortFailed.FailedReason.System(
                                    refreshTripOperationResult.printableError
                                )
                            }
                        }
                    )
                }
            }
            setTripStateAndClearOperationInProgress(nextState)
        }
    }

    // If #toggleDiscount() is called in any state other than #TripState.CheckoutFetchedData
    // the state is set to #TripState.VeryBadState and the application must be restarted.
    @Synchronized
    fun toggleDiscount(discountId: String) {
        val tripState = _tripState
        val allowedStates = listOf(TripState.CheckoutFetchedData::class)
        if (!verifyTripState(tripState, allowedStates)) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "toggleDiscount - Expected state(s) ${
                            allowedStates.map { it.simpleName }
                        } but was ${tripState::class.simpleName}"
                    )
                )
            )
            return
        }

        if (operationInProgress()) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "toggleDiscount - An operation is already in progress: ${_operationInProgressFlow.value}"
                    )
                )
            )
            return
        }

        if (tripState !is TripState.CheckoutFetchedData) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "toggleDiscount - Logical error calling toggleDiscount when $tripState"
                    )
                )
            )
            return
        }

        // Looks up the id in the bulk list first, then in the bonus list. An id present in both
        // resolves to the bulk entry, and an unknown id leads to VeryBadState.
        val discount: Discount = (tripState as TripState.CheckoutFetchedData).bulkDiscounts.firstOrNull {
            it.id == discountId
        } ?: (tripState as TripState.CheckoutFetchedData).bonusDiscounts.firstOrNull {
            it.id == discountId
        } ?: run {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "toggleDiscount - discount not found"
                    )
                )
            )
            return
        }
        // The current status decides the direction: Activated means deactivate, Selectable means
        // activate, and NonSelectable cannot be toggled. Example: a Selectable bonus discount
        // gives activate = true and an ActivateDiscount progress type.
        val activate = when (discount.status) {
            DiscountStatus.Activated -> {
                false
            }
            DiscountStatus.Selectable -> {
                true
            }
            DiscountStatus.NonSelectable -> {
                setTripState(
                    TripState.VeryBadState(
                        toPrintableError(
                            "toggleDiscount - discount NonSelectable"
                        )
                    )
                )
                return
            }
        }

        _operationInProgressFlow.value = SynchronizedOperationInProgress.ToggleDiscount
        // Recorded in the session before the request. retryRecover passes userHasTouchedADiscount
        // to the checkout recover operation.
        tripSession.setUserHasTouchedADiscount()
        // The progress state carries the discount and the direction, along with the snapshot's
        // store, receipt and transaction id.
        setTripState(
            TripState.CheckoutDiscountOperationInProgress(
                (tripState as TripState.CheckoutFetchedData).store,
                (tripState as TripState.CheckoutFetchedData).receipt,
                (tripState as TripState.CheckoutFetchedData).transactionId,
                if (activate) {
                    TripState.CheckoutDiscountOperationInProgress.ProgressType.ActivateDiscount(
                        discount
                    )
                } else {
                    TripState.CheckoutDiscountOperationInProgress.ProgressType.DeactivateDiscount(
                        discount
                    )
                },
            )
        )

        seqBackgroundThread {
            // Both directions work the same way. Success replaces the receipt and both discount
            // lists and keeps the transaction id. Failure moves to CheckoutDiscountOperationFailed
            // with the old receipt and a reason naming the direction.
            val nextState = if (activate) {
                val activateDiscountOperationResult = activateDiscountOperation.execute(
                    (tripState as TripState.CheckoutFetchedData).receipt,
                    discount,
                )
                when (activateDiscountOperationResult) {
                    is ActivateDiscountOperationResult.Successful -> {
                        TripState.CheckoutFetchedData(
                            (tripState as TripState.CheckoutFetchedData).store,
                            activateDiscountOperationResult.receipt,
                            (tripState as TripState.CheckoutFetchedData).transactionId,
                            activateDiscountOperationResult.bulkDiscounts,
                            activateDiscountOperationResult.bonusDiscounts,
                        )
                    }
                    is ActivateDiscountOperationResult.SystemStop -> {
                        TripState.SystemStop(activateDiscountOperationResult.printableError)
                    }
                    is ActivateDiscountOperationResult.Failed -> {
                        TripState.CheckoutDiscountOperationFailed(
                            (tripState as TripState.CheckoutFetchedData).store,
                            (tripState as TripState.CheckoutFetchedData).receipt,
                            (tripState as TripState.CheckoutFetchedData).transactionId,
                            TripState.CheckoutDiscountOperationFailed.FailedReason.FailedToActivate(
                                activateDiscountOperationResult.printableError
                            )
                        )
                    }
                }
            } else {
                val deactivateDiscountOperationResult = deactivateDiscountOperation.execute(
                    (tripState as TripState.CheckoutFetchedData).receipt,
                    discount,
                )
                when (deactivateDiscountOperationResult) {
                    is DeactivateDiscountOperationResult.Successful -> {
                        TripState.CheckoutFetchedData(
                            (tripState as TripState.CheckoutFetchedData).store,
                            deactivateDiscountOperationResult.receipt,
                            (tripState as TripState.CheckoutFetchedData).transactionId,
                            deactivateDiscountOperationResult.bulkDiscounts,
                            deactivateDiscountOperationResult.bonusDiscounts,
                        )
                    }
                    is DeactivateDiscountOperationResult.SystemStop -> {
                        TripState.SystemStop(deactivateDiscountOperationResult.printableError)
                    }
                    is DeactivateDiscountOperationResult.Failed -> {
                        TripState.CheckoutDiscountOperationFailed(
                            (tripState as TripState.CheckoutFetchedData).store,
                            (tripState as TripState.CheckoutFetchedData).receipt,
                            (tripState as TripState.CheckoutFetchedData).transactionId,
                            TripState.CheckoutDiscountOperationFailed.FailedReason.FailedToDeactivate(
                                deactivateDiscountOperationResult.printableError
                            )
                        )
                    }
                }
            }
            setTripStateAndClearOperationInProgress(nextState)
        }
    }

    // If #recoverFromCheckoutDiscountOperationFailed() is called in any state other than
    // #TripState.CheckoutDiscountOperationFailed the state is set to #TripState.VeryBadState and
    // the application must be restarted.
    @Synchronized
    fun recoverFromCheckoutDiscountOperationFailed() {
        val tripState = _tripState
        val allowedStates = listOf(TripState.CheckoutDiscountOperationFailed::class)
        if (!verifyTripState(tripState, allowedStates)) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "recoverFromCheckoutDiscountOperationFailed - Expected state(s) ${
                            allowedStates.map { it.simpleName }
                        } but was ${tripState::class.simpleName}"
                    )
                )
            )
            return
        }

        if (operationInProgress()) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "recoverFromCheckoutDiscountOperationFailed  - An operation is already in progress: ${_operationInProgressFlow.value}"
                    )
                )
            )
            return
        }

        if (tripState !is TripState.CheckoutDiscountOperationFailed) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "recoverFromCheckoutDiscountOperationFailed - Logical error calling recoverFromCheckoutDiscountOperationFailed when $tripState"
                    )
                )
            )
            return
        }

        // RecoverState is the progress type for a reload that toggles no single discount.
        _operationInProgressFlow.value = SynchronizedOperationInProgress.RecoverFromCheckoutDiscountOperationFailed
        setTripState(
            TripState.CheckoutDiscountOperationInProgress(
                (tripState as TripState.CheckoutDiscountOperationFailed).store,
                (tripState as TripState.CheckoutDiscountOperationFailed).receipt,
                (tripState as TripState.CheckoutDiscountOperationFailed).transactionId,
                TripState.CheckoutDiscountOperationInProgress.ProgressType.RecoverState
            )
        )

        seqBackgroundThread {
            val nextState = when (val refreshTripOperationResult =
                refreshTripOperation.execute((tripState as TripState.CheckoutDiscountOperationFailed).receipt.id)) {
                is RefreshTripOperationResult.Successful -> {
                    // Discounts are recomputed with the id and totals of the refreshed receipt,
                    // which the resulting state also carries.
                    val recoverDiscountsResult = checkoutOperation.executeDiscountsIgnoreError(
                        refreshTripOperationResult.receipt.id,
                        refreshTripOperationResult.receipt.totals
                    )
                    when (recoverDiscountsResult) {
                        is ExecuteDiscountsWithoutDirectToPaymentResult.Successful -> {
                            // If both discount lists come back empty, the recovery counts as
                            // failed even though the call succeeded. The state stays
                            // CheckoutDiscountOperationFailed, now with the refreshed receipt.
                            if (recoverDiscountsResult.bulkDiscounts.isEmpty()
                                && recoverDiscountsResult.bonusDiscounts.isEmpty()
                            ) {
                                TripState.CheckoutDiscountOperationFailed(
                                    (tripState as TripState.CheckoutDiscountOperationFailed).store,
                                    refreshTripOperationResult.receipt,
                                    (tripState as TripState.CheckoutDiscountOperationFailed).transactionId,
                                    TripState.CheckoutDiscountOperationFailed.FailedReason.FailedToRecoverDiscounts(
                                        toPrintableError(
                                            "Received empty list of discounts from ER"
                                        )
                                    )
                                )
                            } else {
                                TripState.CheckoutFetchedData(
                                    (tripState as TripState.CheckoutDiscountOperationFailed).store,
                                    refreshTripOperationResult.receipt,
                                    (tripState as TripState.CheckoutDiscountOperationFailed).transactionId,
                                    recoverDiscountsResult.bulkDiscounts,
                                    recoverDiscountsResult.bonusDiscounts
                                )
                            }
                        }
                        is ExecuteDiscountsWithoutDirectToPaymentResult.Failed -> {
                            TripState.CheckoutDiscountOperationFailed(
                                (tripState as TripState.CheckoutDiscountOperationFailed).store,
                                refreshTripOperationResult.receipt,
                                (tripState as TripState.CheckoutDiscountOperationFailed).transactionId,
                                TripState.CheckoutDiscountOperationFailed.FailedReason.FailedToRecoverDiscounts(
                                    recoverDiscountsResult.printableError
                                )
                            )
                        }
                    }
                }
                is RefreshTripOperationResult.SuccessfulEmptyReceipt -> {
                    // An empty receipt cannot carry on to discounts, so the old receipt is kept
                    // with a FailedToRecoverReceipt reason. Network and system failures below use
                    // the same reason with the request's error.
                    TripState.CheckoutDiscountOperationFailed(
                        (tripState as TripState.CheckoutDiscountOperationFailed).store,
                        (tripState as TripState.CheckoutDiscountOperationFailed).receipt,
                        (tripState as TripState.CheckoutDiscountOperationFailed).transactionId,
                        TripState.CheckoutDiscountOperationFailed.FailedReason.FailedToRecoverReceipt(
                            toPrintableError(
                                "Can't continue with bonus when zero items"
                            )
                        )
                    )
                }
                is RefreshTripOperationResult.SystemStop -> {
                    TripState.SystemStop(refreshTripOperationResult.printableError)
                }
                is RefreshTripOperationResult.Failed.Network -> {
                    TripState.CheckoutDiscountOperationFailed(
                        (tripState as TripState.CheckoutDiscountOperationFailed).store,
                        (tripState as TripState.CheckoutDiscountOperationFailed).receipt,
                        (tripState as TripState.CheckoutDiscountOperationFailed).transactionId,
                        TripState.CheckoutDiscountOperationFailed.FailedReason.FailedToRecoverReceipt(
                            refreshTripOperationResult.printableError
                        )
                    )
                }
                is RefreshTripOperationResult.Failed.System -> {
                    TripState.CheckoutDiscountOperationFailed(
                        (tripState as TripState.CheckoutDiscountOperationFailed).store,
                        (tripState as TripState.CheckoutDiscountOperationFailed).receipt,
                        (tripState as TripState.CheckoutDiscountOperationFailed).transactionId,
                        TripState.CheckoutDiscountOperationFailed.FailedReason.FailedToRecoverReceipt(
                            refreshTripOperationResult.printableError
                        )
                    )
                }
            }

            setTripStateAndClearOperationInProgress(nextState)
        }
    }

    // If #initPayment() is called in any state other than #CheckoutControlPending,
    // #TripState.CheckoutFetchedData, #CheckoutDiscountOperationFailed or #PaymentFetchDataFailed
    // the state is set to #TripState.VeryBadState and the application must be restarted.
    @Synchronized
    fun initPayment(updatedReceipt: MssReceipt? = null) {
        val tripState = _tripState
        // Payment can start after discounts are shown, after a failed discount change, while
        // controls are pending, or as a retry after a failed payment fetch.
        val allowedStates = listOf(
            TripState.CheckoutControlPending::class,
            TripState.CheckoutFetchedData::class,
            TripState.CheckoutDiscountOperationFailed::class,
            TripState.PaymentFetchDataFailed::class
        )
        if (!verifyTripState(tripState, allowedStates)) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "initPayment - Expected state(s) ${
                            allowedStates.map { it.simpleName }
                        } but was ${tripState::class.simpleName}"
                    )
                )
            )
            return
        }

        if (operationInProgress()) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "initPayment - An operation is already in progress: ${_operationInProgressFlow.value}"
                    )
                )
            )
            return
        }

        if (tripState !is Checkout) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "initPayment - Logical error calling initPayment when $tripState"
                    )
                )
            )
            return
        }

        _operationInProgressFlow.value = SynchronizedOperationInProgress.InitPayment
        // A receipt passed in replaces the stored one in the fetching, fetched and failed states
        // built here. The request uses the receipt id of the snapshot state. The PaymentConfirmed
        // and PaymentConfirmationFailed branches take their receipt from the snapshot.
        val receipt = updatedReceipt ?: (tripState as Receipt).receipt
        setTripState(
            TripState.PaymentFetchingData(
                (tripState as Store).store,
                receipt,
                (tripState as Checkout).transactionId
            )
        )

        seqBackgroundThread {
            // The operation can already confirm payment, giving PaymentConfirmed directly, or fail
            // at confirmation, giving PaymentConfirmationFailed. Only the plain Failed results
            // leave the user in PaymentFetchDataFailed.
            val nextState = when (val initPaymentOperationResult =
                initPaymentOperation.execute((tripState as Receipt).receipt.id)) {
                is InitPaymentOperationResult.Successful -> {
                    TripState.PaymentFetchedData(
                        initPaymentOperationResult.paymentUrl,
                        initPaymentOperationResult.agreementId,
                        (tripState as Store).store,
                        receipt,
                        (tripState as Checkout).transactionId
                    )
                }
                is InitPaymentOperationResult.SuccessfulConfirmPayment -> {
                    TripState.PaymentConfirmed(
                        (tripState as Store).store,
                        (tripState as Receipt).receipt,
                        (tripState as Checkout).transactionId,
                        LastPurchase(
                            receiptId = (tripState as Receipt).receipt.id,
                            storeName = (tripState as Store).store.storeName,
                            numberOfItems = (tripState as Receipt).receipt.itemCount,
                            amountDue = (tripState as Receipt).receipt.totals.amountDue,
                            exitCode = initPaymentOperationResult.exitCode,
                            dateAndTimeOfPurchase = initPaymentOperationResult.dateAndTimeOfPurchase,
                            dateAndTimeExitCodeExpires = initPaymentOperationResult.dateAndTimeExitCodeExpires,
                            receipts = initPaymentOperationResult.receipts,
                        )
                    )
                }
                is InitPaymentOperationResult.SystemStop -> {
                    TripState.SystemStop(initPaymentOperationResult.printableError)
                }
                is InitPaymentOperationResult.Failed -> {
                    TripState.PaymentFetchDataFailed(
                        (tripState as Store).store,
                        receipt,
                        (tripState as Checkout).transactionId,
                        when (initPaymentOperationResult) {
                            is InitPaymentOperationResult.Failed.PaymentNotEnabled -> {
                                TripState.PaymentFetchDataFailed.FailedReason.PaymentNotEnabled(
                                    initPaymentOperationResult.printableError
                                )
                            }
                            is InitPaymentOperationResult.Failed.Network -> {
                                TripState.PaymentFetchDataFailed.FailedReason.Network(
                                    initPaymentOperationResult.printableError
                                )
                            }
                            is InitPaymentOperationResult.Failed.System -> {
                                TripState.PaymentFetchDataFailed.FailedReason.System(
                                    initPaymentOperationResult.printableError
                                )
                            }
                        }
                    )
                }
                is InitPaymentOperationResult.FailedConfirmPayment -> {
                    TripState.PaymentConfirmationFailed(
                        (tripState as Store).store,
                        (tripState as Receipt).receipt,
                        (tripState as Checkout).transactionId,
                        when (initPaymentOperationResult) {
                            is InitPaymentOperationResult.FailedConfirmPayment.Network -> {
                                TripState.PaymentConfirmationFailed.FailedReason.Network(
                                    initPaymentOperationResult.printableError
                                )
                            }
                            is InitPaymentOperationResult.FailedConfirmPayment.System -> {
                                TripState.PaymentConfirmationFailed.FailedReason.System(
                                    initPaymentOperationResult.printableError
                                )
                            }
                        }
                    )
                }
            }
            setTripStateAndClearOperationInProgress(nextState)
        }
    }

    // If #confirmPayment() is called in any state other than
    // #PaymentFetchedData or #PaymentConfirmationFailed or #PaymentConfirmed
    // the state is set to #TripState.VeryBadState and the application must be restarted.
    @Synchronized
    fun confirmPayment() {
        val tripState = _tripState
        // PaymentConfirmed is allowed so a confirmed purchase can be fetched again. The branches
        // below treat that retry specially.
        val allowedStates = listOf(
            TripState.PaymentFetchedData::class,
            TripState.PaymentConfirmationFailed::class,
            TripState.PaymentConfirmed::class
        )
        if (!verifyTripState(tripState, allowedStates)) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "confirmPayment - Expected state(s) ${
                            allowedStates.map { it.simpleName }
                        } but was ${tripState::class.simpleName}"
                    )
                )
            )
            return
        }

        if (operationInProgress()) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "confirmPayment - An operation is already in progress: ${_operationInProgressFlow.value}"
                    )
                )
            )
            return
        }

        if (tripState !is Checkout) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "confirmPayment - Logical error calling confirmPayment when $tripState"
                    )
                )
            )
            return
        }

        _operationInProgressFlow.value = SynchronizedOperationInProgress.ConfirmPayment
        // PaymentConfirmationInProgress replaces _tripState, but the snapshot still holds the
        // earlier state, and that is what the PaymentConfirmed checks below inspect.
        setTripState(
            TripState.PaymentConfirmationInProgress(
                (tripState as Store).store,
                (tripState as Receipt).receipt,
                (tripState as Checkout).transactionId
            )
        )

        seqBackgroundThread {
            val nextState = when (val confirmPaymentOperationResult =
                confirmPaymentOperation.execute((tripState as Receipt).receipt.id)) {
                is ConfirmPaymentOperationResult.Successful -> {
                    val lastPurchase = LastPurchase(
                        receiptId = (tripState as Receipt).receipt.id,
                        storeName = (tripState as Store).store.storeName,
                        numberOfItems = (tripState as Receipt).receipt.itemCount,
                        amountDue = (tripState as Receipt).receipt.totals.amountDue,
                        exitCode = confirmPaymentOperationResult.exitCode,
                        dateAndTimeOfPurchase = confirmPaymentOperationResult.dateAndTimeOfPurchase,
                        dateAndTimeExitCodeExpires = confirmPaymentOperationResult.dateAndTimeExitCodeExpires,
                        receipts = confirmPaymentOperationResult.receipts,
                    )
                    // On a retry from PaymentConfirmed, the new LastPurchase is combined with the
                    // previous one through doNotMakeItWorseAfterRetry. On a first confirmation the
                    // previous value is null.
                    TripState.PaymentConfirmed(
                        (tripState as Store).store,
                        (tripState as Receipt).receipt,
                        (tripState as Checkout).transactionId,
                        lastPurchase.doNotMakeItWorseAfterRetry((tripState as? TripState.PaymentConfirmed)?.lastPurchase)
                    )
                }
                is ConfirmPaymentOperationResult.SystemStop -> {
                    TripState.SystemStop(confirmPaymentOperationResult.printableError)
                }
                is ConfirmPaymentOperationResult.Failed -> {
                    // A failed retry from PaymentConfirmed returns the old confirmed state with
                    // its LastPurchase. A refresh error therefore never turns a completed purchase
                    // into PaymentConfirmationFailed.
                    if (tripState !is TripState.PaymentConfirmed) {
                        TripState.PaymentConfirmationFailed(
                            (tripState as Store).store,
                            (tripState as Receipt).receipt,
                            (tripState as Checkout).transactionId,
                            when (confirmPaymentOperationResult) {
                                is ConfirmPaymentOperationResult.Failed.Network -> {
                                    TripState.PaymentConfirmationFailed.FailedReason.Network(
                                        confirmPaymentOperationResult.printableError
                                    )
                                }
                                is ConfirmPaymentOperationResult.Failed.System -> {
                                    TripState.PaymentConfirmationFailed.FailedReason.System(
                                        confirmPaymentOperationResult.printableError
                                    )
                                }
                            }
                        )
                    } else {
                        tripState
                    }
                }
            }
            setTripStateAndClearOperationInProgress(nextState)
        }
    }

    // If #abortPurchase() is called in a state where the purchase can't be aborted
    // the state is set to #TripState.VeryBadState and the application must be restarted.
    @Synchronized
    fun abortPurchase() {
        Timber.d("abortPurchase")

        // Covers states with a trip to give up, including all six recover failures. In-progress
        // states and PaymentConfirmed are not listed and lead to VeryBadState.
        val allowedStates = listOf(
            TripState.ActiveTrip::class,
            TripState.CheckoutFetchedData::class,
            TripState.CheckoutFetchDataFailed::class,
            TripState.CheckoutControlPending::class,
            TripState.CheckoutAbortFailed::class,
            TripState.CheckoutDiscountOperationFailed::class,
            TripState.PaymentFetchedData::class,
            TripState.PaymentFetchDataFailed::class,
            TripState.PaymentConfirmationFailed::class,
            TripState.RecoverFailed.RecoverActiveTripFailed::class,
            TripState.RecoverFailed.RecoverCheckoutFetchedDataFailed::class,
            TripState.RecoverFailed.RecoverCheckoutUserRejectedScannedItemsFailed::class,
            TripState.RecoverFailed.RecoverPaymentConfirmedFailed::class,
            TripState.RecoverFailed.RecoverPaymentFetchedDataFailed::class,
            TripState.RecoverFailed.RecoverPurchaseAbortedFailed::class
        )
        if (!verifyTripState(_tripState, allowedStates)) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "abortPurchase - Expected state(s) ${
                            allowedStates.map { it.simpleName }
                        } but was ${_tripState::class.simpleName}"
                    )
                )
            )
            return
        }

        if (operationInProgress()) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "abortPurchase - An operation is already in progress: ${_operationInProgressFlow.value}"
                    )
                )
            )
            return
        }

        // Picks what PurchaseAborted keeps: store and receipt from states that carry a receipt,
        // only the store from other Store or RecoverFailed states, and nulls otherwise. Example:
        // RecoverActiveTripFailed yields its store and a null receipt.
        val store: MssStore?
        val receipt: MssReceipt?
        when (_tripState) {
            is Receipt -> {
                store = (_tripState as Store).store
                receipt = (_tripState as Receipt).receipt
            }
            is Store -> {
                store = (_tripState as Store).store
                receipt = null
            }
            is TripState.RecoverFailed -> {
                store = (_tripState as TripState.RecoverFailed).store
                receipt = null
            }
            else -> {
                store = null
                receipt = null
            }
        }
        // Aborting is local, with no request and no operation marked. For a PurchaseAborted that
        // is not a Store, setTripState leaves the zero friction store unchanged.
        setTripState(
            TripState.PurchaseAborted(store, receipt)
        )
    }

    // If #retryRecover() is called in any state other than #TripState.RecoverFailed the state is
    // set to #TripState.VeryBadState and the application must be restarted.
    @Synchronized
    fun retryRecover() {
        val tripState = _tripState
        val allowedStates = listOf(
            TripState.RecoverFailed.RecoverActiveTripFailed::class,
            TripState.RecoverFailed.RecoverCheckoutFetchedDataFailed::class,
            TripState.RecoverFailed.RecoverCheckoutUserRejectedScannedItemsFailed::class,
            TripState.RecoverFailed.RecoverPaymentFetchedDataFailed::class,
            TripState.RecoverFailed.RecoverPaymentConfirmedFailed::class,
            TripState.RecoverFailed.RecoverPurchaseAbortedFailed::class,
        )

        if (!verifyTripState(tripState, allowedStates)) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "retryRecover - Expected state(s) ${
                            allowedStates.map { it.simpleName }
                        } but was ${tripState::class.simpleName}"
                    )
                )
            )
            return
        }

        if (operationInProgress()) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "retryRecover - An operation is already in progress: ${_operationInProgressFlow.value}"
                    )
                )
            )
            return
        }

        if (tripState !is TripState.RecoverFailed) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "retryRecover - Logical error calling recover when $tripState"
                    )
                )
            )
            return
        }

        _operationInProgressFlow.value = SynchronizedOperationInProgress.Recover
        // RecoverInProgress replaces the failed state, so the snapshot is what tells the
        // background block which recovery to run.
        setTripState(TripState.RecoverInProgress)

        seqBackgroundThread {
            // Each failed recovery reruns its own operation with the last-known values from the
            // session, and tripSession.get() is read again for each argument. Each operation
            // returns the next TripState directly.
            val nextState = when (tripState as TripState.RecoverFailed) {
                is TripState.RecoverFailed.RecoverActiveTripFailed -> {
                    recoverActiveTripOperation.execute(
                        tripSession.get().lastKnownStoreId,
                        tripSession.get().lastKnownReceiptId,
                        tripSession.get().lastKnownCheckoutIdentifier
                    )
                }
                is TripState.RecoverFailed.RecoverCheckoutFetchedDataFailed -> {
                    recoverCheckoutFetchedDataOperation.execute(
                        tripSession.get().lastKnownStoreId,
                        tripSession.get().lastKnownReceiptId,
                        tripSession.get().lastKnownCheckoutIdentifier,
                        tripSession.get().lastKnownTransactionId,
                        tripSession.get().userHasTouchedADiscount
                    )
                }
                is TripState.RecoverFailed.RecoverPaymentFetchedDataFailed -> {
                    recoverPaymentFetchedDataOperation.execute(
                        tripSession.get().lastKnownStoreId,
                        tripSession.get().lastKnownReceiptId,
                        tripSession.get().lastKnownTransactionId
                    )
                }
                is TripState.RecoverFailed.RecoverCheckoutUserRejectedScannedItemsFailed -> {
                    recoverCheckoutUserRejectedScannedItemsOperation.execute(
                        tripSession.get().lastKnownStoreId,
                        tripSession.get().lastKnownReceiptId,
                        tripSession.get().lastKnownTransactionId
                    )
                }
                is TripState.RecoverFailed.RecoverPaymentConfirmedFailed -> {
                    recoverPaymentConfirmedOperation.execute(
                        tripSession.get().lastKnownStoreId,
                        tripSession.get().lastKnownReceiptId,
                        tripSession.get().lastKnownTransactionId
                    )
                }
                is TripState.RecoverFailed.RecoverPurchaseAbortedFailed -> {
                    recoverPurchaseAbortedOperation.execute(
                        tripSession.get().lastKnownStoreId,
                        tripSession.get().lastKnownReceiptId
                    )
                }
            }

            setTripStateAndClearOperationInProgress(nextState)
        }
    }

    // #reset() does nothing in #TripState.NotInitialized, #TripState.Initializing and
    // #TripState.ResetInProgress.
    @Synchronized
    fun reset() {
        // Lists the states in which reset does nothing. verifyNotTripState passes for every other
        // state.
        val allowedStates = listOf(
            TripState.NotInitialized::class,
            TripState.Initializing::class,
            TripState.ResetInProgress::class,
        )

        if (!verifyNotTripState(_tripState, allowedStates)) {
            Timber.d("reset - current state is: ${_tripState::class.simpleName} - do nothing")
            return
        }

        if (operationInProgress()) {
            setTripState(
                TripState.VeryBadState(
                    toPrintableError(
                        "reset - An operation is already in progress: ${_operationInProgressFlow.value}"
                    )
                )
            )
            return
        }

        _operationInProgressFlow.value = SynchronizedOperationInProgress.Reset
        // ResetInProgress is the state the inactivity callback checks before starting a reset of
        // its own.
        setTripState(TripState.ResetInProgress)

        seqBackgroundThread {
            // The session is cleared on the background thread. Entering Ready then clears it again
            // inside setTripState.
            tripSession.reset()

            // No failures.  Reset ends in #TripState.Ready
            setTripStateAndClearOperationInProgress(TripState.Ready)
        }
    }

    // Lets the application put TripManager in #TripState.VeryBadState.
    fun setTripStateToVeryBadState(printableError: PrintableError) {
        // Not synchronized and marks no operation; it goes straight through setTripState. A
        // background operation already running still clears its mark when it finishes, while its
        // resulting state is ignored.
        setTripState(TripState.VeryBadState(printableError = printableError))
    }

    fun resetVeryBadStateAndCrashTheApp() {
        // Clears the stored session first, then throws VeryBadStateResetException, so nothing
        // after the throw runs.
        tripSession.reset()
        throw VeryBadStateResetException("Reset VeryBadState")
    }

    suspend fun purchaseReceiptsAsync(): Deferred<PurchaseReceiptsUIResult> {
        // Switches to the IO dispatcher and runs loadPurchaseReceipts for this manager in a child
        // coroutine.
        return withContext(Dispatchers.IO) {
            async {
                loadPurchaseReceipts(this@TripManager)
            }
        }
    }

    /**
     * Same pattern as purchaseReceiptsAsync, for the details of one receipt id.
     */
    suspend fun purchaseReceiptDetailsAsync(receiptId: Long): Deferred<PurchaseReceiptDetailsUIResult> {
        return withContext(Dispatchers.IO) {
            async {
                loadPurchaseReceiptDetails(this@TripManager, receiptId)
            }
        }
    }

    /**
     * Runs payment confirmation again for an earlier purchase, outside the state machine: no lock,
     * no operation mark and no state change, with the request made on the calling thread. Success
     * rebuilds LastPurchase from the stored receipt fields plus the fresh exit code, times and
     * receipts, merged with the earlier value through doNotMakeItWorseAfterRetry. SystemStop and
     * both failures return null.
     */
    fun lastPurchaseRefresh(lastPurchase: LastPurchase): LastPurchase? {
        return when (val confirmPaymentOperationResult = confirmPaymentOperation.execute(lastPurchase.receiptId)) {
            is ConfirmPaymentOperationResult.Successful -> {
                val lastPurchaseFromResult = LastPurchase(
                    receiptId = lastPurchase.receiptId,
                    storeName = lastPurchase.storeName,
                    numberOfItems = lastPurchase.numberOfItems,
                    amountDue = lastPurchase.amountDue,
                    exitCode = confirmPaymentOperationResult.exitCode,
                    dateAndTimeOfPurchase = confirmPaymentOperationResult.dateAndTimeOfPurchase,
                    dateAndTimeExitCodeExpires = confirmPaymentOperationResult.dateAndTimeExitCodeExpires,
                    receipts = confirmPaymentOperationResult.receipts,
                )
                lastPurchaseFromResult.doNotMakeItWorseAfterRetry(lastPurchase)
            }
            is ConfirmPaymentOperationResult.SystemStop -> {
                // no action
                null
            }
            is ConfirmPaymentOperationResult.Failed -> {
                when (confirmPaymentOperationResult) {
                    is ConfirmPaymentOperationResult.Failed.Network -> {
                        // no action
                        null
                    }
                    is ConfirmPaymentOperationResult.Failed.System -> {
                        // no action
                        null
                    }
                }
            }
        }
    }

    /**
     * Every command's background work, apart from initShoppingTrip's direct launch, passes through
     * here to seqBackgroundExecutor.
     */
    private fun seqBackgroundThread(block: () -> Unit) {
        seqBackgroundExecutor.launch(block)
    }

    // Test
    private fun testSetTripState(tripState: TripState) {
        // Goes through setTripState, so it gets the same side effects and the same VeryBadState
        // stickiness as a real transition.
        setTripState(tripState)
    }

    companion object {
        /**
         * Compares the exact runtime class, so a subclass does not match its parent. This is why
         * each RecoverFailed subclass is listed separately in abortPurchase and retryRecover.
         */
        private fun verifyTripState(
            currentState: TripState,
            allowedStates: List<KClass<out TripState>>
        ): Boolean {
            return currentState::class in allowedStates
        }

        /**
         * The negated form used by reset: true when the current class is none of the listed ones.
         */
        private fun verifyNotTripState(
            currentState: TripState,
            disallowedStates: List<KClass<out TripState>>
        ): Boolean {
            return currentState::class !in disallowedStates
        }
    }
}
