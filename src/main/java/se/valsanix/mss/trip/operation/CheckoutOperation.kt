/*
 * Runs the checkout sequence for a receipt against the MSS API gateway and turns every gateway
 * result into an InitCheckoutOperationResult. A checkout starts either from a scanned QR code,
 * which first calls initCheckout to get a transaction id, or from an existing transaction id. It
 * then polls controls determination under a configured timeout and, when no control is needed,
 * moves on to optional discounts, payment initialisation and, where payment can be skipped,
 * payment confirmation. Each step either returns a result to the caller or calls the next step
 * directly. Failures are split into system, network and system-stop results.
 */
package se.valsanix.mss.trip.operation

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeout

import se.valsanix.common.utils.ElapsedTime
import se.valsanix.mss.analytics.logInitCheckoutControlsDeterminationResult
import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.trip.ConfirmPaymentResult
import se.valsanix.mss.api.trip.GetCheckoutControlsDeterminationResult
import se.valsanix.mss.api.trip.GetOptionalDiscountsResult
import se.valsanix.mss.api.trip.InitCheckoutResult
import se.valsanix.mss.api.trip.InitPaymentResult
import se.valsanix.mss.api.trip.printableError
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.models.controls.CheckoutControlsDeterminationStatus
import se.valsanix.mss.models.receipt.MssTotals
import se.valsanix.mss.models.toPrintableError
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.trip.InitCheckoutData

import timber.log.Timber

/**
 * Keeps no state between calls apart from the gateway and configuration provider, so its public
 * methods can be called independently.
 */
