/*
 * Builds the login screen as a Compose view and wires its buttons to BankID and web-view login
 * bottom sheets, which are shown as child fragments. onCreateView assembles the composition.
 * onViewCreated copies the notice flag passed to newInstance into loginViewModel and opens every
 * non-null URL that urgentViewModel emits. onResume registers the client if it is not yet
 * registered and starts fetching logged-out messages, and onPause stops that job. A remembered
 * flag, set from the local BankID click path, controls whether the missing-BankID dialog is shown.
 */
package se.valsanix.handla.login

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import kotlinx.coroutines.launch
import se.valsanix.handla.R
import se.valsanix.handla.common.ui.theme.IcaTheme
import se.valsanix.handla.common.ui.theme.ThemeViewModel
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.extensions.openWebPage
import se.valsanix.handla.extensions.setFullScreen
import se.valsanix.handla.urgent.UrgentViewModel
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel
import se.valsanix.ids.theme.icaColors

/**
 * Each view model comes from viewModels(), so it is scoped to this fragment and survives
 * recreation of the fragment's view.
 */
@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    private val loginViewModel: LoginViewModel by viewModels()
    private val urgentViewModel: UrgentViewModel by viewModels()
    private val themeViewModel: ThemeViewModel by viewModels()

    private val icaDevSettingsViewModel: IcaDevSettingsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The season image is computed from today's date once per view creation, so a date change
        // while the view exists does not update it.
        val date = LocalDate.now()
        val backgroundImage = getCurrentSeason(date)
        val composeView = ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so
            // remembered state such as the dialog flag starts fresh with each new view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // While this flag is true, the dialog at the end of this content is shown.
                val alertDialogMissingBankIdFlag = remember { mutableStateOf(false) }
                val onDismiss = remember { { alertDialogMissingBankIdFlag.value = false } }
                // This runs on each recomposition of this content and is skipped when the fragment
                // has no activity.
                this@LoginFragment.activity?.let { WindowCompat.setDecorFitsSystemWindows(it.window, false) }

                IcaTheme(model = themeViewModel) { themeMode ->
                    val onEvent = remember(this@LoginFragment) {
                        { loginEvent: MethodType.BankId ->
                            val bankIdPackageInfo = if (loginEvent is LoginEvent.BankIdExternal) {
                                null // We don't need local package info for external BankID
                            } else {
                                // When the BankID app is not installed, getPackageInfo throws
                                // NameNotFoundException, which is mapped to null here.
                                try {
                                    requireActivity().packageManager.getPackageInfo(
                                        LoginWebViewBottomSheetFragment.BANK_ID_PACKAGE_NAME,
                                        0
                                    )
                                } catch (e: PackageManager.NameNotFoundException) {
                                    null
                                }
                            }
                            // Only the local BankID path needs the installed app. For example, a
                            // LoginEvent.BankId click with no package found raises the dialog and
                            // opens no sheet.
                            if (loginEvent !is LoginEvent.BankIdExternal && bankIdPackageInfo == null) {
                                alertDialogMissingBankIdFlag.value = true
                            } else {
                                // environment is read at click time rather than captured once, so
                                // a changed dev setting applies to the next click. The value 2
                                // sets useStaging, which is passed as isVer.
                                val useStaging = icaDevSettingsViewModel.environment == 2
                                // Each branch yields a pair of the sheet and its tag, so a single
                                // show call serves both login methods.
                                val tag = when (loginEvent) {
                                    is LoginEvent.BankId -> LoginBankIdFragment.newInstance(isVer = useStaging).let {
                                        it to LoginBankIdFragment.TAG
                                    }
                                    is LoginEvent.BankIdExternal -> LoginWebViewBottomSheetFragment.newInstance(
                                        isVer = useStaging,
                                        loginMethod = LoginEvent.BankIdExternal.name
                                    ).let {
                                        it to LoginWebViewBottomSheetFragment.TAG
                                    }
                                }
                                // Showing the sheet in childFragmentManager ties it to this
                                // fragment rather than to the activity.
                                tag.first.show(childFragmentManager, tag.second)
                            }
                        }
                    }

                    // Keying on onEvent keeps the same lambda across recompositions.
                    // bankIdLoginNoticeDialog turns it into the value that LoginScreen receives.
                    val onBankIdClick = remember(onEvent) { { onEvent(LoginEvent.BankId) } }
                    val bankIdLoginNotice = bankIdLoginNoticeDialog(onClick = onBankIdClick)

                    val onBankIdExternalClick = remember(onEvent) { { onEvent(LoginEvent.BankIdExternal) } }
                    val bankIdExternalLoginNotice = bankIdLoginNoticeDialog(onClick = onBankIdExternalClick)

                    val onThemeToggleClick = remember(themeViewModel) { themeViewModel::toggleTheme }
                    val onSignUpClick = remember(this@LoginFragment) {
                        {
                            // Does nothing if the fragment is detached from its activity.
                            activity?.let {
                                it.openWebPage("https://www.shop.example/membership/join/")
                            }
                            // The explicit Unit gives the lambda a () -> Unit type, whatever the
                            // let expression yields.
                            Unit
                        }
                    }

                    // Password login skips the package check and always opens the web-view sheet,
                    // passing LoginEvent.Password.name as the login method.
                    val onPasswordLoginClick = remember(this@LoginFragment) {
                        {
                            val useStaging = icaDevSettingsViewModel.environment == 2
                            LoginWebViewBottomSheetFragment.newInstance(
                                isVer = useStaging,
                                loginMethod = LoginEvent.Password.name
                            ).show(
                                childFragmentManager, LoginWebViewBottomSheetFragment.TAG
                            )
                        }
                    }

                    LoginScreen(
                        loginViewModel = loginViewModel,
                        urgentViewModel = urgentViewModel,
                        backgroundImage = backgroundImage,
                        themeMode = themeMode,
                        onBankIdLoginNotice = bankIdLoginNotice,
                        onThemeToggleClick = onThemeToggleClick,
                        onVisitWebSiteClick = onSignUpClick,
                        onBankIdExternalLoginNotice = bankIdExternalLoginNotice,
                        onPasswordLoginClicked = onPasswordLoginClick
                    )

                    // Both dismissal routes of the dialog call onDismiss, which clears the flag
                    // and removes the dialog on the next recomposition.
                    if (alertDialogMissingBankIdFlag.value) {
                        ShowMissingBankIdAlertDialog(onDismiss)
                    }
                }
            }
        }
        return composeView
    }

    override fun onResume() {
        super.onResume()
        activity?.setFullScreen()
        // Registration happens only while curityClientRegistered is false, so later resumes do not
        // register again.
        if (!loginViewModel.curityClientRegistered.value) {
            loginViewModel.registerCurityClient()
        }
        // This coroutine runs in the fragment's lifecycleScope, which pause does not cancel.
        // onPause calls stopLoggedOutJob instead.
        lifecycleScope.launch {
            urgentViewModel.fetchLoggedOutMessages()
        }
    }

    override fun onPause() {
        super.onPause()
        urgentViewModel.stopLoggedOutJob()
    }

    /**
     * Shows the "BankID not installed" alert. Both the OK button and a dismiss request call
     * onDismiss, and the title and text come from getString, so the fragment must be attached when
     * this composes.
     */
    @Composable
    fun ShowMissingBankIdAlertDialog(onDismiss: () -> Unit) {
        val colors = icaColors.current
        val shape = RoundedCornerShape(16.dp)

        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onDismiss) {
                    Text(
                        text = "OK",
                        color = colors.accent,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            },
            title = {
                Text(
                    text = getString(R.string.label_login_bank_id_not_installed_title),
                    color = colors.foregroundPrimary,
                    fontSize = 17.sp,
                    style = ComposableFonts.typographyBonus.h4
                )
            },
            text = {
                Text(
                    text = getString(R.string.label_login_bank_id_not_installed_text),
                    color = colors.foregroundPrimary,
                    style = ComposableFonts.typographyBonus.body1
                )
            },
            shape = shape,
            containerColor = colors.inputFieldFillDisabled,
            tonalElevation = 8.dp
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If arguments or the key are missing, the notice flag becomes false.
        loginViewModel.showLoginNotice.value = arguments?.getBoolean(ARG_NOTICE, false) ?: false

        // Collecting in viewLifecycleOwner's scope ends the collection when the view is destroyed,
        // so requireContext is only called while the view exists. Null URLs are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            urgentViewModel.urlListener.collect { url ->
                if (url != null) {
                    requireContext().openWebPage(url)
                }
            }
        }
    }

    /**
     * SCREEN_NAME and TAG are public constants for callers. ARG_NOTICE is the only argument key,
     * and both newInstance and onViewCreated use it.
     */
    companion object {
        const val SCREEN_NAME = "Login"
        const val TAG = "LoginFragment"
        private const val ARG_NOTICE = "notice"

        /**
         * Passes the notice flag through the arguments Bundle, so it survives recreation of the
         * fragment. onViewCreated reads it back from there.
         */
        fun newInstance(shouldShowNotice: Boolean): LoginFragment {
            return LoginFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_NOTICE, shouldShowNotice)
                }
            }
        }
    }
}
