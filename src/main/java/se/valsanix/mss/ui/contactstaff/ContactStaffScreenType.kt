/*
 * Lists the contact-staff screen cases a caller can choose from: None, several trip, payment and
 * recovery failures, a trip cancel, and store staff check outcomes.
 */
package se.valsanix.mss.ui.contactstaff

enum class ContactStaffScreenType {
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
    ReceiptRecoveryFailed,
}