class CheckoutOperation(
    private val mssApiGateway: MssApiGateway,
    private val configurationProvider: ConfigurationProvider,
) {
    /**
     * Entry point for a checkout: a QR code goes through initCheckout first, while a transaction
     * id goes straight to controls determination.
     */
    fun execute(
        receiptId: Long,
        mssTotals: MssTotals,
        checkoutData: InitCheckoutData,
    ): InitCheckoutOperationResult =
        when (checkoutData) {
            is InitCheckoutData.QrCode -> {
                // Starts the scan timer before initCheckout, so the scan time logged after
                // controls determination covers the initCheckout request and the polling together.
                val elapsedTime = ElapsedTime()

                when (val initCheckoutResult = mssApiGateway.initCheckout(receiptId, checkoutData.code)) {
                    is InitCheckoutResult.Successful -> {
                        internalExecuteControlsDetermination(receiptId, mssTotals, elapsedTime, initCheckoutResult.transactionId)
                    }

                    is InitCheckoutResult.Failed -> {
                        // The printable error is built once and reused by whichever failure branch
                        // matches below.
                        val extendedError = initCheckoutResult.printableError()

                        // Only InvalidCheckoutIdentifier and SystemStop get their own results; an
                        // expired token, an empty or missing basket and unhandled errors all
                        // become a system failure.
                        when (initCheckoutResult) {
                            is InitCheckoutResult.Failed.AccessTokenIncorrectOrExpired,
                            is InitCheckoutResult.Failed.BasketIsEmpty,
                            is InitCheckoutResult.Failed.BasketNotFound,
                            ->
                                InitCheckoutOperationResult.Failed.System(extendedError)

                            is InitCheckoutResult.Failed.InvalidCheckoutIdentifier ->
                                InitCheckoutOperationResult.InvalidCheckoutIdentifier

                            is InitCheckoutResult.Failed.SystemStop ->
                                InitCheckoutOperationResult.SystemStop(extendedError)

                            is InitCheckoutResult.Failed.UnhandledSystemError ->
                                InitCheckoutOperationResult.Failed.System(extendedError)

                            is InitCheckoutResult.Failed.RequestError -> {
                                // Errors where the server answered but the answer was unusable
                                // (bad response, JSON decoding, missing body) count as system
                                // failures.
                                when (initCheckoutResult.networkError) {
                                    is NetworkError.BadResponse,
                                    NetworkError.JsonDecoding,
                                    NetworkError.MissingBody,
                                    ->
                                        InitCheckoutOperationResult.Failed.System(extendedError)

                                    // No response at all, or an unknown error, counts as a network
                                    // failure.
                                    NetworkError.NoResponse,
                                    NetworkError.Unknown,
                                    ->
                                        InitCheckoutOperationResult.Failed.Network(extendedError)
                                }
                            }
                        }
                    }
                }
            }

            is InitCheckoutData.TransactionId -> {
                // The scan timer starts here with no initCheckout before it, so the logged scan
                // time covers only the controls determination step.
                internalExecuteControlsDetermination(receiptId, mssTotals, ElapsedTime(), checkoutData.transactionId)
            }
        }

    /**
     * Polls controls determination, logs the outcome with its timings, and then continues to
     * discounts or stops with a pending, failed or system-stop result.
     */
    private fun internalExecuteControlsDetermination(
        receiptId: Long,
        mssTotals: MssTotals,
        scanTime: ElapsedTime,
        transactionId: String,
    ): InitCheckoutOperationResult {
        // Measures only the polling, apart from the scan time passed in by the caller.
        val elapsedTime = ElapsedTime()

        val result: InternalControlsDeterminationResult = executeControlsDetermination(transactionId)
        // Logs the result's class simple name, so renaming a result type changes the logged value.
        logInitCheckoutControlsDeterminationResult(result::class.java.simpleName, elapsedTime.get(), scanTime.get())

        return when (result) {
            // Only this outcome moves on to discounts and payment.
            InternalControlsDeterminationResult.StatusControlNotNeeded -> {
                executeDiscounts(receiptId, mssTotals, transactionId)
            }

            // Returns the transaction id without calling the discount or payment endpoints.
            InternalControlsDeterminationResult.StatusControlNeeded -> {
                InitCheckoutOperationResult.ControlPending(transactionId)
            }

            InternalControlsDeterminationResult.StatusError -> {
                InitCheckoutOperationResult.Failed.ControlsDeterminationFailed(toPrintableError("Checkout Controls Determination Error received from ER"))
            }

            // Unlike the error outcomes, a timeout result keeps the transaction id.
            InternalControlsDeterminationResult.OperationTimeout -> {
                InitCheckoutOperationResult.Failed.ControlsDeterminationTimeout(transactionId, toPrintableError("Checkout Controls Determination Operation Timeout"))
            }

            InternalControlsDeterminationResult.SystemError -> {
                InitCheckoutOperationResult.Failed.ControlsDeterminationFailed(toPrintableError("Checkout Controls Determination Operation SystemError"))
            }

            InternalControlsDeterminationResult.SystemStop -> {
                InitCheckoutOperationResult.SystemStop(toPrintableError("Checkout Controls Determination Operation SystemStop"))
            }
        }
    }

    /**
     * Runs the discount and payment steps for a transaction id without controls determination,
     * including the zero-amount shortcut in executeDiscounts.
     */
    fun executeDiscountsOnly(
        receiptId: Long,
        mssTotals: MssTotals,
        transactionId: String,
    ): InitCheckoutOperationResult {
        return executeDiscounts(receiptId, mssTotals, transactionId)
    }

    /**
     * Fetches discounts only: it never calls the payment endpoints, applies no zero-amount
     * shortcut, and returns a failure to the caller rather than carrying on.
     */
    fun executeDiscountsIgnoreError(
        receiptId: Long,
        mssTotals: MssTotals,
    ) : ExecuteDiscountsWithoutDirectToPaymentResult {
        return when(val executeResult = mssApiGateway.getOptionalDiscounts(receiptId, mssTotals)) {
            is GetOptionalDiscountsResult.Successful -> ExecuteDiscountsWithoutDirectToPaymentResult.Successful(
                bulkDiscounts = executeResult.bulkDiscounts,
                bonusDiscounts = executeResult.bonusDiscounts,
            )
            is GetOptionalDiscountsResult.SuccessfulNoDiscounts -> ExecuteDiscountsWithoutDirectToPaymentResult.Successful(
                bulkDiscounts = emptyList(),
                bonusDiscounts = emptyList(),
            )
            is GetOptionalDiscountsResult.Failed -> ExecuteDiscountsWithoutDirectToPaymentResult.Failed(executeResult.printableError())
        }
    }

    /**
     * Polls the controls determination endpoint until it gives a final status, a non-retryable
     * failure or the configured timeout.
     */
    private fun executeControlsDetermination(transactionId: String): InternalControlsDeterminationResult {
        // runBlocking blocks the calling thread until polling ends, so this runs synchronously for
        // the caller.
        return runBlocking {
            try {
                // The configured value must be a Number and is read in whole seconds; for example,
                // 30 becomes 30000 ms on the next line.
                val operationTimeout = (configurationProvider.get(Configuration.GetCheckoutControlsDeterminationOperationTimeoutSeconds) as Number).toLong()
                val operationTimeoutMillis = TimeUnit.SECONDS.toMillis(operationTimeout)

                // When the limit is reached, withTimeout cancels the block and throws
                // TimeoutCancellationException, which the catch below turns into OperationTimeout.
                val executeControlsDeterminationResult =
                    withTimeout(timeMillis = operationTimeoutMillis) {
                        // The blocking gateway calls run on the IO dispatcher, and
                        // runInterruptible interrupts that thread when the timeout cancels the
                        // coroutine.
                        runInterruptible(Dispatchers.IO) {
                            // This second clock drives the loop's own exit check, separate from
                            // withTimeout.
                            val elapsedTime = ElapsedTime()

                            // The body runs before the condition is checked, and nothing pauses
                            // between requests, so a new request is sent as soon as the previous
                            // one returns.
                            do {
                                when (val result: GetCheckoutControlsDeterminationResult = mssApiGateway.getCheckoutControlsDetermination(transactionId)) {
                                    is GetCheckoutControlsDeterminationResult.Successful -> {
                                        when (result.status) {
                                            // NotDetermined means no decision yet, so the loop
                                            // continues and polls again.
                                            CheckoutControlsDeterminationStatus.NotDetermined -> Unit
                                            // return@runInterruptible leaves the polling lambda
                                            // with this final result and ends the loop.
                                            CheckoutControlsDeterminationStatus.ControlNeeded -> return@runInterruptible InternalControlsDeterminationResult.StatusControlNeeded
                                            CheckoutControlsDeterminationStatus.ControlNotNeeded -> return@runInterruptible InternalControlsDeterminationResult.StatusControlNotNeeded
                                            CheckoutControlsDeterminationStatus.Error -> return@runInterruptible InternalControlsDeterminationResult.StatusError
                                        }
                                    }

                                    is GetCheckoutControlsDeterminationResult.Failed -> {
                                        // Token, basket and unhandled errors stop polling with
                                        // SystemError, and SystemStop is passed through.
                                        when (result) {
                                            is GetCheckoutControlsDeterminationResult.Failed.AccessTokenIncorrectOrExpired,
                                            is GetCheckoutControlsDeterminationResult.Failed.BasketNotFound,
                                            is GetCheckoutControlsDeterminationResult.Failed.UnhandledSystemError,
                                            ->
                                                return@runInterruptible InternalControlsDeterminationResult.SystemError

                                            is GetCheckoutControlsDeterminationResult.Failed.SystemStop ->
                                                return@runInterruptible InternalControlsDeterminationResult.SystemStop

                                            is GetCheckoutControlsDeterminationResult.Failed.RequestError -> {
                                                // Unusable responses end polling as a system error.
                                                when (result.networkError) {
                                                    is NetworkError.BadResponse,
                                                    NetworkError.JsonDecoding,
                                                    NetworkError.MissingBody,
                                                    ->
                                                        return@runInterruptible InternalControlsDeterminationResult.SystemError

                                                    // Missing or unknown responses are treated as
                                                    // temporary: the loop continues and retries until
                                                    // time runs out.
                                                    NetworkError.NoResponse,
                                                    NetworkError.Unknown,
                                                    -> Unit
                                                }
                                            }
                                        }
                                    }
                                }
                            } while (elapsedTime.get() < TimeUnit.SECONDS.toMillis((configurationProvider.getBlocking(Configuration.GetCheckoutControlsDeterminationOperationTimeoutSeconds) as Number).toLong()))

                            // Reached when the loop's own clock, which re-reads the same timeout
                            // through getBlocking, passes the limit before withTimeout fires; both
                            // paths return the same OperationTimeout.
                            InternalControlsDeterminationResult.OperationTimeout
                        }
                    }

                executeControlsDeterminationResult
            } catch (exception: TimeoutCancellationException) {
                // Only logs which result is returned after the timeout.
                Timber.d("TimeoutCancellationException - return ${InternalControlsDeterminationResult.OperationTimeout::class.java.simpleName}")
                InternalControlsDeterminationResult.OperationTimeout
            }
        }
    }

    /**
     * Chooses between offering discounts and going straight to payment.
     */
    private fun executeDiscounts(
        receiptId: Long,
        mssTotals: MssTotals,
        transactionId: String,
    ): InitCheckoutOperationResult {
        // Compares the float exactly, so only an amount due of exactly 0 skips discounts; for
        // example, 0.001 still fetches them.
        return if (mssTotals.amountDue == 0f) {
            executeInitPayment(receiptId, transactionId)
        } else {
            when (val executeResult = mssApiGateway.getOptionalDiscounts(receiptId, mssTotals)) {
                is GetOptionalDiscountsResult.Successful -> {
                    // Stops before payment so the caller can act on the discounts first.
                    InitCheckoutOperationResult.SuccessfulGetDiscounts(
                        transactionId = transactionId,
                        bulkDiscounts = executeResult.bulkDiscounts,
                        bonusDiscounts = executeResult.bonusDiscounts,
                    )
                }

                is GetOptionalDiscountsResult.SuccessfulNoDiscounts -> {
                    // With no discounts to offer, checkout continues straight to payment.
                    executeInitPayment(receiptId, transactionId)
                }

                is GetOptionalDiscountsResult.Failed -> {
                    // Do not affect user flow if MSS backend returning error when getting discount
                    executeInitPayment(receiptId, transactionId)
                }
            }
        }
    }

    /**
     * Starts payment and either returns a payment URL, confirms at once when payment can be
     * skipped, or maps the failure.
     */
    private fun executeInitPayment(
        receiptId: Long,
        transactionId: String,
    ): InitCheckoutOperationResult =
        when (val result = mssApiGateway.initPayment(receiptId)) {
            is InitPaymentResult.Successful -> {
                // Returns the payment URL and agreement id to the caller, and no confirmation is
                // requested here.
                InitCheckoutOperationResult.SuccessfulInitPayment(
                    transactionId = transactionId,
                    paymentUrl = result.paymentUrl,
                    agreementId = result.agreementId,
                )
            }

            is InitPaymentResult.SuccessfulSkipPayment -> {
                // When the backend reports that no payment is needed, checkout goes straight on to
                // confirmation.
                executeConfirmPayment(receiptId, transactionId)
            }

            is InitPaymentResult.Failed -> {
                val extendedError = result.printableError()

                // Every failure keeps the transaction id except SystemStop, which returns the
                // shared system-stop result.
                when (result) {
                    is InitPaymentResult.Failed.PaymentNotEnabled ->
                        InitCheckoutOperationResult.FailedInitPayment.PaymentNotEnabled(transactionId, extendedError)

                    is InitPaymentResult.Failed.MalformedData,
                    is InitPaymentResult.Failed.UnhandledSystemError,
                    ->
                        InitCheckoutOperationResult.FailedInitPayment.System(transactionId, extendedError)

                    is InitPaymentResult.Failed.SystemStop ->
                        InitCheckoutOperationResult.SystemStop(extendedError)

                    is InitPaymentResult.Failed.RequestError -> {
                        // The same split as in initCheckout: unusable responses are system
                        // failures, and missing responses are network failures.
                        when (result.networkError) {
                            is NetworkError.BadResponse,
                            NetworkError.JsonDecoding,
                            NetworkError.MissingBody,
                            ->
                                InitCheckoutOperationResult.FailedInitPayment.System(transactionId, extendedError)

                            NetworkError.NoResponse,
                            NetworkError.Unknown,
                            ->
                                InitCheckoutOperationResult.FailedInitPayment.Network(transactionId, extendedError)
                        }
                    }
                }
            }
        }

    /**
     * Confirms a purchase that needed no payment and returns the exit code, receipts and purchase
     * and expiry times.
     */
    private fun executeConfirmPayment(
        receiptId: Long,
        transactionId: String,
    ): InitCheckoutOperationResult =
        when (val result = mssApiGateway.confirmPayment(receiptId)) {
            is ConfirmPaymentResult.Successful -> {
                InitCheckoutOperationResult.SuccessfulConfirmPayment(
                    transactionId = transactionId,
                    exitCode = result.exitCode,
                    receipts = result.receipts,
                    dateAndTimeOfPurchase = result.dateAndTimeOfPurchase,
                    dateAndTimeExitCodeExpires = result.dateAndTimeExitCodeExpires,
                )
            }

            is ConfirmPaymentResult.Failed -> {
                // As in the other steps, the error text is built once for all failure branches.
                val extendedError = result.printableError()

                when (result) {
                    is ConfirmPaymentResult.Failed.UnhandledSystemError,
                    ->
                        InitCheckoutOperationResult.FailedConfirmPayment.System(transactionId, extendedError)

                    is ConfirmPaymentResult.Failed.SystemStop ->
                        InitCheckoutOperationResult.SystemStop(extendedError)

                    is ConfirmPaymentResult.Failed.RequestError -> {
                        // Unusable responses are system failures, and missing or unknown responses
                        // are network failures.
                        when (result.networkError) {
                            is NetworkError.BadResponse,
                            NetworkError.JsonDecoding,
                            NetworkError.MissingBody,
                            ->
                                InitCheckoutOperationResult.FailedConfirmPayment.System(transactionId, extendedError)

                            // Only this branch returns a network failure; every other non-stop
                            // failure becomes FailedConfirmPayment.System.
                            NetworkError.NoResponse,
                            NetworkError.Unknown,
                            ->
                                InitCheckoutOperationResult.FailedConfirmPayment.Network(transactionId, extendedError)
                        }
                    }

                    is ConfirmPaymentResult.Failed.FailedWithStatusCreated,
                    is ConfirmPaymentResult.Failed.FailedWithStatusFailed,
                    is ConfirmPaymentResult.Failed.FailedWithStatusPending,
                    is ConfirmPaymentResult.Failed.FailedWithUnknownPaymentStatus,
                    ->
                        InitCheckoutOperationResult.FailedConfirmPayment.System(transactionId, extendedError)
                }
            }
        }
}
