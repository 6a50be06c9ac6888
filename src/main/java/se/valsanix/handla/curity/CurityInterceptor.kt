/*
 * Adds a Bearer Authorization header from the current Curity token to each outgoing request before
 * it proceeds; without a usable token the request is still sent unsigned.
 */
package se.valsanix.handla.curity

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Response
import se.valsanix.handla.newrelic.newRelicBreadcrumb

class CurityInterceptor(private val curity: Curity) : Interceptor {

    companion object {
        const val HEADER_AUTHORIZATION = "Authorization"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // A blank token counts as missing, so no empty Bearer header is sent and a breadcrumb
        // records the URL.
        curity.token?.token?.takeIf { it.isNotBlank() }
            ?.run { requestBuilder.header(HEADER_AUTHORIZATION, "Bearer $this") }
            ?: run {
                newRelicBreadcrumb(
                    eventName = "MissingCurityAccessToken",
                    identifier = this::class.java.simpleName,
                    extras = mutableMapOf(
                        "url" to chain.request().url.toString()
                    )
                )
            }
        val request = OkHttp3Instrumentation.build(requestBuilder)
        return chain.proceed(request)
    }
}
