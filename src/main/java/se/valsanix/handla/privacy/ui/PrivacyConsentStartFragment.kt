/*
 * Draws the first consent screen in Compose inside a ComposeView and routes each button to the
 * view model shared with the host activity. Approve all and decline all both go through the view
 * model's save path, which sets finishedCollectingConsent once saving succeeds. The settings
 * button only sets shouldShowAll and saves nothing. While a save runs, the approve button shows
 * its loading state.
 */
package se.valsanix.handla.privacy.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import se.valsanix.handla.IcaBaseFragment
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.HtmlText
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.foundation.Size

/**
 * The first cookie-consent screen: approve all, decline all, or open the settings (PrivacyConsentAllFragment) to
 * choose purpose by purpose.
 */
class PrivacyConsentStartFragment : IcaBaseFragment() {
    /**
     * Scoped to the activity rather than this fragment, so its state outlives this screen and is
     * shared with anything else the activity scopes to it.
     */
    private val viewModel: PrivacyConsentViewModel by activityViewModels()

    override fun getScreenName() = "cookiebanner"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, which
            // matches the fragment's view rather than the fragment, since the fragment can outlive
            // its view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // observeAsState yields a nullable value; null counts as not saving, so the
                // approve button starts out idle.
                val isSaving = viewModel.isSavingConsent.observeAsState().value ?: false
                // Scrolls so the title, message and three buttons stay reachable when together
                // they exceed the screen height.
                Column(
                    Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(24.dp)
                ) {
                    Text(
                        text = stringResource(R.string.cookie_consent_start_title),
                        color = Colors.icaGreyDark,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = ComposableFonts.icaRubrikFamily
                    )
                    HtmlText(stringResource(R.string.cookie_consent_start_message), true, Modifier.padding(top = 12.dp, bottom = 16.dp))
                    // isLoading mirrors isSaving. Repeated taps during a save are also dropped by
                    // save, which returns early while isSavingConsent is true, so a double tap
                    // sends one request.
                    IcaButton(
                        Modifier.fillMaxWidth(),
                        stringResource(R.string.cookie_consent_approve_all),
                        size = Size.LARGE,
                        isLoading = isSaving,
                        onClick = { viewModel.consentAll() },
                    )
                    // Shows no loading state, yet uses the same save guard: tapping it while
                    // approve all is saving does nothing.
                    IcaButton(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp),
                        stringResource(R.string.cookie_consent_decline_all),
                        size = Size.LARGE,
                        variant = IcaButtons.ButtonVariant.SECONDARY,
                        onClick = { viewModel.declineAll() },
                    )
                    // Only flips shouldShowAll to true; choices made afterwards are saved by
                    // saveConsentForm, not here.
                    IcaButton(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp),
                        stringResource(R.string.cookie_consent_settings),
                        size = Size.LARGE,
                        variant = IcaButtons.ButtonVariant.SECONDARY,
                        onClick = { viewModel.showAll() },
                    )
                }
            }
        }
}
