/*
 * OkHttp interceptor that adds the stored anonymous token as a Bearer Authorization header. It
 * does this only for requests whose URL contains one of the handler's public-content fragments.
 * All other requests pass through unchanged.
 */
package se.valsanix.handla.network.anontoken

class AnonymousTokenInterceptor(private val anonTokenHandler: AnonTokenHandler) : okhttp3.Interceptor {

    companion object {
        private const val HEADER_AUTHORIZATION = "Authorization"
    }

    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {

        val endPoint = chain.request().url.toString()

        return if (!endPoint.contains(AnonTokenHandler.SYSTEM_MESSAGE_URL_TRIGGER) &&
            !endPoint.contains(AnonTokenHandler.RECALL_MESSAGE_URL_TRIGGER) &&
            !endPoint.contains(AnonTokenHandler.FORCED_LOGOUT_MESSAGE_URL_TRIGGER)) {
            chain.proceed(chain.request())
        } else {
            val requestBuilder = chain.request().newBuilder()
            val authTokenValue = anonTokenHandler.getToken()
            // With no stored token, the request is still sent, just without Authorization.
            if (authTokenValue != null) {
                requestBuilder.header(HEADER_AUTHORIZATION, "Bearer $authTokenValue")
            }
            chain.proceed(requestBuilder.build())
        }
    }
}
