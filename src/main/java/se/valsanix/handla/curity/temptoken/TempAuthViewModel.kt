package se.valsanix.handla.curity.temptoken

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.webkit.WebViewClientCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import se.valsanix.handla.Result
import se.valsanix.handla.accounts.authentication.LoginException
import se.valsanix.handla.login.LoginWebViewBottomSheetFragment

class TempAuthViewModel @Inject constructor(
    private val tempCurity: TempCurity
) : ViewModel() {

    /**
     * As an inner class, the client reads and updates this view model's state and calls onLogin
     * directly.
     */
    var webClient = TempTokenWebViewClient()
    val state = MutableStateFlow(
        TempTokenState(tempCurity.tempLoginUrl())
    )

    /**
     * A Channel created with no capacity is a rendezvous channel, so send suspends until a
     * collector of loginSuccess takes the value.
     */
    private val _loginSuccess = Channel<Boolean>()
    val loginSuccess = _loginSuccess.receiveAsFlow()

    /**
     * Set only by the onLogin call that wins compareAndSet. onPageFinished reads it to keep the
     * loading flag on during an exchange.
     */
    private val isLoggingIn = AtomicBoolean(false)

    inner class TempTokenWebViewClient : WebViewClientCompat() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Read before the first update because that update writes url into lastUrl, which
            // would make the comparison below always equal.
            val previousUrl = state.value.lastUrl
            state.update { state ->
                state.copy(lastUrl = url, isLoading = true)
            }

            if (previousUrl != url) {
                state.update { state ->
                    state.copy(lastUrl = url, hasStartedBankId = false)
                }
            }
            super.onPageStarted(view, url, favicon)
            // For custom-scheme pages the title is blanked and the login-flow flag is set.
            // onPageFinished does not take a title from these pages.
            if (url?.startsWith("icacurity://") == true) {
                state.update { state ->
                    state.copy(title = "", isLoading = true, isInLoginFlow = true)
                }
            }

            val code = url?.let { tempCurity.extractCode(it) }
            if (code != null) {
                // onLogin suspends, so it runs in viewModelScope instead of on the WebView
                // callback thread.
                viewModelScope.launch {
                    onLogin(code)
                }
                return
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (url != null && !url.startsWith("icacurity://") && view != null) {
                val title = view.title
                if (title != null) {
                    state.update { state ->
                        state.copy(title = title)
                    }
                }
            }
            val code = url?.let { tempCurity.extractCode(it) }
            // Loading stays on for a code URL or during a running exchange, and onLogin's finally
            // block turns it off later.
            if (code == null && !isLoggingIn.get()) {
                state.update { state ->
                    state.copy(isLoading = false)
                }
            }
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val urlString = request.url.toString()

            if (urlString.startsWith("icacurity://")) {
                state.update {
                    it.copy(isLoading = true, isInLoginFlow = true)
                }
            }
            if (!urlString.startsWith("bankid://")) {
                return super.shouldOverrideUrlLoading(view, request)
            }

            return handleBankIdStart(urlString, view.context)
        }

        private fun handleBankIdStart(
            urlString: String,
            activityContext: Context?
        ): Boolean {

            val appLinkIntent = Intent()
            // A repeated bankid:// request only clears the flag instead of launching the app again
            when (state.value.hasStartedBankId) {
                true -> {
                    state.update { state ->
                        state.copy(hasStartedBankId = false)
                    }
                    return true
                }

                else -> state.update { state ->
                    state.copy(hasStartedBankId = true)
                }
            }
            appLinkIntent.setPackage(LoginWebViewBottomSheetFragment.BANK_ID_PACKAGE_NAME)
            appLinkIntent.setAction(Intent.ACTION_VIEW)
            appLinkIntent.setData(Uri.parse(urlString))

            if (activityContext != null) {
                try {
                    activityContext.startActivity(appLinkIntent)
                } catch (exception: ActivityNotFoundException) {
                    state.update { state ->
                        state.copy(hasStartedBankId = false)
                    }
                }
            }
            return true
        }
    }

    /**
     * Resets to a new state built from tempLoginUrl, which drops the title, last URL and all
     * flags.
     */
    fun cleanup() {
        viewModelScope.launch {
            isLoggingIn.set(false)
            state.update {
                TempTokenState(tempCurity.tempLoginUrl())
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        cleanup()
    }

    suspend fun onLogin(code: String) {
        var started = false
        try {
            // Only the first caller turns the flag from false to true. A concurrent call returns
            // at once and leaves the state alone.
            when (isLoggingIn.compareAndSet(false, true)) {
                true -> {
                    // Marks that this call owns the flag, so the finally block below never resets
                    // the state or flag of another call's exchange.
                    started = true
                    state.update {
                        it.copy(isLoading = true, isInLoginFlow = true)
                    }
                    // Result types other than Success and Failure send nothing.
                    when (tempCurity.getTempToken(code)) {
                        is Result.Success -> _loginSuccess.send(true)
                        is Result.Failure -> _loginSuccess.send(false)
                        else -> {}
                    }
                }
                else -> return
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                LoginException(e, "CurityTempToken flow error - DO NOT IGNORE")
            )
            // Any exception is recorded to Crashlytics, and the collector still gets false.
            _loginSuccess.send(false)
        } finally {
            if (started) {
                state.update {
                    it.copy(
                        isLoading = false,
                        isInLoginFlow = false
                    )
                }
                isLoggingIn.compareAndSet(true, false)
            }
        }
    }
}
