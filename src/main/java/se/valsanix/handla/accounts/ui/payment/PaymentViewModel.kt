/*
 * Runs an in-app card payment: it loads the user's payment cards, reads a point-of-sale id from a
 * scanned QR code, asks for authentication, then fetches a ticket, starts the payment and polls
 * its status until the payment ends. A camera scan stores a pending AuthenticatePaymentEvent and
 * shows the auth sheet. onAuthenticationSuccess turns that event into getPaymentTicket, which
 * calls pay, whose coroutine calls getPaymentStatusSuspend over and over. The status handler fills
 * paymentApprove and amount, and approvePayment and cancelPayment read them, so approve or cancel
 * only has ids after a poll has reported WaitingForAmount or WaitingForApproval. The UI observes
 * the MutableStateFlows, and the Rx requests share one CompositeDisposable that onCleared clears.
 */
package se.valsanix.handla.accounts.ui.payment

import android.graphics.Rect
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.time.TimeSource
import se.valsanix.handla.Result
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.accounts.api.Api
import se.valsanix.handla.accounts.api.ApiV2
import se.valsanix.handla.analytics.logMobilePaymentApprove
import se.valsanix.handla.analytics.logMobilePaymentCancel
import se.valsanix.handla.analytics.logMobilePaymentFailed
import se.valsanix.handla.analytics.logMobilePaymentScanQrCode
import se.valsanix.handla.analytics.logMobilePaymentSucceeded
import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.camera.BarcodeAnalyzer
import se.valsanix.handla.camera.CameraUiEvent
import se.valsanix.handla.camera.CameraViewModel
import se.valsanix.handla.camera.ScanResponse
import se.valsanix.handla.curity.temptoken.TempTokenManager
import se.valsanix.handla.payment.CardsStatus
import se.valsanix.handla.payment.PaymentError
import se.valsanix.handla.payment.PaymentStatus
import se.valsanix.handla.payment.Screen
import se.valsanix.handla.utils.SingleLiveEvent
import timber.log.Timber

/**
 * Extends the camera view model so that scan events arrive through onEvent. The repository makes
 * each network call, and the temp token is cleared both on reset and on clear.
 */
