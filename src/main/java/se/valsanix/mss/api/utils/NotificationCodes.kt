package se.valsanix.mss.api.utils

/***
 * This class contains notification codes used in the application,
 * grouped by where they come from.
 */
class NotificationCodes {
    /**
     * Notification codes received when an item could not be voided.
     */
    class Selfscan {
        /**
         * These codes say why voiding failed: the item is not on the receipt, or not in the
         * database.
         */
        companion object {
            const val ENTITY_NOT_ON_RECEIPT = "response.void.item.not.in.receipt"
            const val ENTITY_NOT_IN_DATABASE = "response.void.item.not.in.db"
        }
    }

    /**
     * Represents custom notification codes used in the application.
     * This class contains constants for various notification types.
     */
    class Custom {
        /**
         * These codes carry a package-style prefix, unlike the Selfscan codes.
         */
        companion object {
            const val DELETE_ENTITY_FAILED = "se.valsanix.scanna.notification.DELETE_ENTITY_FAILED"
            const val ADD_ENTITY_FAILED = "se.valsanix.scanna.notification.ADD_ENTITY_FAILED"
        }
    }
}
