/*
 * A closed set of screen destinations, each a singleton object holding its route string, plus
 * constant keys for extra values. Because the class is sealed, a when over destinations can cover
 * every case without an else branch.
 */
package se.valsanix.mss.ui

sealed class NavigationDestination(
    val route: String,
) {
    object StoreSelectionScreen : NavigationDestination("store_selection_screen")

    object PaymentScreen : NavigationDestination("payment_screen")

    object PurchaseReceiptScreen : NavigationDestination("purchase_receipt_screen")

    object PurchaseExitCodeAndReceiptScreen : NavigationDestination("purchase_exitcode_receipt_screen")

    object PurchaseHistoryScreen : NavigationDestination("purchase_history_screen")

    object CartScreen : NavigationDestination("cart_screen")

    object ContactStoreStaffScreen : NavigationDestination("contact_store_staff_screen")

    object LegacyStoreSelectionScreen : NavigationDestination("legacy_store_selection_screen")

    object DiscountsAndBonusesScreen : NavigationDestination("discounts_and_bonuses_screen")

    object PurchaseConfirmationScreen : NavigationDestination("purchase_confirmation_screen")

    object BsodScreen : NavigationDestination("bsod_screen")

    object ExitMss : NavigationDestination("exit_mss")

    companion object {
        /**
         * Keys for extra values, kept as plain strings that differ from every route.
         */
        const val EXTRAS_RECEIPT_ID = "ReceiptId"
        const val EXTRAS_START_DESTINATION = "StartDestination"
        const val EXTRAS_BSOD = "Bsod"
        const val EXTRAS_STAFF_CONTACT_SCREEN = "StaffContactScreen"
        const val EXTRAS_STORE_SELECTION_LIGHT_SCREEN = "StoreSelectionLightScreen"
    }
}
