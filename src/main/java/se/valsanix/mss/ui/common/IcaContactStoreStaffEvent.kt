/*
 * Lists the user actions of the contact store staff screen, one data object for each action. None
 * carries a payload. Because the class is sealed, a handler can match the events with a when that
 * covers every case. Being data objects, they compare equal by type and print their own name.
 */
package se.valsanix.mss.ui.common

/**
 * Events of the contact store staff screen (see IcaContactStoreStaffViewModel.onEvent).
 */
sealed class IcaContactStoreStaffEvent {
    data object OnBackClick : IcaContactStoreStaffEvent()
    data object OnCancelPaymentClick : IcaContactStoreStaffEvent()
    data object OnCancelPaymentCancelledClick : IcaContactStoreStaffEvent()
    data object OnCancelPaymentConfirmedClick : IcaContactStoreStaffEvent()
    data object OnDevSettingsClick : IcaContactStoreStaffEvent()
    data object OnDevSettingsClosed : IcaContactStoreStaffEvent()
    data object OnPurchaseHistoryClick : IcaContactStoreStaffEvent()
    data object OnRecoveryFailedMessageClick : IcaContactStoreStaffEvent()
    data object OnRetryControlsDeterminationTimeoutClick : IcaContactStoreStaffEvent()
    data object OnRetryInitPaymentClick : IcaContactStoreStaffEvent()
    data object OnRetryPurchaseConfirmationFailedClick : IcaContactStoreStaffEvent()
    data object OnRetryReceiptRecoverClick : IcaContactStoreStaffEvent()
    data object OnRetryRecoverClick : IcaContactStoreStaffEvent()
    data object OnScannedOkNoClick : IcaContactStoreStaffEvent()
    data object OnScannedOkYesClick : IcaContactStoreStaffEvent()
    /**
     * Unlike the others, this event changes what is shown on the screen rather than starting a
     * flow.
     */
    data object OnToggleNumericCode : IcaContactStoreStaffEvent()
}
