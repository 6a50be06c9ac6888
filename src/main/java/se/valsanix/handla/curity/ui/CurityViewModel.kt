/*
 * Runs a login inside a WebView and turns its page loads into screen state. It first publishes a
 * login URL, registering the client when no URL can be built yet. The inner client then watches
 * every page: when a URL carries an authorization code, it exchanges the code and performs the
 * account login on an IO thread, then maps the outcome to a UiState. Results leave through state
 * flows, a replaying shared flow, a channel and a single live event for a screen to collect. The
 * view model's mutable fields are shared with the inner client, attach must be called for the
 * WebView to use it, and onCleared clears every Rx subscription.
 */
package se.valsanix.handla.curity.ui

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
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import retrofit2.HttpException
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.accounts.api.CustomerApi
import se.valsanix.handla.accounts.authentication.LoginException
import se.valsanix.handla.analytics.logLoginFailed
import se.valsanix.handla.analytics.logLoginStarted
import se.valsanix.handla.analytics.logLoginSucceeded
import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.auth.LoginState
import se.valsanix.handla.curity.Curity
import se.valsanix.handla.curity.LoginMethod
import se.valsanix.handla.login.LoginMethodStateHolder
import se.valsanix.handla.login.LoginWebViewBottomSheetFragment
import se.valsanix.handla.utils.SingleVoidLiveEvent
import timber.log.Timber

