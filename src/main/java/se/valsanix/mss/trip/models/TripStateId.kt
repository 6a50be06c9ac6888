/*
 * Numeric ids for trip states, laid out in blocks of tens per phase, with recovery in the 200s and
 * system states from 1000 up.
 */
package se.valsanix.mss.trip.models

/**
 * All ids shown are distinct, so each id maps back to one constant.
 */
enum class TripStateId(val id: Int) {
    // Uninitialized
    NotInitialized(10),
    Initializing(11),
    ResetInProgress(12),

    // No active trip at the moment
    Ready(20),

    // Trip Initialization
    InitTripInProgress(30),
    InitTripFailed(31),

    // Active Trip
    ActiveTrip(40),

    // Checkout
    CheckoutFetchingData(50),
    CheckoutFetchedData(51),
    CheckoutFetchDataFailed(52),
    CheckoutControlPending(53),
    CheckoutAbortInProgress(54),
    CheckoutAbortFailed(55),
    CheckoutDiscountOperationInProgress(56),
    CheckoutDiscountOperationFailed(57),
    CheckoutUserRejectedScannedItems(58),

    // Payment
    PaymentFetchingData(60),
    PaymentFetchedData(61),
    PaymentFetchDataFailed(62),
    /**
     * Confirmation starts a new block of tens while staying in the Payment group.
     */
    PaymentConfirmationInProgress(70),
    PaymentConfirmed(71),
    PaymentConfirmationFailed(72),

    // Purchase
    PurchaseAborted(80),

    // Recover
    RecoverInProgress(200),
    RecoverFailed(201),

    // System states
    SystemStop(1000),
    VeryBadState(1337),
    /**
     * The semicolon closes the constant list, so members could follow it.
     */
    ;
}
