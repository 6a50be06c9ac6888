/*
 * Turns the gateway's payment-start answer for one receipt into a single
 * InitPaymentOperationResult. A normal start returns the payment URL and agreement id. A skip
 * answer triggers an immediate confirmPayment call for the same receipt, and that call's outcome
 * is returned instead. Failures from either call are sorted into network, system,
 * payment-not-enabled or system-stop results, each wrapping the extended printable error.
 */
package se.valsanix.mss.trip.operation

import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.trip.ConfirmPaymentResult
import se.valsanix.mss.api.trip.InitPaymentResult
import se.valsanix.mss.api.trip.printableError
import se.valsanix.mss.network.NetworkError

class InitPaymentOperation(private val mssApiGateway: MssApiGateway) {

    /**
     * Makes one initPayment call and at most one confirmPayment call. Because this when is a
     * returned expression, it must cover every InitPaymentResult subtype, so a new subtype will
     * not compile until it is mapped here.
     */
    fun execute(receiptId: Long): InitPaymentOperationResult {
        return when (val initPaymentResult = mssApiGateway.initPayment(receiptId)) {
            is InitPaymentResult.Successful -> {
                InitPaymentOperationResult.Successful(
                    initPaymentResult.paymentUrl,
                    initPaymentResult.agreementId
                )
            }
            is InitPaymentResult.SuccessfulSkipPayment -> {
                // A skip answer never yields Successful; the caller gets whatever the confirm call
                // gives, such as SuccessfulConfirmPayment or FailedConfirmPayment.Network.
                executeConfirmPayment(receiptId)
            }
            is InitPaymentResult.Failed -> {
                // Built once for every failure subtype, so each branch below only wraps it.
                val extendedPrintableError = initPaymentResult.printableError()
                when (initPaymentResult) {
                    is InitPaymentResult.Failed.PaymentNotEnabled -> {
                        InitPaymentOperationResult.Failed.PaymentNotEnabled(
                            extendedPrintableError
                        )
                    }
                    is InitPaymentResult.Failed.MalformedData -> {
                        // Malformed data is reported the same way as an unhandled error, so the
                        // printable error is the only thing that tells them apart.
                        InitPaymentOperationResult.Failed.System(
                            extendedPrintableError
                        )
                    }
                    is InitPaymentResult.Failed.SystemStop -> {
                        // This is moved out of the Failed family into the top-level SystemStop, so
                        // a caller matching only on Failed will not catch it.
                        InitPaymentOperationResult.SystemStop(
                            extendedPrintableError
                        )
                    }
                    is InitPaymentResult.Failed.UnhandledSystemError -> {
                        InitPaymentOperationResult.Failed.System(
                            extendedPrintableError
                        )
                    }
                    is InitPaymentResult.Failed.RequestError -> {
                        // Split by whether a usable answer arrived. A bad, undecodable or bodiless
                        // response counts as a system failure. No response or an unknown error
                        // counts as a network failure.
                        when (initPaymentResult.networkError) {
                            is NetworkError.BadResponse,
                            NetworkError.JsonDecoding,
                            NetworkError.MissingBody -> {
                                InitPaymentOperationResult.Failed.System(
                                    extendedPrintableError
                                )
                            }
                            NetworkError.NoResponse,
                            NetworkError.Unknown -> {
                                InitPaymentOperationResult.Failed.Network(
                                    extendedPrintableError
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs only after a skip answer. Its failures go into the FailedConfirmPayment family, so
     * callers can tell them apart from init failures. SystemStop is the exception and shares the
     * top-level result.
     */
    private fun executeConfirmPayment(receiptId: Long): InitPaymentOperationResult {
        return when (val confirmPaymentResult = mssApiGateway.confirmPayment(receiptId)) {
            is ConfirmPaymentResult.Successful -> {
                InitPaymentOperationResult.SuccessfulConfirmPayment(
                    confirmPaymentResult.exitCode,
                    confirmPaymentResult.receipts,
                    confirmPaymentResult.dateAndTimeOfPurchase,
                    confirmPaymentResult.dateAndTimeExitCodeExpires,
                )
            }
            is ConfirmPaymentResult.Failed -> {
                val extendedPrintableError = confirmPaymentResult.printableError()
                // The created, failed, pending and unknown payment statuses and unhandled errors
                // all become FailedConfirmPayment.System, and only the carried printable error
                // keeps them distinct.
                when (confirmPaymentResult) {
                    is ConfirmPaymentResult.Failed.FailedWithStatusCreated,
                    is ConfirmPaymentResult.Failed.FailedWithStatusFailed,
                    is ConfirmPaymentResult.Failed.FailedWithStatusPending,
                    is ConfirmPaymentResult.Failed.FailedWithUnknownPaymentStatus,
                    is ConfirmPaymentResult.Failed.UnhandledSystemError -> {
                        InitPaymentOperationResult.FailedConfirmPayment.System(
                            extendedPrintableError
                        )
                    }
                    is ConfirmPaymentResult.Failed.SystemStop -> {
                        InitPaymentOperationResult.SystemStop(
                            extendedPrintableError
                        )
                    }
                    is ConfirmPaymentResult.Failed.RequestError -> {
                        // Same response-based split as in execute, but the results land in
                        // FailedConfirmPayment.
                        when (confirmPaymentResult.networkError) {
                            is NetworkError.BadResponse,
                            NetworkError.JsonDecoding,
                            NetworkError.MissingBody -> {
                                InitPaymentOperationResult.FailedConfirmPayment.System(
                                    extendedPrintableError
                                )
                            }
                            NetworkError.NoResponse,
                            NetworkError.Unknown -> {
                                InitPaymentOperationResult.FailedConfirmPayment.Network(
                                    extendedPrintableError
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