class CurityViewModel @Inject constructor(
    private val curity: Curity,
    private val accountRepository: AccountRepository,
    private val remoteConfig: FirebaseRemoteConfig,
    private val configStorage: ConfigStorage,
    private val loginMethodStateHolder: LoginMethodStateHolder
) : ViewModel() {
    /**
     * The repository is asked only on the first getLoginState call; later calls return the same
     * Flowable.
     */
    private val loginStateDelegate: Flowable<LoginState> by lazy { accountRepository.loginState() }
    fun getLoginState(): Flowable<LoginState> = loginStateDelegate

    var loginMethod: LoginMethod? = null
    /**
     * Read and written only by the inner client: reset when a different URL starts loading and
     * toggled in handleBankIdStart.
     */
    var hasStartedBankId: Boolean = false
    var lastUrl: String? = null

    private val disposable = CompositeDisposable()
    /**
     * Set by compareAndSet when a code is found and reset on both success and failure, so at most
     * one code exchange runs at a time.
     */
    private val isLoggingIn = AtomicBoolean(false)

    val loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isInLoginFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * With replay = 1, a collector that subscribes after a number was emitted still receives the
     * latest one.
     */
    val startPhoneCall: MutableSharedFlow<String> = MutableSharedFlow(replay = 1)

    val uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Start)
    val showDialog: SingleVoidLiveEvent = SingleVoidLiveEvent()
    val isBankIdInstalled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val title: MutableStateFlow<String?> = MutableStateFlow(null)

    val webClient = CurityWebViewClient()

    /**
     * A rendezvous channel: send suspends until a collector takes the URL, which is why sending
     * happens in a launched coroutine, and each URL reaches one collector.
     */
    private val _openWebPage = Channel<String>()
    val openWebPage = _openWebPage.receiveAsFlow()
    /**
     * Stays null until a login URL is known.
     */
    val loginUrlFlow = MutableStateFlow<String?>(null)

    fun initializeCurityLoginUrl(loginMethod: LoginMethod) {
        this.loginMethod = loginMethod
        // Loading is turned off on the registration error path below or later by onPageFinished; a
        // successful URL leaves it on until the page finishes.
        loading.value = true
        val url = curity.loginUrl(loginMethod)
        if (url != null) {
            loginUrlFlow.value = url
        } else {
            // The login URL can only be built once the client is registered. If registration
            // fails, the error is logged and shown, and loginUrlFlow keeps its value.
            disposable += curity.registerClient()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // If the URL is still null after registering, loginUrlFlow is not updated
                        // and loading stays true.
                        curity.loginUrl(loginMethod)?.let {
                            loginUrlFlow.value = it
                        }
                    },
                    {
                        Timber.d("Curity_ error ${it.message} cause: ${it.cause}")
                        FirebaseCrashlytics.getInstance().recordException(it)
                        loading.value = false
                        uiState.value = UiState.Error(ErrorType.Generic)
                    })
        }
    }

    fun updateUiState(state: UiState) {
        uiState.value = state
    }

    /**
     * Returns false when the remote config has no value for this key, as Firebase does for
     * booleans.
     */
    fun shouldUseBankIdHack(): Boolean {
        return remoteConfig.getBoolean("android_bank_id_hack")
    }

    inner class CurityWebViewClient : WebViewClientCompat() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Loading a different URL resets the flag, so the swallow-once rule in
            // handleBankIdStart restarts on each page.
            if (lastUrl != url) {
                hasStartedBankId = false
            }
            lastUrl = url

            super.onPageStarted(view, url, favicon)

            // This custom scheme is treated as the return into the app, so the title is cleared
            // and the login spinner shown.
            if (url?.startsWith("icacurity://") == true) {
                title.value = null
                loading.value = true
                isInLoginFlow.value = true
            }

            // Each started page is checked for a code; pages without one skip the login chain.
            val code = curity.extractCode(url)
            if (code != null) {
                // If a login is already running, no second login chain is started.
                if (!isLoggingIn.compareAndSet(false, true)) return
                loading.value = true
                isInLoginFlow.value = true

                loginMethod?.let { logLoginStarted(it.trackingName) }

                // Marked only for BankId and cleared again in the error handler.
                if (loginMethod is LoginMethod.BankId) {
                    loginMethodStateHolder.markUsed()
                }

                // The 30-second timeout covers both the code exchange and the account login. A
                // result of false becomes a RuntimeException; since that is not an HttpException,
                // it ends as ErrorType.Generic.
                disposable += curity
                    .login(code)
                    .flatMap {
                        accountRepository.performCurityLogin()
                    }
                    .timeout(30, TimeUnit.SECONDS)
                    .flatMapCompletable { loggedIn ->
                        if (loggedIn) {
                            Completable.complete()
                        } else {
                            Completable.error(RuntimeException())
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            loginMethod?.let { logLoginSucceeded(it.trackingName) }
                            // Loading and isInLoginFlow stay true after success; only the guard is
                            // released.
                            isLoggingIn.compareAndSet(true, false)
                        },
                        { e ->
                            uiState.value = if (e is HttpException) {
                                // Only a 403 reads the error body and revokes the token. A body
                                // that is missing or fails to parse gives a null error, so the
                                // state becomes NoAccount. Only isUnderage == true gives Underage.
                                if (e.code() == 403) {
                                    val errorResponse = e.response()?.errorBody()?.string()
                                    val error = parseErrorBody(errorResponse)

                                    revokeCurityToken()

                                    if (error?.isUnderage == true) {
                                        UiState.Error(ErrorType.Underage)
                                    } else {
                                        UiState.Error(ErrorType.NoAccount)
                                    }
                                } else {
                                    UiState.Error(ErrorType.Generic)
                                }
                            } else {
                                UiState.Error(ErrorType.Generic)
                            }
                            loginMethod?.let {
                                logLoginFailed(
                                    it.trackingName,
                                    e.message ?: "N/A"
                                )
                            }
                            // Undoes the markUsed from a BankId start.
                            loginMethodStateHolder.clearUsed()
                            isInLoginFlow.value = false

                            // Released so a later page carrying a code can start a new login.
                            isLoggingIn.compareAndSet(true, false)

                            FirebaseCrashlytics.getInstance().recordException(
                                LoginException(e, "Curity flow error - DO NOT IGNORE")
                            )
                        }
                    )
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The check against false also skips null URLs. A title containing
            // "authn/authenticate" becomes an empty string, and a blank title leaves the previous
            // one in place.
            if (url?.startsWith("icacurity://") == false) {
                view?.title?.let {
                    if (it.contains("authn/authenticate")) {
                        title.value = ""
                    } else if (it.isNotBlank()) {
                        title.value = it
                    }
                }
            }

            // The spinner stays on while a page carries a code or a login is running, so it is not
            // hidden during the code exchange.
            if (curity.extractCode(url) == null && !isLoggingIn.get()) {
                loading.value = false
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()

            // The flags are set here, but such a URL still goes to the else branch unless a later
            // prefix matches.
            if (url.startsWith("icacurity://")) {
                loading.value = true
                isInLoginFlow.value = true
            }
            return when {
                // Pages on this site are not loaded in the WebView; the URL goes to the channel,
                // and returning true cancels the load.
                url.startsWith("https://www.valsanix.se") -> {
                    viewModelScope.launch {
                        _openWebPage.send(url)
                    }
                    true
                }

                url.startsWith("bankid://") -> handleBankIdStart(url, view.context)

                url.startsWith("tel:") -> {
                    // For "tel:12345" the split gives ["tel", "12345"] and "12345" is emitted;
                    // returning true keeps the WebView from loading it.
                    url.split(":").lastOrNull()?.let {
                        startPhoneCall.tryEmit(it)
                    }
                    true
                }

                else -> super.shouldOverrideUrlLoading(view, request)
            }
        }

        private fun handleBankIdStart(url: String, context: Context?): Boolean {
            // Returning true cancels the load, so without the app the user only sees the dialog.
            if (!isBankIdInstalled.value) {
                showDialog.call()
                return true
            }

            // A repeated BankID start on the same page is swallowed once
            if (hasStartedBankId) {
                hasStartedBankId = false
                return true
            }

            // Set before launching so a second start on the same page is swallowed.
            hasStartedBankId = true

            val intent = Intent().apply {
                setPackage(LoginWebViewBottomSheetFragment.BANK_ID_PACKAGE_NAME)
                action = Intent.ACTION_VIEW
                data = Uri.parse(url)
            }
            try {
                context?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Reset when no activity can handle the intent, so the next attempt tries again;
                // true is still returned and the WebView never loads the bankid URL.
                hasStartedBankId = false
            }
            return true
        }

        /**
         * Returns null for a null body and for any body that does not decode.
         */
        private fun parseErrorBody(errorResponse: String?): CustomerApi.Api.CustomerInfoError? {
            return errorResponse?.let {
                try {
                    Json.decodeFromString<CustomerApi.Api.CustomerInfoError>(it)
                } catch (e: Exception) {
                    null
                }
            }
        }

        private fun revokeCurityToken() {
            // Errors are turned into completion, so a failed revoke does not change the error
            // state already shown.
            disposable += curity.revoke()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete()
                .subscribe()
        }
    }


    fun attach(webView: WebView) {
        // Without this the WebView uses its own client and none of the handlers above run.
        webView.webViewClient = webClient
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes in-flight chains, including a running login, and leaves the
        // CompositeDisposable usable.
        disposable.clear()
    }

}
