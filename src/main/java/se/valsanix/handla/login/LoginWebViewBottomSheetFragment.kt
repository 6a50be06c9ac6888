package se.valsanix.handla.login

import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import se.valsanix.handla.R
import se.valsanix.handla.common.ui.theme.IcaTheme
import se.valsanix.handla.curity.ui.CurityViewModel
import se.valsanix.handla.curity.ui.UiState
import se.valsanix.handla.databinding.FragmentLoginBottomSheetBinding
import se.valsanix.handla.extensions.openDialer
import se.valsanix.handla.extensions.openWebPage
import se.valsanix.handla.utils.ui.ObserveEvent

/**
 * Fragment representing the login functionality in a bottom sheet dialog.
 *
 * Displayed as a bottom sheet that allows the user to log in using BankID or other authentication methods.
 * Manages the UI state, loading state, and interactions with the `CurityViewModel` for handling the login process.
 *
 * @property viewModel The ViewModel responsible for handling the login logic and state updates.
 */
@AndroidEntryPoint
class LoginWebViewBottomSheetFragment : Hilt_LoginWebViewBottomSheetFragment() {

    // region Variables
    /**
     * ViewModel associated with the login process.
     */
    internal val viewModel: CurityViewModel by viewModels()

    /** Bottom sheet behavior for controlling the appearance and state of the bottom sheet. */
    private lateinit var mBehavior: BottomSheetBehavior<View>

    /** Data binding object for binding the fragment's layout to the ViewModel. */
    private lateinit var bindings: FragmentLoginBottomSheetBinding

    /** Disposable to clear RxJava subscriptions when the fragment is destroyed. */
    private val disposable: CompositeDisposable by lazy { CompositeDisposable() }

    private var alertDialog: AlertDialog? = null
    // endregion

    // region Lifecycle (onCreate)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or any value other than BankIdExternal falls back to the password
        // state.
        when (arguments?.getString(ARG_LOGIN_METHOD)) {
            LoginEvent.BankIdExternal.name -> { viewModel.updateUiState(UiState.ExternalBankId) }
            else -> { viewModel.updateUiState(UiState.Password) }
        }
    }
    // endregion

    // region Lifecycle (onCreateView)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent because the dialog takes over the root in onViewCreated.
        bindings = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.fragment_login_bottom_sheet, null, false
        )

        viewModel.isBankIdInstalled.value =
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent, so
                // reaching the next line means it is installed. The flag is set before the content
                // is composed, so the first frame already sees it.
                requireActivity().packageManager.getPackageInfo(BANK_ID_PACKAGE_NAME, 0)
                true
            } catch (_: PackageManager.NameNotFoundException) {
                false
            }
        bindings.viewModel = viewModel

        bindings.composeView.apply {
            // The composition follows the view lifecycle, so a recreated view gets a fresh
            // composition instead of one tied to the old view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                val title by viewModel.title.collectAsStateWithLifecycle()
                val loading by viewModel.loading.collectAsStateWithLifecycle()
                val isInLoginFlow by viewModel.isInLoginFlow.collectAsStateWithLifecycle()
                val loginUrlFlowState by viewModel.loginUrlFlow.collectAsStateWithLifecycle()
                val urlInput = remember { mutableStateOf("") }

                // Content is shown only when the state is not an error, no login flow is active
                // and a title has been emitted. The remember keys rebuild the derived state
                // whenever any of the three inputs changes.
                val shouldShowContent by remember(uiState, isInLoginFlow, title) {
                    derivedStateOf {
                        uiState !is UiState.Error && !isInLoginFlow && title != null
                    }
                }

                var isLoadingRedrawNeeded by remember { mutableStateOf(false) }

                // Stores loading XOR its own previous value, so it changes on every loading change
                // except the first switch back to false. Starting from false, loading true, false,
                // true gives true, true, false.
                LaunchedEffect(loading) { isLoadingRedrawNeeded = loading != isLoadingRedrawNeeded }
                LaunchedEffect(Unit) {
                    // Keyed on Unit, so this runs once per composition, and the collection is
                    // cancelled when the composition is disposed.
                    viewModel.startPhoneCall.collect { phone -> requireActivity().openDialer(phone) }
                }
                // Runs again only when a different uiState value arrives.
                LaunchedEffect(uiState) { handleUiState(uiState) }
                ObserveEvent(viewModel.openWebPage) { url -> activity?.openWebPage(url) }

                IcaTheme {
                    LoginContent(
                        shouldShowContent = shouldShowContent,
                        fragment = this@LoginWebViewBottomSheetFragment,
                        title = title,
                        uiState = uiState,
                        isLoadingRedrawNeeded = isLoadingRedrawNeeded,
                        isInLoginFlow = isInLoginFlow,
                        loginUrlFlowState = loginUrlFlowState,
                        urlInput = urlInput
                    )
                }
            }
        }

        return bindings.root
    }
    // endregion

    // region Lifecycle (onViewCreated)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            WindowCompat.setDecorFitsSystemWindows(it.window, false)
        }

        // Needed for LiveData expressions in the layout to update.
        bindings.lifecycleOwner = this

        // The view must be attached to the dialog first, because the bottom sheet behavior is read
        // from the parent container that this call provides.
        dialog?.setContentView(bindings.root)
        mBehavior = BottomSheetBehavior.from(bindings.root.parent as View)
        // Expanded state, no peek height and skipped collapse together keep the sheet either fully
        // open or hidden.
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        //Set peekHeight = 0 and skipCollapsed = true to ensure the bottom sheet doesn't go into a half expanded state
        mBehavior.peekHeight = 0
        mBehavior.skipCollapsed = true

        // Observing with the view lifecycle removes the observer when the view is destroyed.
        viewModel.showDialog.observe(viewLifecycleOwner) {
            showAlertDialog()
        }
    }
    // endregion

    // region Logic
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
    // endregion

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun getTheme() = R.style.BottomSheetDialogRoundedCorners

    companion object {
        /** Tag for the fragment. */
        const val TAG = "LoginWebViewBottomSheetFragment"

        const val BANK_ID_PACKAGE_NAME = "com.bankid.bus"

        // Constants for bundle arguments
        private const val ARG_IS_VER = "isVer"
        private const val ARG_LOGIN_METHOD = "loginMethod"

        /**
         * Factory function to create a new instance of the `LoginWebViewBottomSheetFragment`.
         *
         * @param isVer Optional boolean indicating if the `isVer` flag should be set. Default is `false`.
         * @param loginMethod Name of the `LoginEvent` deciding which authentication method is used.
         * @return A new instance of `LoginWebViewBottomSheetFragment` with arguments set up.
         */
        fun newInstance(isVer: Boolean = false, loginMethod: String): LoginWebViewBottomSheetFragment {
            val fragment = LoginWebViewBottomSheetFragment()
            // Values go into the arguments bundle so they survive fragment recreation through the
            // no-argument constructor.
            val args = Bundle().apply {
                putBoolean(ARG_IS_VER, isVer)
                putString(ARG_LOGIN_METHOD, loginMethod)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
