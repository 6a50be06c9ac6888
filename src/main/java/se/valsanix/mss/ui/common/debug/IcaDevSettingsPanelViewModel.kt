package se.valsanix.mss.ui.common.debug

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import org.threeten.bp.LocalDateTime

import se.valsanix.mss.feedback.FeedbackType
import se.valsanix.mss.models.PurchaseReceipt
import se.valsanix.mss.trip.history.LastPurchase
import se.valsanix.mss.ui.purchase.receiptsMock

/**
 * Compose state, so composables that read it recompose when it is reassigned.
 */
var imagesBaseUrl: String by mutableStateOf("https://assets.shop.example/t_scanna-preview/")

val purchaseReceiptMock = PurchaseReceipt(1, "Sample Grocery Store", timestamp = "2022-03-02")
val lastPurchaseMock =
    LastPurchase(
        id = 123,
        shopName = "Sample Grocery Store",
        bonusPoints = 12,
        purchaseAmount = 145.5f,
        customerId = "115156221230",
        receipts = receiptsMock,
        startTime = LocalDateTime.now(),
        endTime = LocalDateTime.now().plusMinutes(5),
    )

/**
 * Matches the class simple name of each FeedbackType; any other string falls back to None instead
 * of failing.
 */
fun toFeedbackType(feedbackType: String): FeedbackType =
    when (feedbackType) {
        FeedbackType.None::class.java.simpleName -> FeedbackType.None
        FeedbackType.SuccessfulTrip::class.java.simpleName -> FeedbackType.SuccessfulTrip
        FeedbackType.AbortedTrip::class.java.simpleName -> FeedbackType.AbortedTrip
        FeedbackType.TechnicalIssue::class.java.simpleName -> FeedbackType.TechnicalIssue
        else -> FeedbackType.None
    }