class PaymentViewModel @Inject constructor(
    configStorage: ConfigStorage,
    private val accountRepository: AccountRepository,
    private val tempTokenManager: TempTokenManager
) : CameraViewModel(configStorage) {

    /**
     * Card chosen for paying. It is set by setCard, or set automatically when the loaded list has
     * exactly one card, and its cardId is required when a QR code is scanned.
     */
    val card = MutableStateFlow<PayCard?>(null)
    /**
     * Stays null before the first load and is set back to null when loading fails.
     */
    val paymentCards = MutableStateFlow<List<PayCard>?>(null)
    val paymentStatus = MutableStateFlow<PaymentStatus>(PaymentStatus.None)
    val loadingCardsStatus = MutableStateFlow<CardsStatus>(CardsStatus.Loading)
    /**
     * Holds the amount from the latest WaitingForApproval poll as text; TransactionDenied parses
     * it back to compare it with the 10 000 limit.
     */
    val amount = MutableStateFlow<String?>(null)
    val qrScanStatus = MutableStateFlow<QrScanStatus>(QrScanStatus.None)
    val shouldOpenBankId = SingleLiveEvent<String>()
    val startScreen = MutableStateFlow(Screen.Cards.route)
    val isShowingQrDialog = MutableStateFlow(false)
    /**
     * Cleared as soon as a scan is accepted, so later frames are ignored while that scan is
     * handled.
     */
    val allowScanQRCode = MutableStateFlow(true)
    /**
     * Pending action to run once the auth sheet reports success; it is reset to None afterwards.
     */
    var authenticateEvent: AuthenticatePaymentEvent = AuthenticatePaymentEvent.None
    val showAuthSheet = MutableStateFlow(false)
    /**
     * Forwards each detected barcode to onEvent, where the guards decide whether it counts.
     */
    val barcodeAnalyzer = BarcodeAnalyzer(null) { barcode, scanImageSize ->
        onEvent(CameraUiEvent.OnCameraScan(barcode, scanImageSize))
    }

    /**
     * Ids and amount of the current conversation, written by status polling and read by approve
     * and cancel.
     */
    private var paymentApprove: ApiV2.PaymentApprove? = null
    /**
     * Keeps a second approval request from being sent while one is still running.
     */
    private var isApprovingPayment: Boolean = false

    /**
     * Set by the user cancel, so that a later WaitingForAmount or TransactionDenied status is
     * reported as Cancelled instead of an error.
     */
    internal var didForceCancel: Boolean = false
    private val disposables = CompositeDisposable()

    fun setCard(card: PayCard?) {
        this.card.value = card
    }

    fun setPaymentCards(cards: List<PayCard>) {
        paymentCards.value = cards
    }

    override fun onEvent(event: CameraUiEvent) {
        // A scan is dropped unless the camera is ready, no QR error dialog is shown and no earlier
        // scan is still being handled.
        if (!isReadyForScan() || isShowingQrDialog.value || !allowScanQRCode.value) {
            return
        }
        allowScanQRCode.value = false

        // The flag is lowered before the parent handles the event, so frames that arrive meanwhile
        // stop at the guard above.
        super.onEvent(event)
        when (event) {
            is CameraUiEvent.OnCameraScan -> {
                isScanPending = true
                // create the vibrate sound
                vibrateSignal = true
                // highlight the detected qr code
                highlightBoundingBox(barcodeAnalyzer.scanBox)
                // The barcode is handled after 500 ms, which lets the highlight and vibration show
                // first; the timer cancels itself so its thread ends after the one run.
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        timer.cancel()
                        vibrateSignal = false
                        scanResponse = ScanResponse.NONE
                        isScanPending = false
                        event.barcode.displayValue?.let { barcode -> handleScannedQRCode(barcode) }
                    }
                }, 500)
            }

            else -> allowScanQRCode.value = true
        }
    }

    private fun highlightBoundingBox(boundingBox: Rect?) {
        barcodeBoundingBox = boundingBox
    }

    private fun handleScannedQRCode(barcode: String) {
        qrScanStatus.value = QrScanStatus.None

        // The posId is the text after the last '=', so for "x=y=42" it is "42"; a code with no '='
        // is treated as a failed scan.
        val indexOfLastEquals = barcode.lastIndexOf("=")

        if (indexOfLastEquals != -1) {
            val posId = barcode.substring(indexOfLastEquals + 1)
            val card = card.value
            // Without a selected card no ticket can be requested, so the flow stops with a general
            // error and scanning is turned back on.
            if (card?.cardId != null) {
                // Only stores the ticket request and opens the auth sheet; the ticket is fetched
                // once authentication succeeds.
                viewModelScope.launch {
                    authenticateEvent = AuthenticatePaymentEvent.GetPaymentTicket(
                        posId = posId,
                        cardId = card.cardId
                    )
                    showAuthSheet.value = true
                }
            } else {
                paymentStatus.value = PaymentStatus.Error(PaymentError.GeneralError)
                allowScanQRCode.value = true
            }
            // Reported even when the card check above failed, because the code itself was
            // readable.
            qrScanStatus.value = QrScanStatus.Success
        } else {
            qrScanStatus.value = QrScanStatus.Failure
            // Scanning is turned back on, but the guard in onEvent still blocks scans while this
            // dialog is shown.
            isShowingQrDialog.value = true
            allowScanQRCode.value = true
        }
        logMobilePaymentScanQrCode()
    }

    fun onAuthenticationSuccess() {
        // Runs the stored event before clearing it. With None nothing is requested, but the sheet
        // still closes.
        when (val event = authenticateEvent) {
            is AuthenticatePaymentEvent.GetPaymentTicket -> {
                getPaymentTicket(cardId = event.cardId, posId = event.posId)
            }

            else -> {}
        }
        authenticateEvent = AuthenticatePaymentEvent.None
        showAuthSheet.value = false
    }

    fun onAuthenticationDismissed() {
        showAuthSheet.value = false
        // Dismissal drops the pending ticket request, so the next QR code may be scanned.
        allowScanQRCode.value = true
        qrScanStatus.value = QrScanStatus.None
    }

    /**
     * Flattens the cards of every account into one list, keeping account order and then card
     * order.
     */
    private fun mapPaymentCards(response: ApiV2.AccountCardsResponse): List<PayCard> =
        response.accounts.flatMap { account ->
            account.cards.map { accountCard ->
                PayCard(
                    cardId = accountCard.cardId,
                    code = accountCard.cardTypeCode,
                    cardType = accountCard.cardType,
                    cardDisplayName = accountCard.cardDisplayName,
                    maskedPan = accountCard.cardNumberMasked,
                    expireMonth = accountCard.expireMonth,
                    expireYear = accountCard.expireYear,
                    cardDesignVersion = accountCard.cardDesignVersion
                )
            }
        }

    fun getPaymentCards() {
        // doOnError comes after observeOn, so the failure state is set on the main thread before
        // the error consumer logs the error.
        disposables += accountRepository.cards()
            .subscribeOn(Schedulers.io())
            .map(::mapPaymentCards)
            .doOnSubscribe { loadingCardsStatus.value = CardsStatus.Loading }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                loadingCardsStatus.value = CardsStatus.Error
                paymentStatus.value = PaymentStatus.Error(PaymentError.GeneralError)
                paymentCards.value = null
            }
            .subscribe({
                paymentCards.value = it
                // With one card it is selected at once; with several, the current selection is
                // kept for the user to change.
                when (it.size) {
                    0 -> {
                        loadingCardsStatus.value = CardsStatus.NoCards
                    }

                    1 -> {
                        this.card.value = it.first()
                        loadingCardsStatus.value = CardsStatus.Success
                    }

                    else -> loadingCardsStatus.value = CardsStatus.Success
                }
            }, { Timber.e(it) })
    }

    fun getPaymentTicket(cardId: String, posId: String) {
        // doFinally turns scanning back on whether the ticket request succeeds or fails.
        disposables += accountRepository.getPaymentTicket(cardId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { allowScanQRCode.value = true }
            .subscribe({ response ->
                val responseBody: ApiV2.PaymentTicket? = response.body()

                val ticket = responseBody?.ticket

                // A closed service is checked first, so it takes precedence over any ticket in the
                // same body.
                if (responseBody?.serviceClosed == true) {
                    paymentStatus.value = PaymentStatus.Error(PaymentError.ServicesError)
                    return@subscribe
                }

                // A missing body also lands here, since responseBody?.ticket is then null.
                if (ticket == null) {
                    paymentStatus.value = PaymentStatus.Error(PaymentError.GeneralError)
                } else {
                    pay(ticket = ticket, posId = posId)
                }
            }, { error ->
                Timber.d("PAYMENT_NEW Error " + error.message)
                paymentStatus.value = PaymentStatus.Error(PaymentError.GeneralError)
            })
    }

    private fun pay(ticket: String, posId: String) {
        disposables += accountRepository.pay(ticket, posId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val responseBody: ApiV2.PaymentConversationId? = response.body()

                val conversationId = responseBody?.conversationId

                // Without a conversation id nothing can be polled or cancelled, so the flow ends
                // with an error.
                if (conversationId == null) {
                    paymentStatus.value = PaymentStatus.Error(PaymentError.GeneralError)
                } else {
                    viewModelScope.launch {
                        val transactionMaxTime = 600_000L // MS == 10 minutes
                        val statusMaxTime = 150_000L // MS == 2.5 minutes
                        var timeToAwaitPayment = transactionMaxTime
                        var isAwaitingApproval = false

                        // Polls once per pass. A terminal status, or a forced cancel during
                        // WaitingForAmount, breaks out with budget left, so the timeout branch
                        // below is skipped.
                        while (timeToAwaitPayment > 0) {
                            val startTime = TimeSource.Monotonic.markNow()

                            val status = getPaymentStatusSuspend(conversationId, posId)

                            // Each pass costs the request time plus the 1000 ms pause. With a 300
                            // ms request that is 1300 ms per pass, which gives about 460 passes
                            // from the 600 000 ms budget.
                            val delayTime =
                                1000 + startTime.elapsedNow().inWholeMilliseconds
                            // once approval is awaited, only statusMaxTime is left for it
                            if (!isAwaitingApproval && status == Api.PaymentStatus.WaitingForApproval) {
                                isAwaitingApproval = true
                                // The new budget is still reduced by this pass's delayTime at the
                                // end of the loop.
                                timeToAwaitPayment = statusMaxTime
                            }

                            // The server status alone would keep waiting for an amount, so a user
                            // cancel ends polling here.
                            if (status == Api.PaymentStatus.WaitingForAmount && didForceCancel) {
                                paymentStatus.value = PaymentStatus.Cancelled
                                didForceCancel = false
                                break
                            }

                            // The status handler has already set the final UI state for each of
                            // these cases.
                            if (status == Api.PaymentStatus.TransactionApproved || status == Api.PaymentStatus.TransactionDenied || status == Api.PaymentStatus.Error) {
                                break
                            }

                            delay(1000)
                            timeToAwaitPayment -= delayTime
                        }

                        // The payment is cancelled here whenever the time budget ran out, whether
                        // or not approval was awaited.
                        if (timeToAwaitPayment <= 0) {
                            // The server-side payment is cancelled before the error is shown, so a
                            // timed-out conversation is not left open.
                            cancelPayment(
                                conversationId = conversationId,
                                posId = posId
                            )
                            paymentStatus.value =
                                PaymentStatus.Error(PaymentError.GeneralError)
                        }
                    }
                }
            }, {
                paymentStatus.value = PaymentStatus.Error(PaymentError.GeneralError)
            })
    }

    /**
     * Pairs the response with its status so the handler below can use both, makes the UI updates
     * in also, and then returns only the status to the poll loop. A failed request counts as
     * Error, which sets a general error and cancels the payment.
     */
    internal suspend fun getPaymentStatusSuspend(conversationId: String, posId: String): Api.PaymentStatus =
        when (val result = accountRepository.getPaymentStatus(conversationId, posId)) {
            is Result.Success -> result.value to result.value.statusCode
            is Result.Failure -> null to Api.PaymentStatus.Error
        }.also { (apiResponse, status) ->
            if (apiResponse?.serviceClosed == true) {
                paymentStatus.value = PaymentStatus.Error(PaymentError.ServicesError)
                cancelPayment(conversationId = conversationId, posId = posId)
                return@also
            }
            when (status) {
                Api.PaymentStatus.Error -> {
                    paymentStatus.value = PaymentStatus.Error(PaymentError.GeneralError)
                    cancelPayment(conversationId = conversationId, posId = posId)
                }

                Api.PaymentStatus.Certifying -> { /*waiting...*/
                }

                Api.PaymentStatus.WaitingForAmount -> {
                    paymentStatus.value = PaymentStatus.Loading
                    // Stores the ids with amount 0.0, so a user cancel can already reach this
                    // conversation.
                    paymentApprove = ApiV2.PaymentApprove(conversationId, posId, 0.0)
                }

                Api.PaymentStatus.WaitingForApproval -> {
                    // Runs again on every poll while waiting, overwriting the stored amount with
                    // the latest one.
                    apiResponse?.let {
                        val amount = it.amount

                        paymentApprove = ApiV2.PaymentApprove(
                            conversationId = conversationId,
                            posId = posId,
                            amount = amount
                        )

                        this.amount.value = amount.toString()
                        paymentStatus.value = PaymentStatus.WaitingForApproval(it.isRefund())
                    }
                }

                Api.PaymentStatus.TransactionApproved -> {
                    val cardCode = card.value?.code
                    val amount = amount.value
                    paymentStatus.value =
                        PaymentStatus.Approved(apiResponse?.isRefund() ?: false)
                    // The status is always set, but success is logged only when both the card code
                    // and the amount are known.
                    if (cardCode != null && amount != null) {
                        logMobilePaymentSucceeded(
                            cardCode,
                            amount
                        )
                    }
                }

                Api.PaymentStatus.TransactionDenied -> {
                    val amount = amount.value?.toDouble() ?: 0.0

                    // The amount check comes first, so 12 500.0 reports AmountTooHigh even after a
                    // user cancel; with no stored amount, 0.0 is used.
                    if (amount > 10_000.0) {
                        paymentStatus.value = PaymentStatus.Error(PaymentError.AmountTooHigh)
                        logMobilePaymentFailed(PaymentError.AmountTooHigh.toString())
                    } else if (didForceCancel) {
                        paymentStatus.value = PaymentStatus.Cancelled
                        didForceCancel = false
                    } else {
                        paymentStatus.value = PaymentStatus.Error(PaymentError.PaymentFailed)
                        logMobilePaymentFailed(PaymentError.PaymentFailed.toString())
                    }
                }
            }
        }.second

    fun approvePayment() {
        // The approve event is logged even when there is nothing to approve.
        logMobilePaymentApprove()
        val paymentApprove = paymentApprove ?: run {
            paymentStatus.value = PaymentStatus.Error(PaymentError.GeneralError)
            return
        }
        // A tap while a request is still running is ignored.
        if (!isApprovingPayment) {
            approvePayment(paymentApprove.conversationId, paymentApprove.posId, paymentApprove.amount)
        }
    }

    /**
     * Results are not used here; the outcome of approval arrives through status polling, and
     * failures are only recorded to Crashlytics.
     */
    private fun approvePayment(conversationId: String, posId: String, amount: Double) {
        isApprovingPayment = true
        disposables += accountRepository.approvePayment(conversationId, posId, amount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { isApprovingPayment = false }
            .doOnSuccess {
                Timber.d("PAYMENT_NEW Payment successful $conversationId $posId $amount")
            }
            .doOnError {
                FirebaseCrashlytics.getInstance()
                    .recordException(PaymentException("Error approving payment conId: $conversationId posId: $posId ${it.message}"))
            }
            .subscribe({ }, { })
    }

    /**
     * Clears per-payment state for a new attempt. The selected card, the card list and the scan
     * flags are left as they are.
     */
    fun resetPaymentFlow() {
        paymentStatus.value = PaymentStatus.None
        didForceCancel = false
        amount.value = null
        paymentApprove = null
        isApprovingPayment = false
        tempTokenManager.clearTempToken()
    }

    fun cancelPayment() {
        // Set before the request, so the polling loop can report Cancelled once the server reacts.
        didForceCancel = true
        val conversationId = paymentApprove?.conversationId ?: ""
        val posId = paymentApprove?.posId ?: ""
        cancelPayment(conversationId, posId)
        logMobilePaymentCancel()
    }

    /**
     * Sends the request and does not wait on it. The result goes only to the log or to
     * Crashlytics, and no UI state changes here.
     */
    internal fun cancelPayment(conversationId: String, posId: String) {
        disposables += accountRepository.cancelPayment(conversationId, posId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.d("PAYMENT_NEW Cancelled payment $conversationId $posId")
                },
                {
                    FirebaseCrashlytics.getInstance()
                        .recordException(PaymentException("Error cancelling payment conId: $conversationId posId: $posId ${it.message}"))
                }
            )
    }

    /**
     * Clearing the disposables stops pending Rx requests, while the polling coroutine ends along
     * with viewModelScope.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        tempTokenManager.clearTempToken()
    }
}
