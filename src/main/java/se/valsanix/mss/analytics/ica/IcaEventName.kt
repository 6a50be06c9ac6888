/*
 * Defines a closed set of analytics event identifiers, where each data object fixes the string
 * sent as its event name and a Boolean distinctAppSessionEvent. Because the class is sealed, a
 * when listing every object needs no else branch.
 */
package se.valsanix.mss.analytics.ica

/**
 * In every object, eventName equals the object's own name, but the two are separate, so renaming
 * an object leaves the sent string unchanged.
 */
sealed class IcaEventName(val eventName: String, val distinctAppSessionEvent: Boolean) {
    /**
     * distinctAppSessionEvent is true for seven objects (SelfScanOpen, SelfScanStarted,
     * SelfScanPaymentStarted, SelfScanCancel, SelfScanBonus, SelfScanBulk and Purchase); the other
     * fifteen pass false.
     */
    data object SelfScanOpen : IcaEventName("SelfScanOpen", true)
    data object SelfScanStarted : IcaEventName("SelfScanStarted", true)
    data object SelfScanPaymentStarted : IcaEventName("SelfScanPaymentStarted", true)
    data object SelfScanPaymentFailed : IcaEventName("SelfScanPaymentFailed", false)
    data object SelfScanPause : IcaEventName("SelfScanPause", false)
    data object SelfScanCheckout : IcaEventName("SelfScanCheckout", false)
    data object SelfScanCancel : IcaEventName("SelfScanCancel", true)
    data object SelfScanWeeklyOfferCtaSelect : IcaEventName("SelfScanWeeklyOfferCtaSelect", false)
    data object SelfScanWeeklyOfferModalOpen : IcaEventName("SelfScanWeeklyOfferModalOpen", false)
    data object SelfScanBonus : IcaEventName("SelfScanBonus", true)
    data object SelfScanBulk : IcaEventName("SelfScanBulk", true)
    /**
     * All seven bulk-discount events pass false, unlike SelfScanBulk itself.
     */
    data object SelfScanBulkDiscountProgressBarExpand : IcaEventName("SelfScanBulkDiscountProgressBarExpand", false)
    data object SelfScanBulkDiscountProgressBarMinimize : IcaEventName("SelfScanBulkDiscountProgressBarMinimize", false)
    data object SelfScanBulkDiscountProgressBarInfoShow : IcaEventName("SelfScanBulkDiscountProgressBarInfoShow", false)
    data object SelfScanBulkDiscountSelect : IcaEventName("SelfScanBulkDiscountSelect", false)
    data object SelfScanBulkDiscountProgressBarShow : IcaEventName("SelfScanBulkDiscountProgressBarShow", false)
    data object SelfScanBulkDiscountView : IcaEventName("SelfScanBulkDiscountView", false)
    data object SelfScanBulkDiscountRequirementMet : IcaEventName("SelfScanBulkDiscountRequirementMet", false)
    data object Purchase : IcaEventName("Purchase", true)
    data object SelfScanPlusClicked : IcaEventName("SelfScanPlusClicked", false)
    data object SelfScanMinusClicked : IcaEventName("SelfScanMinusClicked", false)
    data object ScreenView : IcaEventName("ScreenView", false)
}
