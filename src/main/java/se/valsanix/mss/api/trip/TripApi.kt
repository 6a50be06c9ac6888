package se.valsanix.mss.api.trip

import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.receipt.MssTotals

/**
 * Provides generic functionality for managing trips.
 *
 * A trip is a receipt identified by unique receiptId @see [se.valsanix.mss.models.receipt.MssReceipt].
 *
 * A trip encapsulates customer interactions with the store and the MSS system
 * from scanning items for purchase to completing the payment.
 */
interface TripApi : EntityOperationApi {

    /**
     * Gets the trips.
     */
    fun getTrips(): GetTripsResult

    /**
     * Inits a new trip.
     */
    fun initTrip(data: InitTripData): InitTripResult

    /**
     * Sync the receipt with the backend.
     */
    fun refreshTrip(receiptId: Long): RefreshTripResult

    /**
     * Cancels payment.
     */
    fun abortPayment(receiptId: Long): AbortPaymentResult

    /**
     * Cancels payment by transactionId.
     */
    @Throws(InterruptedException::class)
    fun abortPaymentByTransactionId(transactionId: Long): AbortPaymentResult

    /**
     * Activates the given optional discount
     */
    fun activateOptionalDiscount(receiptId: Long, discount: Discount): ActivateOptionalDiscountResult

    /**
     * Completes the payment process
     */
    fun confirmPayment(receiptId: Long): ConfirmPaymentResult

    /**
     * Deactivates the given optional discount
     */
    fun deactivateOptionalDiscount(receiptId: Long, discount: Discount): DeactivateOptionalDiscountResult

    /**
     * Initiates payment
     */
    fun initPayment(receiptId: Long): InitPaymentResult

    /**
     * Initiates checkout for the given checkout identifier
     */
    fun initCheckout(receiptId: Long, checkoutIdentifier: String): InitCheckoutResult

    /**
     * Gets the calculation part of the checkout controls for the given transaction
     */
    fun getCheckoutControlsCalculation(transactionId: String): GetCheckoutControlsCalculationResult

    /**
     * Gets the determination part of the checkout controls for the given transaction
     * @param transactionId also used in [TripApi.getCheckoutControlsCalculation]
     */
    fun getCheckoutControlsDetermination(transactionId: String): GetCheckoutControlsDeterminationResult

    /**
     * Get all optional discounts and which ones are active for the specified totals.
     *
     * @param mssTotals the totals of current receipt
     */
    fun getOptionalDiscounts(
        receiptId: Long,
        mssTotals: MssTotals
    ): GetOptionalDiscountsResult

    /**
     * Requests assistance
     */
    fun assistanceRequest(
        receiptId: Long,
        description: String
    ): AssistanceRequestResult

    /**
     * Gets the assistance status.
     */
    fun assistanceStatus(receiptId: Long): AssistanceStatusResult
}
