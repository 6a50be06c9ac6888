/*
 * Shows every consent purpose in a Compose screen. It shares the activity's view model, so the
 * activity can observe when consent collection is finished.
 */
package se.valsanix.handla.privacy.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import se.valsanix.handla.IcaBaseFragment

class PrivacyConsentAllFragment : IcaBaseFragment() {
    private val viewModel: PrivacyConsentViewModel by activityViewModels()

    override fun getScreenName() = "cookieinställningar"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs each time the view is created, in addition to the activity's own call in onCreate.
        viewModel.launchPurposes()
        return ComposeView(requireContext()).apply {
            // Disposes of the composition with the fragment's view lifecycle rather than on window
            // detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PrivacyConsentAllScreen(viewModel = viewModel)
            }
        }
    }
}
