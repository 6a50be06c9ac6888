/*
 * Defines a fixed set of named constants that select a kind of contact-staff screen; their
 * declaration order sets each constant's ordinal.
 */
package se.valsanix.mss.ui.common

enum class ContactStaffScreenType {
    /**
     * Declared first, so its ordinal is zero.
     */
    None,
    FailedToInitiateTrip,
    FailedToInitiateTripTechnical,
    FailedToScanAllItems,
    CancelTrip,
    ControlsDeterminationTimeoutRetry,
    DiscountBonusOperationFailed,
    PaymentFailed,
    PaymentNotEnabled,
    FailedToInitiatePayment,
    StoreStaffCheck,
    StoreStaffCheckFailed,
    StoreStaffCheckCanceled,
    StoreStaffCheckEmptyReceipt,
    RecoveryFailed,
    PurchaseConfirmationFailed,
    ReceiptRecoveryFailed
}
