/*
 * Connects the payment fragment to a navigation destination. The composable extension takes the
 * fragment's payment view model and view lifecycle owner and passes them to
 * PaymentCameraCardSelected, along with a back-navigation callback and a settings launcher.
 */
package se.valsanix.handla.payment

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal class PaymentCameraCardContent(private val fragment: PaymentFragment) {

    @Composable
    fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        val paymentViewModel = fragment.viewModel
        val lifecycleOwner = fragment.viewLifecycleOwner
        // The settings callback opens this app's system details page through a package URI built
        // from the fragment's context, so the fragment must be attached when the click happens.
        PaymentCameraCardSelected(
            paymentViewModel = paymentViewModel,
            lifecycleOwner = lifecycleOwner,
            navigateBackHelper = { fragment.navigateBackHelper() },
            onOpenSettingsClick = {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.parse("package:" + fragment.requireContext().packageName)
                intent.data = uri
                fragment.startActivity(intent)
            },
        )
    }
}
