/*
 * Answers 401 responses for OkHttp by re-signing the failed request with the shared Curity access
 * token, refreshing it when no other thread already has. Returning null makes OkHttp give up and
 * pass the 401 to the caller, with a New Relic breadcrumb when no token exists.
 */
package se.valsanix.handla.curity

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.HttpException
import se.valsanix.handla.newrelic.newRelicBreadcrumb
import timber.log.Timber

class CurityAuthenticator(
    private val curity: Curity
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        return try {
            // Counts this response plus each priorResponse: a first 401 gives 1 and a 401 on the
            // retried request gives 2, so only one retry is made.
            if (responseCount(response) < 2) {
                val accessToken = curity.token?.token
                    ?: return missingToken(response)
                // The token read before the lock shows whether another thread refreshed while this
                // one waited; a changed token is reused instead of refreshing again.
                synchronized(this) {
                    curity.token?.token?.run {
                        return if (accessToken != this) {
                            signedRequest(response, this)
                        } else {
                            // Blocks the OkHttp thread until the refresh finishes; a refresh error
                            // lands in the catch below.
                            val newToken = curity.refreshToken().blockingGet().token
                            signedRequest(response, newToken)
                        }
                    } ?: return missingSynchronizedToken(response)
                }
            } else {
                // Abort after second attempt
                Timber.d("Also received 401 with the new token - stop trying")
                null
            }
        } catch (e: Exception) {
            // Any failure yields null so OkHttp stops retrying; only an HttpException is logged,
            // with its status code.
            null.also {
                if (e is HttpException) Timber.e(RefreshTokenException(e.code().toString()), "Error refreshing token")
            }
        }
    }

    private fun missingToken(response: Response) = null.also {
        newRelicBreadcrumb(
            eventName = "MissingCurityAccessToken",
            identifier = this::class.java.simpleName,
            extras = mutableMapOf(
                "url" to response.request.url.toString()
            )
        )
    }

    private fun missingSynchronizedToken(response: Response) = null.also {
        newRelicBreadcrumb(
            eventName = "MissingSynchronizedCurityAccessToken",
            identifier = this::class.java.simpleName,
            extras = mutableMapOf(
                "url" to response.request.url.toString()
            )
        )
    }

    private fun responseCount(response: Response): Int {
        return generateSequence(response) { it.priorResponse }.count()
    }

    private fun signedRequest(response: Response, accessToken: String): Request {
        return response.request.newBuilder()
            .header(CurityInterceptor.HEADER_AUTHORIZATION, "Bearer $accessToken")
            .let { OkHttp3Instrumentation.build(it) }
    }
}
