/*
 * Defines the callback a host supplies to receive ICA-specific analytics events. Every method
 * takes eventName and screenName first, and all but eventScreenView also take storeId and
 * storeName. Purchase, Checkout, PaymentFailed, PaymentStarted, Bonus, Bulk, Pause and Cancel add
 * totalQuantity. Event-specific extras follow: transaction data for a purchase, a context or error
 * string, or offer details. In the navigation hook the eventName comes from the lambda that
 * shouldInvokeCallback runs rather than being fixed by the method.
 */
package se.valsanix.mss.analytics.ica

interface IcaEventAnalyticsCallback {
  /**
   * The only method here that receives a monetary value and a transaction id.
   */
  fun eventPurchase(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
    totalQuantity: Int,
    value: Float,
    transactionId: String
  )
  fun eventScreenView(
    eventName: String,
    screenName: String
  )

  fun eventSelfScanCheckout(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
    totalQuantity: Int,
    context: String
  )
  fun eventSelfScanPaymentFailed(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
    totalQuantity: Int,
    error: String
  )
  fun eventSelfScanPaymentStarted(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
    totalQuantity: Int
  )
  fun eventSelfScanBonus(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
    totalQuantity: Int
  )
  fun eventSelfScanBulk(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
    totalQuantity: Int
  )
  fun eventSelfScanOpen(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String
  )
  fun eventSelfScanStarted(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String
  )
  fun eventSelfScanPause(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
    totalQuantity: Int
  )
  fun eventSelfScanCancel(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
    totalQuantity: Int
  )
  fun eventSelfScanPlusClicked(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String
  )
  fun eventSelfScanMinusClicked(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String
  )
  /**
   * listLength precedes listItemIndex here, while EventAnalytics passes listItemIndex first. Code
   * forwarding between the two must match arguments by name, not by position. For example, an
   * offer at index 2 of 5 must arrive as listLength = 5 and listItemIndex = 2.
   */
  fun eventSelfScanWeeklyOfferModalOpen(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
    offerId: String,
    listLength: Int,
    listItemIndex: Int
  )
  /**
   * Unlike the app-level event, this one carries a linkName alongside offerId and listItemIndex.
   */
  fun eventSelfScanWeeklyOfferCtaSelect(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String,
    offerId: String,
    linkName: String,
    listItemIndex: Int
  )
  fun eventSelfScanBulkDiscountProgressBarShow(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String
  )
  fun eventSelfScanBulkDiscountProgressBarMinimize(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String
  )
  fun eventSelfScanBulkDiscountProgressBarExpand(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String
  )
  fun eventSelfScanBulkDiscountProgressBarInfoShow(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String
  )

  fun eventSelfScanBulkDiscountRequirementMet(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String
  )
  fun eventSelfScanBulkDiscountView(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String
  )
  fun eventSelfScanBulkDiscountSelect(
    eventName: String,
    screenName: String,
    storeId: Int,
    storeName: String
  )
}
