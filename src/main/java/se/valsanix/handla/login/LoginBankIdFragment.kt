/*
 * Shows a BankID login bottom-sheet dialog whose UI is a Compose screen driven by a
 * fragment-scoped CurityViewModel. onCreate clears web view cookies and asks the view model to
 * prepare a BankID login URL. onCreateView records whether the BankID app is installed and
 * collects the view model's flows into ShowMobileContent. onViewCreated expands the sheet,
 * optionally pops the back stack once login state changes, and shows an alert whenever showDialog
 * emits. The Rx subscription lives in a shared CompositeDisposable that is disposed in onDestroy.
 */
package se.valsanix.handla.login

import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import kotlinx.coroutines.delay
import se.valsanix.handla.R
import se.valsanix.handla.common.clearWebViewCookies
import se.valsanix.handla.common.ui.theme.IcaTheme
import se.valsanix.handla.curity.LoginMethod
import se.valsanix.handla.curity.ui.CurityViewModel
import se.valsanix.handla.curity.ui.UiState
import se.valsanix.handla.databinding.FragmentLoginBottomSheetBinding
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.ids.theme.icaColors

/**
 * Hilt injects loginMethodStateHolder when the fragment attaches, so it cannot be read before
 * then.
 */
@AndroidEntryPoint
class LoginBankIdFragment : Hilt_LoginBankIdFragment() {

    companion object {
        const val URL_STAMMIS = "https://www.store.example/ansokan/"
        const val URL_UNDERAGE = "http://store.example/"
        /**
         * Read in onViewCreated and, if present, forwarded to the host as the "startSwish"
         * fragment result.
         */
        private const val ARG_ACCOUNT_NUM = "onlyBankId"
        private const val ARG_SELF_POP = "selfPop"
        private const val ARG_AUTO_LOGIN = "autoLogin"
        private const val ARG_IS_VER = "isVer"

        /**
         * Flags go into arguments rather than fields, so they are restored when the system
         * recreates the fragment.
         */
        fun newInstance(
            selfPop: Boolean = false,
            isVer: Boolean = false,
            autoLogin: Boolean = false
        ) = LoginBankIdFragment().apply {
            val bundle = Bundle().apply {
                putBoolean(ARG_AUTO_LOGIN, autoLogin)
                putBoolean(ARG_SELF_POP, selfPop)
                putBoolean(ARG_IS_VER, isVer)
            }
            arguments = bundle
        }

        const val TAG = "LoginBankIdFragment"
    }

    private lateinit var mBehavior: BottomSheetBehavior<View>
    /**
     * Built on first use and disposed in onDestroy, so it covers the fragment's whole lifetime
     * rather than one view.
     */
    private val disposable: CompositeDisposable by lazy { CompositeDisposable() }
    private var alertDialog: AlertDialog? = null

    internal val viewModel: CurityViewModel by viewModels()

    @Inject
    lateinit var loginMethodStateHolder: LoginMethodStateHolder

    private lateinit var bindings: FragmentLoginBottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the login URL is initialised, so that step starts with no web view cookies.
        context?.let { clearWebViewCookies(it) }

        viewModel.initializeCurityLoginUrl(
            loginMethod = LoginMethod.BankId(true)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Shadows the inflater parameter and inflates from the fragment's context instead.
        val inflater = LayoutInflater.from(context)

        // No parent and no attach here; onViewCreated places the root into the dialog with
        // setContentView.
        bindings = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_login_bottom_sheet,
            null,
            false
        )

