/*
 * Hosts a login web page in a WebView and reports the outcome to the hosting activity through
 * fragment results before popping itself off the back stack. onCreateView inflates the binding,
 * and onViewCreated tells the view model whether the BankID app is installed, starts the BankID
 * login URL and attaches the WebView. It then wires three streams: loading toggles spinner and
 * page, error states post an "errorCode" result, and each non-null URL is loaded. Pause and resume
 * handling of the WebView applies only when the view model's BankID hack is enabled.
 */
package se.valsanix.handla.curity.ui

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import se.valsanix.handla.curity.LoginMethod
import se.valsanix.handla.databinding.FragmentCurityLoginBinding
import se.valsanix.handla.login.LoginWebViewBottomSheetFragment

@AndroidEntryPoint
class CurityFragment : Hilt_CurityFragment() {
    /**
     * Set in onCreateView, so every later lifecycle method here assumes the view has been
     * inflated.
     */
    private lateinit var bindings: FragmentCurityLoginBinding
    private val viewModel: CurityViewModel by viewModels()
    /**
     * Cleared when the view is destroyed and disposed with the fragment; once disposed, anything
     * added to it is disposed at once.
     */
    private val disposable: CompositeDisposable by lazy { CompositeDisposable() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = FragmentCurityLoginBinding.inflate(inflater, container, false)
        return bindings.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getPackageInfo throws NameNotFoundException when the BankID package is absent, which
        // maps to false.
        viewModel.isBankIdInstalled.value = try {
            requireActivity().packageManager.getPackageInfo(LoginWebViewBottomSheetFragment.BANK_ID_PACKAGE_NAME, 0)
            true
        } catch (_: PackageManager.NameNotFoundException) {
            false
        }

        viewModel.initializeCurityLoginUrl(LoginMethod.BankId())

        viewModel.attach(bindings.webView)

        // While loading, the spinner shows and the WebView is made invisible, which keeps its
        // layout space rather than collapsing it.
        viewModel.loading.asLiveData().observe(viewLifecycleOwner) {
            bindings.progressBar.isVisible = it
            bindings.webView.isInvisible = it
        }

        if (viewModel.shouldUseBankIdHack()) {
            bindings.webView.clearCache(true)
        }

        bindings.webView.settings.javaScriptEnabled = true
        bindings.webView.clearHistory()
        // Shows the spinner straight away, before the loading stream first emits.
        bindings.progressBar.isVisible = true

        // On any Error state, passes the error type as a string under "requestKey" and closes this
        // fragment.
        viewModel.uiState.filterIsInstance<UiState.Error>().asLiveData().observe(viewLifecycleOwner) {
            activity?.supportFragmentManager?.setFragmentResult(
                "requestKey",
                bundleOf("errorCode" to it.type.toString())
            )
            activity?.supportFragmentManager?.popBackStack()
        }

        // Null URLs are dropped, and each non-null one is loaded into the WebView.
        viewModel.loginUrlFlow.filterNotNull().asLiveData().observe(viewLifecycleOwner) {
            bindings.webView.loadUrl(it)
        }

        if (arguments?.getBoolean(ARG_SELF_POP) == true) {
            // skip(1) ignores the first login-state emission and take(1) ends the stream at the
            // next one, so the callback fires once on that change or earlier if the source
            // completes first.
            disposable += viewModel.getLoginState().skip(1).take(1).ignoreElements().subscribe {
                activity?.supportFragmentManager?.setFragmentResult(
                    "requestKey",
                    bundleOf("startSwish" to true)
                )
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the page and pauses the WebView only when the hack applies; onResume undoes this
        // and reloads.
        if (viewModel.shouldUseBankIdHack()) {
            bindings.webView.stopLoading()
            bindings.webView.onPause()
        }
    }
    override fun onResume() {
        super.onResume()
        if (viewModel.shouldUseBankIdHack()) {
            bindings.webView.onResume()
            // Reloads the page after resume, for example when the user returns from another app.
            bindings.webView.reload()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the self-pop subscription so its callback cannot run after the view is gone.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The self-pop subscription lasts until the view is destroyed; its callback uses
        // activity?. so it does nothing when detached.
        disposable.dispose()
    }
    companion object {
        /**
         * Stores every flag in the arguments bundle; all flags except onlyBankId default to false.
         */
        fun newInstance(selfPop: Boolean = false, onlyBankId: Boolean, isVer: Boolean = false, autoLogin: Boolean = false): CurityFragment {
            return CurityFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_AUTO_LOGIN, autoLogin)
                    putBoolean(ARG_SELF_POP, selfPop)
                    putBoolean(ARG_IS_VER, isVer)
                    putBoolean(ARG_ONLY_BANK_ID, onlyBankId)
                }
            }
        }

        const val TAG = "CurityFragment"
        private const val ARG_ONLY_BANK_ID = "onlyBankId"
        private const val ARG_IS_VER = "isVer"
        private const val ARG_AUTO_LOGIN = "autoLogin"
        private const val ARG_SELF_POP = "selfPop"
    }
}
