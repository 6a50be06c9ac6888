/*
 * Compresses request bodies with gzip, but only when the request already has a Content-Encoding:
 * gzip header. Other requests, and requests without a body, pass through unchanged. The header is
 * kept, so it still describes the rewritten body.
 */
package se.valsanix.common.splunk.network

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

class GzipRequestInterceptor : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {

    return with(chain.request()) {
      if (this.header("Content-Encoding") != "gzip") {
        chain.proceed(this)
      } else {
        val body = body ?: return chain.proceed(this)
        val zipBody = gzip(body)

        val builder = newBuilder().method(method, zipBody)
        chain.proceed(builder.build())
      }
    }
  }

  private fun gzip(body: RequestBody): RequestBody {
    return object : RequestBody() {
      override fun contentType(): MediaType? {
        return body.contentType()
      }

      // Compressed size is not known in advance
      override fun contentLength(): Long {
        return -1
      }

      override fun writeTo(sink: BufferedSink) {
        // Closing the gzip sink through use writes the gzip trailer, and without that the
        // compressed body would be incomplete.
        GzipSink(sink).buffer().use { gzipSink ->
          body.writeTo(gzipSink)
        }
      }
    }
  }
}
