/*
 * Resolves a MessageType to the message to show, preferring one sent by the server and falling
 * back to bundled string resources. MessageFetcher supplies the server list through process, which
 * swaps in a new map keyed by id. get then looks up the type's id in that map. Until process has
 * run, and for any id the server omitted, the local version is built on each call.
 */
package se.valsanix.mss.message

import android.content.res.Resources

import se.valsanix.mss.R
import se.valsanix.mss.message.MessageType.*

import timber.log.Timber

class MessageManager(
    private val resources: Resources,
) {

    /**
     * Keyed by Message.id and replaced as a whole by process, never edited in place.
     */
    private var remoteMessages: Map<String, Message> = mapOf()

    /**
     * Looks up by the type's id, so a server message whose id matches overrides the local one
     * completely, title and text both. For example, a server entry with an empty text still wins
     * over the local text.
     */
    operator fun get(messageType: MessageType): Message {
        val responseFromServer = remoteMessages[messageType.id]
        return if (responseFromServer == null) {
            getLocal(messageType)
        } else {
            responseFromServer
        }
    }

    /**
     * Builds a fresh Message from string resources on every call, with the id taken from the type
     * so it matches the key a server message would use. The when has no else branch, so a new
     * MessageType value needs its own case here.
     */
    private fun getLocal(type: MessageType): Message = when (type) {
        AddEntityCheckRequired -> Message(
            id = type.id,
            title = resources.getString(R.string.add_check_required_title),
            text = resources.getString(R.string.add_check_required_message)
        )
        AddEntityFailed -> Message(
            id = type.id,
            title = resources.getString(R.string.add_failed_error_title),
            text = resources.getString(R.string.add_failed_error_message)
        )
        AddEntityFailedNotForSaleInScanNGo -> Message(
            id = type.id,
            title = resources.getString(R.string.add_failed_not_for_sale_in_sng_error_title),
            text = resources.getString(R.string.add_failed_not_for_sale_in_sng_error_message)
        )
        EditEntityFailed -> Message(
            id = type.id,
            title = resources.getString(R.string.edit_failed_error_title),
            text = resources.getString(R.string.edit_failed_error_message)
        )
        EditEntityFailedNotForSaleInScanNGo -> Message(
            id = type.id,
            title = resources.getString(R.string.edit_failed_not_for_sale_in_sng_error_title),
            text = resources.getString(R.string.edit_failed_not_for_sale_in_sng_error_message)
        )
        DeleteEntityFailed -> Message(
            id = type.id,
            title = resources.getString(R.string.delete_failed_error_title),
            text = resources.getString(R.string.delete_failed_error_message)
        )
        DeleteEntityFailedNotOnTheReceipt -> Message(
            id = type.id,
            title = resources.getString(R.string.delete_failed_not_on_receipt_error_title),
            text = resources.getString(R.string.delete_failed_not_on_receipt_error_message)
        )
        // Only this entry leaves the text empty; several below leave the title empty instead.
        HomeFeedMssSection -> Message(
            id = type.id,
            title = resources.getString(R.string.selfscan_in_ica_app),
            text = ""
        )
        HomeFeedCardType1 -> Message(
            id = type.id,
            title = resources.getString(R.string.selfscan_in_app_title_start),
            text = resources.getString(R.string.selfscan_in_app_text_start)
        )
        HomeFeedCardType1Resume -> Message(
            id = type.id,
            title = resources.getString(R.string.selfscan_resume),
            text = resources.getString(R.string.selfscan_in_app_text_resume)
        )
        HomeFeedCardType2 -> Message(
            id = type.id,
            title = resources.getString(R.string.selfscan_in_app_title_start),
            text = resources.getString(R.string.selfscan_in_app_text_start_light)
        )
        // Entries from here on carry only text, so reading their title gives an empty string.
        StoreSelectionHeaderText -> Message(
            id = type.id,
            title = "",
            text = resources.getString(R.string.selfscan_stores_text)
        )
        StoreSelectionHeaderTextLight -> Message(
            id = type.id,
            title = "",
            text = resources.getString(R.string.selfscan_stores_text_light)
        )
        AssistanceReasonTextAbortCheckout -> Message(
            id = type.id,
            title = "",
            text = resources.getString(R.string.assistance_reason_text_abort_checkout)
        )
        AssistanceReasonTextActiveTrip -> Message(
            id = type.id,
            title = "",
            text = resources.getString(R.string.assistance_reason_text_active_trip)
        )
        AssistanceReasonTextConfirmPayment -> Message(
            id = type.id,
            title = "",
            text = resources.getString(R.string.assistance_reason_text_confirm_payment)
        )
        AssistanceReasonTextDiscount -> Message(
            id = type.id,
            title = "",
            text = resources.getString(R.string.assistance_reason_text_discount)
        )
        AssistanceReasonTextInitCheckout -> Message(
            id = type.id,
            title = "",
            text = resources.getString(R.string.assistance_reason_text_init_checkout)
        )
        AssistanceReasonTextInitPayment -> Message(
            id = type.id,
            title = "",
            text = resources.getString(R.string.assistance_reason_text_init_payment)
        )
        AssistanceReasonTextRejectScannedItems -> Message(
            id = type.id,
            title = "",
            text = resources.getString(R.string.assistance_reason_text_reject_scanned_items)
        )
    }

    /**
     * Synchronized so concurrent calls from separate fetches apply one at a time.
     */
    @Synchronized
    fun process(messages: List<Message>) {
        Timber.d("process remote messages: $messages")

        // Replaces rather than merges, so an empty list drops every server override. For duplicate
        // ids associateBy keeps the last one, so [A(id=x), B(id=x)] stores B under x.
        remoteMessages = messages.associateBy { it.id }
    }
}
