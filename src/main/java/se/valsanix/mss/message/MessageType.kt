/*
 * Declares a closed set of message kinds, each a singleton holding a fixed snake_case string id.
 * Because the class is sealed, all kinds are listed here, so a when over MessageType can cover
 * every case without an else branch.
 */
package se.valsanix.mss.message

/**
 * The id is the only state. The objects are singletons, so kinds compare by identity rather than
 * by id.
 */
sealed class MessageType(val id: String) {
    object StoreSelectionHeaderText : MessageType("store_selection_header_text")
    object StoreSelectionHeaderTextLight : MessageType("store_selection_header_text_light")
    object AddEntityFailed : MessageType("add_entity_failed")
    /**
     * Unlike the object name, the id writes ScanNGo as sng, so the id cannot be produced from the
     * name mechanically.
     */
    object AddEntityFailedNotForSaleInScanNGo : MessageType("add_entity_failed_not_for_sale_in_sng")
    object AddEntityCheckRequired : MessageType("add_entity_check_required")
    object DeleteEntityFailed : MessageType("delete_entity_failed")
    object DeleteEntityFailedNotOnTheReceipt: MessageType("delete_entity_failed_not_on_the_receipt")
    object EditEntityFailedNotForSaleInScanNGo: MessageType("edit_entity_failed_not_for_sale_in_sng")
    object EditEntityFailed: MessageType("edit_entity_failed")
    object AssistanceReasonTextInitPayment: MessageType("assistance_reason_text_init_payment")
    object AssistanceReasonTextConfirmPayment: MessageType("assistance_reason_text_confirm_payment")
    object AssistanceReasonTextAbortCheckout: MessageType("assistance_reason_text_abort_checkout")
    object AssistanceReasonTextInitCheckout: MessageType("assistance_reason_text_init_checkout")
    object AssistanceReasonTextRejectScannedItems: MessageType("assistance_reason_text_reject_scanned_items")
    object AssistanceReasonTextDiscount: MessageType("assistance_reason_text_discount")
    object AssistanceReasonTextActiveTrip: MessageType("assistance_reason_text_active_trip")
    object HomeFeedCardType1: MessageType("home_feed_card_type_1")
    object HomeFeedCardType2: MessageType("home_feed_card_type_2")
    /**
     * This id is the card type 1 id with a _resume suffix.
     */
    object HomeFeedCardType1Resume: MessageType("home_feed_card_type_1_resume")
    object HomeFeedMssSection: MessageType("home_feed_mss_section")
}
