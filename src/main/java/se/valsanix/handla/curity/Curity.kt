/*
 * Handles the OAuth client and user session against the authorization server. It registers a
 * client dynamically with fixed registration credentials, builds the authorize URL with PKCE,
 * extracts the code from the redirect, exchanges it for tokens, and refreshes and revokes them.
 * Client credentials and tokens are kept in memory and mirrored to private shared preferences,
 * which init reads back. The expected order is registerClient, loginUrl, extractCode, then login.
 * A second loginUrl call before login replaces the verifier that login sends. refreshToken allows
 * at most one successful refresh per 60 seconds, and a 400 response logs the user out.
 */
package se.valsanix.handla.curity

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.util.NetworkFailure
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import retrofit2.HttpException
import se.valsanix.handla.IcaApp
import se.valsanix.handla.login.LoginMethodStateHolder
import se.valsanix.handla.newrelic.newRelicBreadcrumb
import timber.log.Timber

class Curity(
    private val context: Context,
    private val api: CurityApi,
    private val baseUrl: String,
    private val dcrClientId: String,
    private val dcrClientSecret: String,
    private val loginMethodStateHolder: LoginMethodStateHolder
) {
    companion object {
        private const val KEY_CLIENT_ID = "clientId"
        private const val KEY_CLIENT_SECRET = "clientSecret"
        private const val KEY_CLIENT_SCOPE = "scope"
        private const val KEY_ACCESS_TOKEN = "accessToken"
        private const val KEY_REFRESH_TOKEN = "refreshToken"
        private const val KEY_SCOPE_TOKEN = "scopeToken"

        // Client
        private const val CLIENT_SCOPES = "icaappen openid"
        private const val PROMPT_VALUE = "login"
        private const val CODE_PARAM = "code"
        private const val LOGIN_REDIRECT_URI = "icacurity://app"
        private const val REDIRECT_SCHEME = "icacurity"
        private const val REDIRECT_HOST = "app"

        // User token
        private const val USER_TOKEN_GRANT_TYPE = "authorization_code"
        private const val USER_TOKEN_REFRESH_GRANT_TYPE = "refresh_token"
        private const val USER_TOKEN_RESPONSE_TYPE = "token"

        // Registration token
        private const val DCR_GRANT_TYPE = "client_credentials"
        private const val DCR_SCOPE = "dcr"
        private const val DCR_RESPONSE_TYPE = "token"

        // Dynamic client registration
        private const val DCR_SOFTWARE_ID = "dcr-ica-app-template"

        const val CURITY_PREFS = "curity"
    }

    /**
     * Holds the client credentials and the three token strings under the KEY_ constants.
     */
    private val preferences = context.getSharedPreferences(CURITY_PREFS, Context.MODE_PRIVATE)

    /**
     * Null means not registered. registerClient then performs a registration, and login and
     * refreshToken return ClientNotRegisteredException.
     */
    var client: Client? = null

    /**
     * Volatile, so a token set by a refresh on one thread is seen by readers on other threads; the
     * setter also writes through to preferences.
     */
    @Volatile
    var token: Token? = null
        get() = field
        private set(value) {
            field = value
            // On API level 29 or lower with BankID login, the token is kept only in memory and the
            // stored values are not updated, including when the token is set to null.
            if (Build.VERSION.SDK_INT <= 29 && loginMethodStateHolder.isLoggedInWithBankId) return
            // apply writes asynchronously, and putting null removes a key, so a null token erases
            // all three stored strings.
            preferences
                .edit()
                .putString(KEY_ACCESS_TOKEN, value?.token)
                .putString(KEY_REFRESH_TOKEN, value?.refresh)
                .putString(KEY_SCOPE_TOKEN, value?.scope)
                .apply()
        }

    /**
     * Set by the latest loginUrl call. login sends codeVerifier. All three are cleared when
     * deriving them fails or when the login request is disposed.
     */
    private var codeVerifier: String? = null
    private var codeVerifierChallenge: String? = null
    private var codeVerifierChallengeMethod: String? = null

    init {
        // All three client values must be present to restore a client; otherwise client stays
        // null.
        val secret = preferences.getString(KEY_CLIENT_SECRET, null)
        val clientId = preferences.getString(KEY_CLIENT_ID, null)
        val scope = preferences.getString(KEY_CLIENT_SCOPE, null)

        if (clientId != null && secret != null && scope != null) {
            client =
                Client(
                    clientId = clientId,
                    clientSecret = secret,
                    scope = scope
                )
        } else {
            newRelicBreadcrumb("MissingCurityClient", this::class.java.simpleName + " - init")
        }

        val accessToken = preferences.getString(KEY_ACCESS_TOKEN, null)
        val refreshToken = preferences.getString(KEY_REFRESH_TOKEN, null)
        val scopeToken = preferences.getString(KEY_SCOPE_TOKEN, null)

        // The token is restored only when all three strings exist. Assigning through the setter
        // writes the same values back to preferences.
        if (accessToken != null && refreshToken != null && scopeToken != null) {
            token =
                Token(
                    token = accessToken,
                    refresh = refreshToken,
                    scope = scopeToken
                )
            // A blank access token is still restored and is only reported.
            if (accessToken.isBlank()) newRelicBreadcrumb("BlankCurityAccessToken", this::class.java.simpleName + " - init")
        }
    }

    val isRegistered: Boolean
        get() = client != null

    /**
     * Kept in memory only, so a new instance can refresh at once. elapsedRealtime is unaffected by
     * wall-clock changes.
     */
    private var elapsedRealtimeLastSuccessfulUserTokenRefresh: Long? = null

    /**
     * Completes at once when a client exists. Otherwise it fetches a client-credentials token with
     * the dcr scope, sends the registration with that token as a bearer token, and stores the
     * returned client.
     */
    fun registerClient(): Completable =
        if (client != null) {
            Completable.complete()
        } else {
            api
                .registrationToken(
                    clientId = dcrClientId,
                    clientSecret = dcrClientSecret,
                    grantType = DCR_GRANT_TYPE,
                    scope = DCR_SCOPE,
                    responseType = DCR_RESPONSE_TYPE
                )
                .flatMap { registrationToken ->
                    api
                        .registerClient(
                            registrationToken = "Bearer ${registrationToken.token}",
                            dcrBody = DCRBody(DCR_SOFTWARE_ID)
                        )
                        .map { dcrResponse ->
                            Client(
                                clientId = dcrResponse.clientId,
                                clientSecret = dcrResponse.clientSecret,
                                scope = dcrResponse.scope
                            )
                        }
                }.doOnSuccess { client: Client ->
                    this@Curity.client = client
                    // commit writes synchronously before the Completable completes, so the
                    // credentials are on disk when subscribers continue.
                    preferences
                        .edit()
                        .putString(KEY_CLIENT_SECRET, client.clientSecret)
                        .putString(KEY_CLIENT_ID, client.clientId)
                        .putString(KEY_CLIENT_SCOPE, client.scope)
                        .commit()
                }.ignoreElement()
        }

    /**
     * Returns null when no client is registered or baseUrl does not parse as an HTTP URL. Each
     * call regenerates the PKCE values, nonce and state; nonce and state are not stored by this
     * class.
     */
    fun loginUrl(loginMethod: LoginMethod? = null): String? {
        val client = client ?: return null
        if (baseUrl.toHttpUrlOrNull() == null) return null
        try {
            codeVerifier = CodeVerifier.randomCodeVerifier()
            codeVerifierChallengeMethod = CodeVerifier.challengeMethod()
            codeVerifierChallenge = CodeVerifier.deriveChallenge(codeVerifier!!)
        } catch (e: IllegalStateException) {
            Timber.w(e, "Not able to perform PKCE encoding!")
            // The URL is then built without code_challenge, and login passes a null codeVerifier.
            resetCodeVerifier()
        }

        // Used as the _cb parameter and as the fallback value for nonce and state.
        val cacheBuster = System.currentTimeMillis().toString()
        val nonce = try {
            CodeVerifier.randomCodeVerifier()
        } catch (e: IllegalStateException) {
            cacheBuster
        }
        val state = try {
            CodeVerifier.randomCodeVerifier()
        } catch (e: IllegalStateException) {
            cacheBuster
        }
        // Non-null here because the same parse succeeded above.
        val authorizeBuilder = baseUrl.toHttpUrlOrNull()!!.newBuilder()
            .addEncodedPathSegments("oauth/v2/authorize")
            .apply {
                // The parameter is added only when the flag is true, so its value is always
                // "true".
                if (loginMethod is LoginMethod.BankId && loginMethod.autoStartBankId) {
                    addEncodedQueryParameter("autostartbankid", loginMethod.autoStartBankId.toString())
                }
            }
            .addEncodedQueryParameter("client_id", client.clientId)
            .addEncodedQueryParameter("scope", CLIENT_SCOPES)
            .addEncodedQueryParameter("response_type", "code")
            .addEncodedQueryParameter("prompt", PROMPT_VALUE)
            .addEncodedQueryParameter("redirect_uri", LOGIN_REDIRECT_URI)
            .addEncodedQueryParameter("max_age", "0")
            .addEncodedQueryParameter("state", state)
            .addEncodedQueryParameter("nonce", nonce)
            .addEncodedQueryParameter("_cb", cacheBuster)

        // Add code_challenge only if PKCE html query param computation was successful
        codeVerifierChallenge?.let {
            // Challenge and method are added together, so the server receives S256 or plain
            // matching how the challenge was derived.
            authorizeBuilder.addEncodedQueryParameter("code_challenge", codeVerifierChallenge)
            authorizeBuilder.addEncodedQueryParameter("code_challenge_method", codeVerifierChallengeMethod)
        }

        // With a null loginMethod the value is null, and OkHttp adds acr as a bare name without
        // "=".
        authorizeBuilder.addEncodedQueryParameter("acr", loginMethod?.acr)

        return authorizeBuilder.build().toString()
    }

    private fun resetCodeVerifier() {
        codeVerifier = null
        codeVerifierChallenge = null
        codeVerifierChallengeMethod = null
    }

    fun extractCode(returnUrl: String?): String? = extractCode(returnUrl?.let(Uri::parse))

    private fun extractCode(uri: Uri?): String? =
        if (uri != null && uri.scheme == REDIRECT_SCHEME && uri.host == REDIRECT_HOST && uri.queryParameterNames.contains(
                CODE_PARAM
            )
        ) {
            // If the parameter is repeated, the first value is returned.
            uri.getQueryParameter(CODE_PARAM)
        } else {
            null
        }

    /**
     * Exchanges the code for tokens using the client credentials and the verifier from the latest
     * loginUrl, so the two calls must pair. The verifier survives success and error and is cleared
     * only on dispose. Without a client this returns an error Single instead of throwing.
     */
    fun login(code: String): Single<Token> =
        client?.let { client ->
            Timber.d("AUTH_ME: fetching token incl RT")
            // The arguments, including codeVerifier, are read when login is called, not when the
            // Single is subscribed.
            api
                .userToken(
                    code = code,
                    clientId = client.clientId,
                    secret = client.clientSecret,
                    grantType = USER_TOKEN_GRANT_TYPE,
                    scope = client.scope,
                    responseType = USER_TOKEN_RESPONSE_TYPE,
                    codeVerifier = codeVerifier,
                    redirectUri = LOGIN_REDIRECT_URI
                ).map { userToken: UserToken ->
                    Token(userToken.accessToken, userToken.refreshToken, userToken.scope)
                }.doOnSuccess { token: Token ->
                    this@Curity.token = token
                }.doOnDispose {
                    // No longer possible to resume PKCE flow, so reset
                    resetCodeVerifier()
                }
        } ?: Single.error(ClientNotRegisteredException())

    @Suppress("TooGenericExceptionCaught")
    fun refreshToken(): Single<Token> =
        Single.defer {
            // defer re-reads token, client and the rate limit on every subscription, so retries
            // see the current state.
            val token = token
            if (token == null) {
                newRelicBreadcrumb("NullCurityTokenObject", this::class.java.simpleName + " - refreshToken")
                return@defer Single.error(MissingTokenException())
            }
            val client = client
            if (client == null) {
                newRelicBreadcrumb("MissingCurityClient", this::class.java.simpleName + " - refreshToken")
                return@defer Single.error(ClientNotRegisteredException())
            }
            val lastRefresh = elapsedRealtimeLastSuccessfulUserTokenRefresh
            // Example: last success at 100000 ms and now 130000 ms gives 30000 < 60000, so the
            // call fails with the rate-limit error; at 160000 ms it proceeds.
            if (lastRefresh != null && SystemClock.elapsedRealtime() - lastRefresh < TimeUnit.SECONDS.toMillis(60)) {
                return@defer Single.error(CurityUserTokenRefreshRateLimitException())
            }
            // Wall-clock start time, reported with a failure.
            val startTime = System.currentTimeMillis()
            return@defer api
                .refreshUserToken(
                    refreshToken = token.refresh,
                    clientId = client.clientId,
                    secret = client.clientSecret,
                    grantType = USER_TOKEN_REFRESH_GRANT_TYPE,
                    scope = token.scope,
                    responseType = USER_TOKEN_RESPONSE_TYPE,
                    redirectUri = LOGIN_REDIRECT_URI
                ).map { userToken ->
                    Token(userToken.accessToken, userToken.refreshToken, userToken.scope)
                }.doOnSuccess {
                    // Set only on success, so failed attempts do not start the 60-second window.
                    elapsedRealtimeLastSuccessfulUserTokenRefresh = SystemClock.elapsedRealtime()
                    this@Curity.token = it
                }.doOnError { error: Throwable ->
                    handleForceRefreshError(error, startTime)
                }
        }

    /**
     * Side effects only: it runs inside doOnError, so the original error still reaches the
     * subscriber.
     */
    private fun handleForceRefreshError(error: Throwable, startTime: Long) {
        var errorToUse: Exception
        // Only the status code is reported to New Relic
        var logoutAndRestartIfSessionExpired = false
        if (error is HttpException) {
            // 400 is the only status that triggers logout; 401 and other codes are only reported.
            if (error.code() == 400) {
                newRelicBreadcrumb("CurityRefresh400", this::class.java.simpleName + " - handleForceRefreshError")
                errorToUse = Exception("Code: 400 calling refresh token")
                logoutAndRestartIfSessionExpired = true
            } else if (error.code() == 401) {
                newRelicBreadcrumb("CurityRefresh401", this::class.java.simpleName + " - handleForceRefreshError")
                errorToUse = Exception("Code: 401 calling refresh token")
            } else {
                newRelicBreadcrumb("CurityRefresh${error.code()}", this::class.java.simpleName + " - handleForceRefreshError")
                errorToUse = Exception("Code: ${error.code()} calling refresh token")
            }
        } else {
            errorToUse = Exception("Error ($error calling refresh token")
        }
        // The URL and method are fixed strings used for reporting; the duration runs from
        // startTime to now.
        NewRelic.noticeNetworkFailure(
            "https://auth.example/oauth/v2/token",
            "POST",
            startTime,
            System.currentTimeMillis(),
            NetworkFailure.exceptionToNetworkFailure(errorToUse)
        )
        // The application context is cast to IcaApp, and logout(false) runs after the failure is
        // reported.
        if (logoutAndRestartIfSessionExpired) {
            newRelicBreadcrumb("CurityLogoutAndRestartApp", this::class.java.simpleName + " - handleForceRefreshError")
            (context.applicationContext as IcaApp).logout(false)
        }
    }

    /**
     * Resets the rate limit, then completes without a request if there is no client or token. The
     * token is cleared only after the server confirms; on error it stays in memory and
     * preferences.
     */
    fun revoke(): Completable {
        // Runs when revoke is called, not on subscription, so the limit is reset even if the
        // Completable is never subscribed.
        elapsedRealtimeLastSuccessfulUserTokenRefresh = null
        val client = client
        if (client == null) return Completable.complete()
        val token = token ?: return Completable.complete()
        return api
            .revoke(
                clientId = client.clientId,
                secret = client.clientSecret,
                token = token.token
            ).doOnComplete {
                this@Curity.token = null
            }
    }
}
