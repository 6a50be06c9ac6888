/*
 * OkHttp interceptor that stamps each outgoing request with one newly generated ID, sent under
 * both the correlation and the request ID headers.
 */
package se.valsanix.handla.network

import se.valsanix.mss.network.generateCorrelationId

class CorrelationIdInterceptor : okhttp3.Interceptor {

    companion object {
        private const val X_CORRELATION_ID = "X-Correlation-ID"
        private const val X_REQUEST_ID = "X-Request-ID"
    }

    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {

        val correlationId = generateCorrelationId()
        // header() replaces any existing value, so IDs set earlier by the caller are overwritten.
        val request = chain.request().newBuilder()
            .header(X_CORRELATION_ID, correlationId)
            .header(X_REQUEST_ID, correlationId)
            .build()

        return chain.proceed(request)
    }
}
