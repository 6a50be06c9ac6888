/*
 * Turns an AssistanceCategory into an AssistanceMessage whose text is one of seven reason strings.
 * The companion create builds an AssistanceMessageStrings from MessageManager. The usual path is
 * to call create(messageManager) once, then create(category) for each message. The constructor
 * also accepts any other AssistanceMessageStrings implementation.
 */
package se.valsanix.mss.assistance

import se.valsanix.mss.message.MessageManager
import se.valsanix.mss.message.MessageType

class AssistanceMessageFactory(
    val strings: AssistanceMessageStrings
) {
    companion object {
        /**
         * Each property initializer runs once, when the anonymous object is built. So all seven
         * texts are read from messageManager here, and every later create(category) call returns
         * these captured strings.
         */
        fun create(messageManager: MessageManager): AssistanceMessageFactory =
            AssistanceMessageFactory(
                object : AssistanceMessageStrings {
                    override val reasonTextActiveTrip: String =
                        messageManager[MessageType.AssistanceReasonTextActiveTrip].text

                    override val reasonTextInitCheckout: String =
                        messageManager[MessageType.AssistanceReasonTextInitCheckout].text

                    override val reasonTextAbortCheckout: String =
                        messageManager[MessageType.AssistanceReasonTextAbortCheckout].text

                    override val reasonTextRejectScannedItems: String =
                        messageManager[MessageType.AssistanceReasonTextRejectScannedItems].text

                    override val reasonTextDiscount: String =
                        messageManager[MessageType.AssistanceReasonTextDiscount].text

                    override val reasonTextInitPayment: String =
                        messageManager[MessageType.AssistanceReasonTextInitPayment].text

                    override val reasonTextConfirmPayment: String =
                        messageManager[MessageType.AssistanceReasonTextConfirmPayment].text
                }
            )
    }

    /**
     * The when is used as a value with no else branch, so it must cover every category. For
     * example, ActiveTrip yields strings.reasonTextActiveTrip. A new category will not compile
     * until it gets a branch here.
     */
    fun create(assistanceCategory: AssistanceCategory) =
        AssistanceMessage(
            text =
                "" +
                    when (assistanceCategory) {
                        AssistanceCategory.ActiveTrip -> strings.reasonTextActiveTrip
                        AssistanceCategory.InitCheckout -> strings.reasonTextInitCheckout
                        AssistanceCategory.AbortCheckout -> strings.reasonTextAbortCheckout
                        AssistanceCategory.RejectScannedItems -> strings.reasonTextRejectScannedItems
                        AssistanceCategory.Discount -> strings.reasonTextDiscount
                        AssistanceCategory.InitPayment -> strings.reasonTextInitPayment
                        AssistanceCategory.ConfirmPayment -> strings.reasonTextConfirmPayment
                    }
        )
}
