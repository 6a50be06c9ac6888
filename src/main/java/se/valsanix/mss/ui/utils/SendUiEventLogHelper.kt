/*
 * Logs each UiEvent sent by the UI through logSendUiEvent, tagged with the sender's source name
 * and hash. The when picks the metadata for each event variant. The event type is always the
 * runtime class's simple name, so the logged type follows the class name itself.
 */
package se.valsanix.mss.ui.utils

import se.valsanix.mss.analytics.logSendUiEvent
import se.valsanix.mss.models.UiEvent

/**
 * source and sourceHash are forwarded unchanged in every branch.
 */
fun UiEvent.logSentEventToSplunk(source: String, sourceHash: Int) {
    // Some variants log only a summary. NavigateToReceipt logs the receipt count, and
    // RedirectToSwish logs whether the token and callback URL are non-blank, not their values.
    when (this) {
        is UiEvent.Navigate -> logSendUiEvent(
            source,
            sourceHash,
            eventType = this.javaClass.simpleName,
            metaData = mapOf("route" to this.route, "param" to this.param)
        )
        // Object variants like this are matched by equality rather than is, and they log only
        // their class name with no metadata map.
        UiEvent.NavigateBack -> logSendUiEvent(
            source,
            sourceHash,
            eventType = this.javaClass.simpleName,
        )
        is UiEvent.NavigateToReceipt -> logSendUiEvent(
            source,
            sourceHash,
            eventType = this.javaClass.simpleName,
            mapOf("receiptCount" to this.receipt.size)
        )
        is UiEvent.NavigateToReceiptId -> logSendUiEvent(
            source,
            sourceHash,
            eventType = this.javaClass.simpleName
        )
        is UiEvent.NavigateToContactStoreStaff -> logSendUiEvent(
            source,
            sourceHash,
            eventType = this.javaClass.simpleName,
            mapOf("screenType" to this.staffContact.screenType.name)
        )
        is UiEvent.NavigateToBsod -> logSendUiEvent(
            source,
            sourceHash,
            eventType = this.javaClass.simpleName,
            mapOf(
                "message1" to this.bsod.message1,
                "message2" to this.bsod.message2,
                "correlationId" to this.bsod.correlationId
            )
        )
        is UiEvent.NavigateToExternalScreen -> logSendUiEvent(
            source,
            sourceHash,
            eventType = this.javaClass.simpleName,
            mapOf("externalScreenTypeId" to this.type.id)
        )
        is UiEvent.ShowSnackBar -> logSendUiEvent(
            source,
            sourceHash,
            eventType = this.javaClass.simpleName,
            mapOf("message" to this.message, "action" to this.action)
        )
        is UiEvent.ShowReceipt -> logSendUiEvent(
            source,
            sourceHash,
            eventType = this.javaClass.simpleName,
            mapOf("shouldHide" to this.shouldHide)
        )
        is UiEvent.RedirectToSwish -> logSendUiEvent(
            source,
            sourceHash,
            eventType = this.javaClass.simpleName,
            mapOf("hasToken" to !this.token.isNullOrBlank(), "hasCallbackUrl" to !this.callBackUrl.isNullOrBlank())
        )
        is UiEvent.RedirectToExternalBrowser -> logSendUiEvent(
            source,
            sourceHash,
            eventType = this.javaClass.simpleName,
            mapOf("url" to this.url)
        )
        // ExitMss is matched by equality like NavigateBack, so only its class name is logged.
        UiEvent.ExitMss -> logSendUiEvent(
            source,
            sourceHash,
            eventType = this.javaClass.simpleName,
        )
        // Any UiEvent that matches none of these branches is not logged.
        UiEvent.ClearImageCache -> logSendUiEvent(
            source,
            sourceHash,
            eventType = this.javaClass.simpleName,
        )
    }
}
