/*
 * Connects the payment screen's callbacks to navigation, the activity and external apps. Routes
 * replace the current back-stack entry, store-staff contact goes through the activity, Swish is
 * opened with a token, and URLs go to whichever app handles ACTION_VIEW.
 */
package se.valsanix.mss

import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

import se.valsanix.mss.analytics.logOpenSwish
import se.valsanix.mss.ui.common.navigateAndLog
import se.valsanix.mss.ui.payment.PaymentScreen
import se.valsanix.mss.ui.payment.PaymentScreenViewModel
import se.valsanix.mss.utils.SwishUtils

@Composable
internal fun PaymentContent(
    viewModel: PaymentScreenViewModel,
    navController: NavHostController,
    activity: MainActivity,
    modifier: Modifier
) {
    // The Swish open result is logged with the in-store reference, or with "NA" when that
    // reference is null, so every attempt yields a log entry.
    PaymentScreen(
        viewModel = viewModel,
        onNavigate = { route ->
            navController.popBackStack()
            navController.navigateAndLog(route)
        },
        onNavigateToContactStoreStaff = { staffContact ->
            activity.showContactStoreStaffScreen(navController, staffContact)
        },
        onRedirectToSwish = { token, instoreReference ->
            val success = SwishUtils.openSwishWithToken(activity, token, instoreReference)
            logOpenSwish(success, instoreReference ?: "NA")
        },
        onRedirectToExternalBrowser = { url ->
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        },
        onBackPressed = {
            activity.finishActivityAndLog()
        },
        modifier = modifier
    )
}
