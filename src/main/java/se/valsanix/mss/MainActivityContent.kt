package se.valsanix.mss

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import kotlin.jvm.internal.Ref
import se.valsanix.mss.models.StaffContact
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.ui.theme.Mode

/**
 * The self-scan navigation host: one destination per @Serializable NavRoute, each showing its
 * route class. The theme mode is applied by the caller (ICA_MSS_AndroidTheme); it is passed here
 * so that a theme change recomposes the host.
 */
@Composable
fun MainActivityContent(
    mode: Mode,
    startDestination: NavRoute,
    activity: MainActivity,
    receiptId: Long?,
    staffContactScreen: StaffContact?,
) {
    val navController = rememberNavController()
    // Handed to the contact staff destination, which consumes it once and clears it.
    val staffContactRef = remember {
        Ref.ObjectRef<StaffContact?>().apply { element = staffContactScreen }
    }
    NavHost(navController = navController, startDestination = startDestination) {
        composable<NavRoute.StoreSelectionScreen> { StoreSelectionRoute(activity, navController)(this, it) }
        composable<NavRoute.CartScreen> { CartScreenRoute(activity, navController)(this, it) }
        composable<NavRoute.DiscountsAndBonusesScreen> { DiscountsAndBonusesDestination(it, activity, navController) }
        composable<NavRoute.PaymentScreen> { PaymentDestination(it, activity, navController) }
        composable<NavRoute.PurchaseConfirmationScreen> { PurchaseConfirmationRoute(activity, navController)(this, it) }
        composable<NavRoute.PurchaseExitCodeAndReceiptScreen> { PurchaseExitCodeAndReceiptRoute(activity, navController)(this, it) }
        composable<NavRoute.PurchaseHistoryScreen> { MainActivityPurchaseHistoryContent(activity, navController)(this, it) }
        composable<NavRoute.PurchaseReceiptScreen> { MainActivityPurchaseReceiptContent(activity, receiptId, navController)(this, it) }
        composable<NavRoute.ContactStoreStaffScreen> { MainActivityNavDestination(activity, navController, staffContactRef)(this, it) }
        composable<NavRoute.BsodScreen> { BsodRoute(activity)(this, it) }
        composable<NavRoute.ExitMss> { FinishRoute(activity)(this, it) }
    }
}
