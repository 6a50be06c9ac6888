/*
 * Defines the app's screens as serializable route objects, each tagged with a string event name.
 * An incoming event string becomes a route through findRoute, which searches a fixed list and
 * falls back to ExitMss. isNavRoute compares a navigation destination with a route type by class
 * name.
 */
package se.valsanix.mss.ui.navigation

import androidx.navigation.NavDestination
import kotlinx.serialization.Serializable

@Serializable
sealed class NavRoute(val event: String) {

    @Serializable
    data object StoreSelectionScreen : NavRoute("store_selection_screen")

    @Serializable
    data object CartScreen : NavRoute("cart_screen")

    @Serializable
    data object DiscountsAndBonusesScreen : NavRoute("discounts_and_bonuses_screen")

    @Serializable
    data object PurchaseHistoryScreen : NavRoute("purchase_history_screen")

    @Serializable
    data object PurchaseConfirmationScreen : NavRoute("purchase_confirmation_screen")

    @Serializable
    data object PaymentScreen : NavRoute("payment_screen")

    @Serializable
    data object ContactStoreStaffScreen : NavRoute("contact_store_staff_screen")

    @Serializable
    data object BsodScreen : NavRoute("bsod_screen")

    @Serializable
    data object PurchaseExitCodeAndReceiptScreen : NavRoute("purchase_exitcode_receipt_screen")

    @Serializable
    data class PurchaseReceiptScreen(val receiptId: Long? = null) : NavRoute("purchase_receipt_screen")

    @Serializable
    data object ExitMss : NavRoute("exit_mss")

    companion object {
        /**
         * PurchaseReceiptScreen is listed with a null receiptId because only its event string is
         * matched, so a lookup never restores a receipt id.
         */
        private val navRoutes: List<NavRoute> by lazy {
            listOf(
                CartScreen,
                ContactStoreStaffScreen,
                ExitMss,
                DiscountsAndBonusesScreen,
                PaymentScreen,
                PurchaseConfirmationScreen,
                PurchaseHistoryScreen,
                PurchaseReceiptScreen(),
                BsodScreen,
                PurchaseExitCodeAndReceiptScreen,
                StoreSelectionScreen
            )
        }

        /**
         * The first route whose event equals the string wins, so "cart_screen" gives CartScreen
         * and an unmatched string such as "foo" gives ExitMss.
         */
        fun String.findRoute(): NavRoute {
            val route: NavRoute? = navRoutes.firstOrNull { it.event == this }
            return route ?: ExitMss
        }

        /**
         * reified lets T::class be read at runtime, and the result is true only when the route
         * string equals T's qualified name exactly.
         */
        inline fun <reified T> NavDestination.isNavRoute(): Boolean {
            return route == T::class.qualifiedName
        }

        /**
         * These are compile-time constants, so each key string is inlined wherever it is used.
         */
        const val EXTRAS_RECEIPT_ID = "ReceiptId"
        const val EXTRAS_START_DESTINATION = "StartDestination"
        const val EXTRAS_BSOD = "Bsod"
        const val EXTRAS_STAFF_CONTACT_SCREEN = "StaffContactScreen"
    }
}