        // The BankID app counts as installed when its package can be resolved
        viewModel.isBankIdInstalled.value = (try {
            // getPackageInfo throws NameNotFoundException for a missing package, which maps to
            // null and so to false.
            requireActivity().packageManager.getPackageInfo(LoginWebViewBottomSheetFragment.BANK_ID_PACKAGE_NAME, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }) != null

        bindings.viewModel = viewModel

        bindings.composeView.apply {
            // Ties the composition to the view lifecycle, so it is torn down when the view is
            // destroyed, not the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))

            setContent {
                val colors: IcaColors = icaColors.current
                val uiState = viewModel.uiState.collectAsStateWithLifecycle()
                val title = viewModel.title.collectAsStateWithLifecycle()
                val loginUrl = viewModel.loginUrlFlow.collectAsStateWithLifecycle()
                // Starts empty and survives recomposition; it is passed as MutableState so
                // ShowMobileContent can write to it.
                val redirectURL: MutableState<String> = remember { mutableStateOf("") }
                val loading = viewModel.loading.collectAsStateWithLifecycle()
                val isInLoginFlow: State<Boolean> =
                    viewModel.isInLoginFlow.collectAsStateWithLifecycle()
                // Keys cover all three inputs. The value is true only with no error, not in the
                // login flow and a non-null title; for example, an Error state gives false
                // whatever the title.
                val isMobileLogin by remember(uiState.value, isInLoginFlow.value, title.value) {
                    derivedStateOf {
                        uiState.value !is UiState.Error && !isInLoginFlow.value && title.value != null
                    }
                }

                var showLoading = remember {
                    mutableStateOf(false)
                }
                // Loading shows at once but hides 1500 ms after loading turns false. If loading
                // turns true within that delay, the key change restarts the effect and cancels the
                // pending hide.
                LaunchedEffect(key1 = loading.value) {
                    if (loading.value) {
                        showLoading.value = true
                    } else {
                        delay(1500)
                        showLoading.value = false
                    }
                }

                IcaTheme {
                    ShowMobileContent(
                        isMobileLogin = isMobileLogin,
                        colors = colors,
                        fragment = this@LoginBankIdFragment,
                        title = title,
                        uiState = uiState,
                        showLoading = showLoading,
                        isInLoginFlow = isInLoginFlow,
                        loginUrl = loginUrl,
                        redirectURL = redirectURL,
                    )
                }
            }
        }

        return bindings.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Null when the fragment was created without this argument; the result at 181 is then
        // skipped.
        val accountNum = arguments?.getString(ARG_ACCOUNT_NUM)

        // Lets content draw behind the system bars.
        activity?.let { WindowCompat.setDecorFitsSystemWindows(it.window, false) }

        bindings.lifecycleOwner = this

        dialog?.setContentView(bindings.root)

        // Depends on setContentView above, which attaches the root inside the bottom-sheet
        // container used as its parent.
        mBehavior = BottomSheetBehavior.from(bindings.root.parent as View)
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With skipCollapsed, hiding the sheet goes straight from expanded to hidden.
        mBehavior.skipCollapsed = true

        if (arguments?.getBoolean(ARG_SELF_POP) == true) {
            // skip(1) drops the first emitted login state and take(1) takes the next, then
            // ignoreElements turns it into a completion. The callback also runs if the source
            // completes before a second value arrives.
            disposable += viewModel.getLoginState()
                .skip(1).take(1)
                .ignoreElements()
                .subscribe {
                    if (accountNum != null) {
                        // The result is set before popping, so a listener registered under
                        // "requestKey" can receive it.
                        activity?.supportFragmentManager?.setFragmentResult(
                            "requestKey",
                            bundleOf("startSwish" to accountNum)
                        )
                    }
                    activity?.supportFragmentManager?.popBackStack()
                }
        }
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // the alert is not shown for a dead view.
        viewModel.showDialog.observe(viewLifecycleOwner) { showAlertDialog() }
    }

    /**
     * Confirming and cancelling lead to the same dismiss calls, so both paths close this sheet
     * along with the alert.
     */
    private fun showAlertDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.label_login_bank_id_not_installed_title)
        builder.setMessage(R.string.label_login_bank_id_not_installed_text)
        builder.setPositiveButton(R.string.label_ok) { _, _ ->
            dismiss()
            dismiss()
        }
        builder.setOnCancelListener {
            dismiss()
            dismiss()
        }
        alertDialog = builder.create()
        alertDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the self-pop subscription so its callback cannot touch the fragment manager after
        // destruction.
        disposable.dispose()
    }

    /**
     * Supplies the style the dialog uses for the sheet.
     */
    override fun getTheme() = R.style.BottomSheetDialogRoundedCorners
}
