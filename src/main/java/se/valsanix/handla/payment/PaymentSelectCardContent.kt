/*
 * Adapts PaymentFragment to the PaymentSelectCard composable. invoke takes the fragment's view
 * model and view lifecycle owner and turns fragment actions into the composable's callbacks. Its
 * AnimatedContentScope receiver and NavBackStackEntry parameter match a navigation destination's
 * content lambda.
 */
package se.valsanix.handla.payment

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import se.valsanix.handla.extensions.openWebPage


internal class PaymentSelectCardContent(private val fragment: PaymentFragment) {

    @Composable
    fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        val paymentViewModel = fragment.viewModel
        val lifecycleOwner = fragment.viewLifecycleOwner
        // Card selection and reload go straight to the view model. The web link opens only while
        // an activity is attached, but it is logged either way, and the settings callback opens
        // this app's system details page through a package: URI.
        PaymentSelectCard(
            paymentViewModel = paymentViewModel,
            lifecycleOwner = lifecycleOwner,
            changeCurrentAuth = { paymentViewModel.setCard(it) },
            getCards = { paymentViewModel.getPaymentCards() },
            navigateBackHelper = { fragment.navigateBackHelper() },
            onAboutIcaCardClick = {
                fragment.activity?.let { activity ->
                    activity.openWebPage(
                        "https://www.grocer.example/members/join/",
                    )
                }
                fragment.logWebLinkSelect()
            },
            onOpenSettingsClick = {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.parse("package:" + fragment.requireContext().packageName)
                intent.data = uri
                fragment.startActivity(intent)
            },
        )
    }
}
