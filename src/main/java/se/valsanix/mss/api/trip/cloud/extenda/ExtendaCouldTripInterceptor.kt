package se.valsanix.mss.api.trip.cloud.extenda

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import se.valsanix.mss.api.trip.cloud.extenda.token.ExtendaIdTokenProvider
import java.io.IOException

/**
 * Adds a bearer token to Extenda-bound requests.
 *
 * Any existing Authorization header is replaced with the token from
 * [tokenProvider]; when the provider returns null the header is removed.
 * Requests already marked as retries are passed through unchanged.
 *
 * A 403 with an empty body is treated as an expired token: token is refreshed once and request is retried.
 */
class ExtendaCouldTripInterceptor(
    private val tokenProvider: ExtendaIdTokenProvider,
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // A request that already carries the retry header gets no token handling and no further
        // retry, so retries cannot repeat.
        if (originalRequest.header(RETRY_HEADER) != null) {
            return chain.proceed(originalRequest)
        }
        val requestWithToken = originalRequest.addAuthHeader(tokenProvider.token())
        val response = chain.proceed(requestWithToken)
        if (!response.is403WithEmptyBodyResponse()) return response
        // The first response is closed before proceeding again, which releases its body and
        // connection.
        response.close()
        // If refresh returns null, the retry resends the token that already failed.
        val requestWithFreshToken = tokenProvider.refresh()?.let { refreshed ->
            originalRequest.addAuthHeader(refreshed)
        } ?: requestWithToken
        return chain.proceed(requestWithFreshToken.withRetryHeader())
    }

    private fun Request.addAuthHeader(token: String?): Request =
        newBuilder()
            .apply {
                // The header is removed first, so a null token leaves no stale Authorization
                // header behind.
                removeHeader(AUTHORIZATION_HEADER)
                if (token != null) {
                    header(AUTHORIZATION_HEADER, "$BEARER_PREFIX $token")
                }
            }
            .build()

    private fun Request.withRetryHeader(): Request =
        newBuilder()
            .header(RETRY_HEADER, "true")
            .build()

    /**
     * peekBody reads at most 1024 bytes without consuming the body, so a returned response stays
     * readable. A blank first 1024 bytes counts as empty.
     */
    @Throws(IOException::class)
    private fun Response.is403WithEmptyBodyResponse(): Boolean =
        code == HTTP_FORBIDDEN && peekBody(PEEK_BODY_BYTE_COUNT).string().isBlank()

    private companion object {
        private const val AUTHORIZATION_HEADER = "Authorization"
        private const val BEARER_PREFIX = "Bearer"
        private const val HTTP_FORBIDDEN = 403
        private const val RETRY_HEADER = "X-Retry"
        private const val PEEK_BODY_BYTE_COUNT = 1024L
    }
}
