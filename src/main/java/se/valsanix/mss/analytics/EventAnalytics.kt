/*
 * Contract for receivers of app-level analytics events; EventAnalyticsKt forwards each call to
 * every registered implementation, and only the two weekly offer methods carry any data.
 */
package se.valsanix.mss.analytics

interface EventAnalytics {
  fun eventTripPaused()
  fun eventTripCanceled()
  fun eventSelfScanPlusClicked()
  fun eventSelfScanMinusClicked()
  fun eventScannedQRCodeToInitCheckout()
  fun eventBulkScreenDisplayed()
  fun eventPaymentScreenDisplayed()
  fun eventBonusScreenDisplayed()
  fun eventStartupBulkDiscountDialogDisplayed()
  fun eventStartupBulkDiscountDialogDismissed()
  fun eventGamificationBulkDiscountDisplayed()
  fun eventGamificationBulkDiscountInfoDisplayed()
  fun eventGamificationBulkDiscountPurchaseRequirementsFulfilled()
  fun eventGamificationBulkDiscountMinimized()
  fun eventGamificationBulkDiscountMaximized()
  /**
   * listItemIndex comes before listLength here, the reverse of the ICA callback's parameter order.
   */
  fun eventSelfScanWeeklyOfferModalOpen(offerId: String, listItemIndex: Int, listLength: Int)
  fun eventSelfScanWeeklyOfferCtaSelect(offerId: String, listItemIndex: Int)
}
