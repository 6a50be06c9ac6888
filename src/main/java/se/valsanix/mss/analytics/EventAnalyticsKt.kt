/*
 * Top-level entry points that the rest of the app calls to report an event. Each function logs the
 * event name at debug level through Timber, then forwards the same call with the same arguments to
 * every EventAnalytics in EventAnalyticsHolder.targets, in list order. The JvmName annotation
 * makes Java callers see these as static methods on EventAnalyticsKt. The holder's targets must be
 * assigned before an event fires for it to be delivered; while the list is null the event is only
 * logged and then dropped. Each of the seventeen interface methods has exactly one matching
 * function here.
 */
@file:JvmName("EventAnalyticsKt")

package se.valsanix.mss.analytics

import timber.log.Timber

/**
 * The ?. reads targets once per call; a target that throws stops delivery to the targets after it,
 * and the exception reaches the caller.
 */
fun eventTripPaused() {
  Timber.d("eventTripPaused")
  EventAnalyticsHolder.targets?.forEach { it.eventTripPaused() }
}

fun eventTripCanceled() {
  Timber.d("eventTripCanceled")
  EventAnalyticsHolder.targets?.forEach { it.eventTripCanceled() }
}

fun eventScannedQRCodeToInitCheckout() {
  Timber.d("eventScannedQRCodeToInitCheckout")
  EventAnalyticsHolder.targets?.forEach { it.eventScannedQRCodeToInitCheckout() }
}

fun eventBulkScreenDisplayed() {
  Timber.d("eventBulkScreenDisplayed")
  EventAnalyticsHolder.targets?.forEach { it.eventBulkScreenDisplayed() }
}

fun eventBonusScreenDisplayed() {
  Timber.d("eventBonusScreenDisplayed")
  EventAnalyticsHolder.targets?.forEach { it.eventBonusScreenDisplayed() }
}

fun eventPaymentScreenDisplayed() {
  Timber.d("eventPaymentScreenDisplayed")
  EventAnalyticsHolder.targets?.forEach { it.eventPaymentScreenDisplayed() }
}

fun eventStartupBulkDiscountDialogDisplayed() {
  Timber.d("eventStartupBulkDiscountDialogDisplayed")
  EventAnalyticsHolder.targets?.forEach { it.eventStartupBulkDiscountDialogDisplayed() }
}

fun eventStartupBulkDiscountDialogDismissed() {
  Timber.d("eventStartupBulkDiscountDialogDismissed")
  EventAnalyticsHolder.targets?.forEach { it.eventStartupBulkDiscountDialogDismissed() }
}

fun eventGamificationBulkDiscountDisplayed() {
  Timber.d("eventGamificationBulkDiscountDisplayed")
  EventAnalyticsHolder.targets?.forEach { it.eventGamificationBulkDiscountDisplayed() }
}

fun eventGamificationBulkDiscountInfoDisplayed() {
  Timber.d("eventGamificationBulkDiscountInfoDisplayed")
  EventAnalyticsHolder.targets?.forEach { it.eventGamificationBulkDiscountInfoDisplayed() }
}

fun eventGamificationBulkDiscountMinimized() {
  Timber.d("eventGamificationBulkDiscountMinimized")
  EventAnalyticsHolder.targets?.forEach { it.eventGamificationBulkDiscountMinimized() }
}

fun eventGamificationBulkDiscountMaximized() {
  Timber.d("eventGamificationBulkDiscountMaximized")
  EventAnalyticsHolder.targets?.forEach { it.eventGamificationBulkDiscountMaximized() }
}

fun eventGamificationBulkDiscountPurchaseRequirementsFulfilled() {
  Timber.d("eventGamificationBulkDiscountPurchaseRequirementsFulfilled")
  EventAnalyticsHolder.targets?.forEach { it.eventGamificationBulkDiscountPurchaseRequirementsFulfilled() }
}

/**
 * Fires the same way as every other function here; no store or quantity data is attached at this
 * layer.
 */
fun eventSelfScanPlusClicked() {
  Timber.d("eventSelfScanPlusClicked")
  EventAnalyticsHolder.targets?.forEach { it.eventSelfScanPlusClicked() }
}

fun eventSelfScanMinusClicked() {
  Timber.d("eventSelfScanMinusClicked")
  EventAnalyticsHolder.targets?.forEach { it.eventSelfScanMinusClicked() }
}

/**
 * Only the event name is logged; offerId and the two integers go to the targets unchanged, in the
 * interface's parameter order.
 */
fun eventSelfScanWeeklyOfferModalOpen(offerId: String, listItemIndex: Int, listLength: Int) {
  Timber.d("eventSelfScanWeeklyOfferModalOpen")
  EventAnalyticsHolder.targets?.forEach { it.eventSelfScanWeeklyOfferModalOpen(offerId, listItemIndex, listLength) }
}

fun eventSelfScanWeeklyOfferCtaSelect(offerId: String, listItemIndex: Int) {
  Timber.d("eventSelfScanWeeklyOfferCtaSelect")
  EventAnalyticsHolder.targets?.forEach { it.eventSelfScanWeeklyOfferCtaSelect(offerId, listItemIndex) }
}
