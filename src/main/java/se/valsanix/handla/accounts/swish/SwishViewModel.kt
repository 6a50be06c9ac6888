/*
 * Runs a Swish deposit from the amount the user enters to the final payment status, and exposes
 * the outcome as Compose state, LiveData and one-shot events. The screen sets the account number
 * and amount first. initializeSwish then requests a payment and publishes the reply in
 * swishResponse. launchPaymentPolling takes a payment id and fetches its status repeatedly until
 * it is paid, rejected, failed or timed out. All Rx subscriptions share one CompositeDisposable
 * that is cleared with the ViewModel, and both the start path and the polling path write
 * confirmationState.
 */
package se.valsanix.handla.accounts.swish

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.accounts.api.ApiV2
import se.valsanix.handla.analytics.logSwishDepositFailed
import se.valsanix.handla.analytics.logSwishDepositStarted
import se.valsanix.handla.analytics.logSwishDepositSucceeded
import se.valsanix.handla.appconfiguration.FeatureStorage
import se.valsanix.handla.curity.temptoken.TempTokenManager
import se.valsanix.handla.utils.SingleVoidLiveEvent
import timber.log.Timber

class SwishViewModel @Inject constructor(
    private val featureStorage: FeatureStorage,
    private val repository: AccountRepository,
    private val tempTokenManager: TempTokenManager
) : ViewModel() {
    private var accountNumber: String? = null
    private val disposables = CompositeDisposable()
    /**
     * Holds the id now being polled, or the sentinel when no poll is running; launchPaymentPolling
     * compares against it to ignore repeat calls.
     */
    private var currentlyPolling = UNSTARTED_POLL_VALUE
    private val minAndMaxAmount = MutableLiveData<Pair<Double, Double>>()

    val happyReviewEvent = SingleVoidLiveEvent()
    // Keeps track of the Snackbar state. If true, the snackbar is visible.
    val snackbarEvent = MutableStateFlow(false)
    val amountQuery = mutableStateOf("")
    // Keeps track of the state of the user experience related to Swish.
    val confirmationState = mutableStateOf(SwishState.OPENING)
    // Keeps track of the state of the Swish transaction.
    val swishResponse = MutableLiveData<ApiV2.SwishResponse>()

    fun swishMinAndMaxAmount(): LiveData<Pair<Double, Double>> {
        return minAndMaxAmount
    }

    /**
     * Splits the comma-separated setting as it is, so "100,200,500" gives three strings, an empty
     * setting gives one empty string, and whitespace around values is kept.
     */
    fun defaultValues(): List<String> {
        return featureStorage.getSwishDefaultValues().split(",")
    }

    fun setAccountNumber(number: String) {
        accountNumber = number
    }

    fun setMinAndMaxAmount(minAndMax: Pair<Double, Double>) {
        minAndMaxAmount.value = minAndMax
    }

    /**
     * The 2 s delay runs on viewModelScope, so the event is dropped if the ViewModel is cleared
     * before it fires.
     */
    private fun triggerHappyReviewEvent() {
        viewModelScope.launch {
            delay(2000)
            happyReviewEvent.call()
        }
    }

    fun initializeSwish() {
        // The match is on exact text, so with defaults "100,200" an entry of "100" counts as a
        // fixed amount but "100.0" does not.
        val analyticsAmountType = if (defaultValues().contains(amountQuery.value)) {
            "fast belopp"
        } else {
            "valfritt belopp"
        }
        logSwishDepositStarted(
            value = amountQuery.value,
            method = analyticsAmountType
        )

        // With no account number set, the start is still logged but no request is made and
        // confirmationState stays as it was; amountQuery must parse as a Double for the request
        // body.
        accountNumber?.let { accountNumber ->
            disposables += repository.initializeSwish(
                ApiV2.SwishRequestBody("ica://", accountNumber, amountQuery.value.toDouble())
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        swishResponse.value = response
                    },
                    {
                        confirmationState.value = SwishState.ERROR
                        logSwishDepositFailed(it.message)
                        Timber.e(it, "SWISH_ Could not initialize swish payment.")
                    }
                )
        }
    }

    private fun getSwishStatus(paymentId: String) {
        // This variable is used to kept track of if the polling has been completed or not.
        // If the polling is completed, we will not poll again.
        var isCompleted = false
        // This variable is used to keep track of if the polling has failed or not.
        // If the polling fails, we will not poll again.
        var hasFailed = false

        // Starts at 1 and rises with every notification that passes doOnEach; once it goes past
        // 20, the thrown TimeoutException reaches the error callback and the poll ends as ERROR.
        var counter = 1

        // After each completed fetch, repeatWhen subscribes again 800 ms later unless the success
        // or failure flag is set, so a pending or null status keeps polling; the flags are local,
        // so each call has its own.
        disposables += this.repository.getSwishStatus(paymentId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                confirmationState.value = SwishState.POLLING
            }
            .repeatWhen { completed ->
                completed
                    .filter { _ -> !isCompleted && !hasFailed }
                    .delay(800, TimeUnit.MILLISECONDS)
            }
            .doOnEach {
                if (++counter > 20) {
                    throw TimeoutException("Timeout")
                }
            }
            .doAfterTerminate {
                // Runs after success, error or timeout, so the same payment id can be polled again
                // later.
                currentlyPolling = UNSTARTED_POLL_VALUE
            }
            .subscribe(
                { response ->
                    when (response.swishStatus?.uppercase()) {
                        "PAID", "COMPLETED" -> {
                            // Setting the flag stops repeatWhen from scheduling another fetch.
                            isCompleted = true
                            confirmationState.value = SwishState.SUCCESS
                            triggerHappyReviewEvent()
                            logSwishDepositSucceeded(
                                value = amountQuery.value
                            )
                        }

                        "AWAITINGACTIVITY" -> {
                            // Still pending, keep polling.
                        }

                        null -> {
                            // No status reported, keep polling.
                        }

                        else -> {
                            // Any other status, compared in upper case, counts as a failure and
                            // stops further fetches.
                            hasFailed = true
                            confirmationState.value = SwishState.ERROR
                            logSwishDepositFailed(
                                "Swish transaction: ${response.swishStatus}"
                            )
                        }
                    }
                },
                {
                    // Reached on request errors and on the timeout thrown from doOnEach.
                    confirmationState.value = SwishState.ERROR
                    logSwishDepositFailed(
                        it.message
                    )
                    Timber.e(it, "SWISH_ Could not handle swish status.")
                }
            )
    }

    /**
     * Launches the polling for a new payment. Only polls if the given UUID has not already been started.
     */
    fun launchPaymentPolling(paymentId: String) {
        // Only the id polled right now is compared, so a different id starts a second poll while
        // the first keeps running in the shared disposables.
        if (currentlyPolling == paymentId) {
            Timber.d("SWISH_ launchPaymentPolling() already polling $paymentId - ignoring")
            return
        }

        currentlyPolling = paymentId
        getSwishStatus(paymentId)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every pending request and poll, so no callback writes state after the ViewModel
        // is gone.
        disposables.clear()
        tempTokenManager.clearTempToken()
    }

    companion object {
        /**
         * Sentinel meaning no poll is active; a payment id equal to it would be treated as already
         * being polled.
         */
        const val UNSTARTED_POLL_VALUE = "Elvis Presley"
    }
}
