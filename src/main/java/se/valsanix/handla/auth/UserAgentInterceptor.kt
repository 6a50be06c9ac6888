/*
 * OkHttp interceptor that adds one fixed user-agent string to every outgoing request under two
 * header names, built again on each call.
 */
package se.valsanix.handla.auth

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UserAgentInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val userAgent = "ICA Appen 4.74.0 (Android ${Build.VERSION.RELEASE})"
        // header replaces any existing User-Agent value, while addHeader adds x-user-agent without
        // removing values already present.
        val request = chain.request()
            .newBuilder()
            .header("User-Agent", userAgent)
            .addHeader("x-user-agent", userAgent)
            .build()
        return chain.proceed(request)
    }
}
