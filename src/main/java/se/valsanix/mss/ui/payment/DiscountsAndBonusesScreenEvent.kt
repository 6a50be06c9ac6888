/*
 * Lists every action the discounts-and-bonuses step can receive as one sealed hierarchy. A Kotlin
 * `when` over it must cover each subtype or have an else branch, so adding an event here stops
 * such handlers compiling until they handle it.
 */
package se.valsanix.mss.ui.payment

sealed class DiscountsAndBonusesScreenEvent {
    data object OnContinueClick : DiscountsAndBonusesScreenEvent()
    data object OnBackClick : DiscountsAndBonusesScreenEvent()
    data object OnShowReceiptClick : DiscountsAndBonusesScreenEvent()
    data object OnReceiptClose : DiscountsAndBonusesScreenEvent()
    data object OnCancelPaymentClick : DiscountsAndBonusesScreenEvent()
    data object OnDevSettingsClick: DiscountsAndBonusesScreenEvent()
    data object OnDevSettingsClosed: DiscountsAndBonusesScreenEvent()
    data object OnCancelPaymentCancelledClick : DiscountsAndBonusesScreenEvent()
    data object OnCancelPaymentConfirmedClick : DiscountsAndBonusesScreenEvent()
    data object OnErrorProgressToPayment : DiscountsAndBonusesScreenEvent()
    data object OnErrorDialogDismiss : DiscountsAndBonusesScreenEvent()
    data object OnOptionalDiscountErrorDialogDismiss : DiscountsAndBonusesScreenEvent()
    data object OnErrorContactStoreStaff : DiscountsAndBonusesScreenEvent()
    data object OnTripSessionEnded : DiscountsAndBonusesScreenEvent()
    /**
     * The only event that carries data; because it is a data class, two clicks on the same
     * discountId compare equal.
     */
    data class OnDiscountClick(val discountId: String) : DiscountsAndBonusesScreenEvent()
    data object OnScannedOkYesClick : DiscountsAndBonusesScreenEvent()
    data object OnScannedOkNoClick : DiscountsAndBonusesScreenEvent()
}
