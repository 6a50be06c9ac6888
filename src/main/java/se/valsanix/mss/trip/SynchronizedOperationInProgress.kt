package se.valsanix.mss.trip

/**
 * The synchronized TripManager operation that is running, or None.
 */
enum class SynchronizedOperationInProgress {
    None,
    InitTripManager,
    InitTrip,
    AddEntity,
    EditEntity,
    DeleteEntity,
    RefreshTrip,
    InitCheckout,
    ResumeCheckoutAfterControls,
    ToggleDiscount,
    RecoverFromCheckoutDiscountOperationFailed,
    AbortCheckout,
    InitPayment,
    ConfirmPayment,
    Recover,
    Reset,
}
