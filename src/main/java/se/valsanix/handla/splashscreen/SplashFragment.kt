/*
 * Shows the splash screen as a Compose view, handing it a greeting holder, a stores view model and
 * the Hilt-injected privacy manager, and reports to the main activity when the screen finishes.
 */
package se.valsanix.handla.splashscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.valsanix.handla.MainActivity
import se.valsanix.handla.common.ui.theme.IcaTheme
import se.valsanix.handla.privacy.PrivacyManager
import se.valsanix.handla.stores.StoresViewModel

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment() {

    @Inject
    lateinit var privacyManager: PrivacyManager

    private val greetingHolder: GreetingHolder by viewModels()
    /**
     * Scoped to the activity, so this view model is shared with other screens of the same
     * activity, while greetingHolder lives only as long as this fragment.
     */
    private val storesViewModel: StoresViewModel by viewModels({ requireActivity() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(
        requireContext()
    ).apply {
        setContent {
            (MainActivity.getMainActivity(requireContext()))?.setNavigationViewVisibility(false) // todo: its ugly
            IcaTheme {
                SplashScreen(
                    greetingHolder = greetingHolder,
                    storesViewModel = storesViewModel,
                    onFinished = { hasFinished ->
                        MainActivity.getMainActivity(context)?.onSplashFinished(hasFinished)
                    },
                    privacyManager = privacyManager,
                )
            }
        }
    }

    companion object {
        const val TAG = "SplashFragment"
    }
}
