/*
 * Records each HTTP call with logNetworkRequest when the LogNetworkRequestEnabled configuration is
 * on. Each record holds the correlation id, method, URL parts and elapsed time, plus either the
 * status code or the thrown exception. The flag is read again on every call, so changing it
 * affects the next request.
 */
package se.valsanix.mss.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import se.valsanix.common.utils.ElapsedTime
import se.valsanix.mss.analytics.logNetworkRequest
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.network.XCorrelationID

class LoggingInterceptor(private val configurationProvider: ConfigurationProvider) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val isLogNetworkRequestEnabled = configurationProvider.getBlocking(Configuration.LogNetworkRequestEnabled)

    if (!isLogNetworkRequestEnabled) {
      return chain.proceed(chain.request())
    }

    val elapsedTime = ElapsedTime()

    val request = chain.request()
    // Requests without the correlation header are logged with NA.
    val correlationId = request.header(XCorrelationID) ?: "NA"
    val method = request.method
    val url = request.url
    val host = url.host
    val path = url.encodedPath

    val response = try {
      chain.proceed(request)
    } catch (e: Exception) {
      logWhenException(correlationId, method, url.toString(), host, path, elapsedTime.get(), e)
      // The exception is rethrown after logging, so callers still see the failure.
      throw e
    }
    logWhenResponse(correlationId, method, url.toString(), host, path, elapsedTime.get(), response.code)
    return response
  }

  private fun logWhenResponse(
    correlationId: String,
    method: String,
    url: String,
    host: String,
    path: String,
    elapsedTimeMs: Long,
    code: Int
  ) {
    // Only 2xx codes count as success, so a 304 or a 404 is logged as failed along with its code.
    logNetworkRequest(correlationId, code in 200..299, method, url, host, path, elapsedTimeMs, code, null)
  }

  private fun logWhenException(
    correlationId: String,
    method: String,
    url: String,
    host: String,
    path: String,
    elapsedTimeMs: Long,
    exception: Exception
  ) {
    logNetworkRequest(correlationId, false, method, url, host, path, elapsedTimeMs, null, exception)
  }
}
