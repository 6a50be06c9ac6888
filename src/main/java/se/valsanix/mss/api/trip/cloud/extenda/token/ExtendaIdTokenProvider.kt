/*
 * Fetches a token from the token API and caches it behind synchronized methods, so callers run one
 * at a time. token() returns the cached value or falls through to refresh(). refresh() reuses a
 * token younger than refreshIntervalMs and otherwise calls the API, logging the outcome and
 * elapsed time.
 */
package se.valsanix.mss.api.trip.cloud.extenda.token

import se.valsanix.common.utils.Clock
import se.valsanix.common.utils.ElapsedTime
import se.valsanix.mss.analytics.logExtendaTripToken
import se.valsanix.mss.analytics.logGetExtendaTripTokenFailed
import se.valsanix.mss.analytics.logGetExtendaTripTokenSuccessful
import se.valsanix.mss.api.common.ExtendaTokenResult
import se.valsanix.mss.api.common.TokenApi
import se.valsanix.mss.api.common.printableError
import se.valsanix.mss.init.MSS_DEBUG
import se.valsanix.mss.network.TokenProvider

class ExtendaIdTokenProvider(
    private val tokenApi: TokenApi,
    private val refreshIntervalMs: Long = 60_000,
) : TokenProvider {

    private var token: String? = null
    /**
     * Uptime of the last successful fetch; the starting 0 is never compared while token is null,
     * so the first call always fetches.
     */
    private var lastSuccessfulRefreshMs: Long = 0

    @Synchronized
    @Suppress("RedundantNullableReturnType")
    override fun token(): String? = token ?: refresh()

    @Synchronized
    override fun refresh(): String? {
        // Reuse the current token if it was fetched within the refresh interval
        if (token != null && Clock.uptimeMs() - lastSuccessfulRefreshMs < refreshIntervalMs) return token

        val elapsedTime = ElapsedTime()

        // A failure sets token to null, so the next token() call goes back to the API instead of
        // returning the old value.
        return when (val result = tokenApi.extendaToken()) {
            is ExtendaTokenResult.Successful -> result.token.also {
                if (MSS_DEBUG) logExtendaTripToken(
                    correlationId = result.correlationId,
                    extendaTripToken = result.token,
                    grantAccessToken = result.grantAccessToken,
                    appAccessToken = result.appAccessToken,
                )
                logGetExtendaTripTokenSuccessful(result.correlationId, elapsedTime.get())

                // Taken after the call returns, so a 60 000 ms interval for a fetch that finishes
                // at uptime 5 000 keeps the token reused until 65 000.
                lastSuccessfulRefreshMs = Clock.uptimeMs()
                token = it
            }
            is ExtendaTokenResult.Failed -> null
                .also { logGetExtendaTripTokenFailed(result.printableError(), elapsedTime.get()) }
                .also { token = it }
        }
    }
}
