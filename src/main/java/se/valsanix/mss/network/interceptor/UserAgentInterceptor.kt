/*
 * Stamps each outgoing request with the UserAgent string under both User-Agent and X-User-Agent.
 * Any values already set under those names are replaced.
 */
package se.valsanix.mss.network.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UserAgentInterceptor(private val userAgent: UserAgent) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val newRequest: Request = chain.request().newBuilder()
      .header("User-Agent", userAgent.value())
      .header("X-User-Agent", userAgent.value())
      .build()
    return chain.proceed(newRequest)
  }
}
