package se.valsanix.handla.cache

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import se.valsanix.handla.cache.CustomCacheHeader.CUSTOM_CACHE_HEADER_KEY

/**
 * An application interceptor that handles custom Cache Headers
 */
class CacheHeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Requests without the custom header pass through untouched.
        if (chain.request().headers[CUSTOM_CACHE_HEADER_KEY] == null) {
            return chain.proceed(chain.request())
        }

        // Only the first value counts when the header appears more than once.
        val cacheValueString =
            chain.request().headers.values(CUSTOM_CACHE_HEADER_KEY).firstOrNull()

        // A non-numeric value gives null, so the header is still stripped but the response is left
        // unchanged.
        val maxStale = cacheValueString?.toLongOrNull()

        val modifiedRequest = chain.request().newBuilder().apply {
            // The custom header is not sent to the server
            removeHeader(CUSTOM_CACHE_HEADER_KEY)
        }.build()

        // Sending this request to server
        val originalResponse = chain.proceed(modifiedRequest)
        // If the maxStale field is provided:
        // Give the response a standard cache-control header instead of CUSTOM_CACHE_HEADER_KEY
        if (maxStale != null) {
            return originalResponse.newBuilder().apply {
                removeHeader("Cache-Control")
                removeHeader("Pragma")
                addHeader("Cache-Control", "max-age=$maxStale")
            }.build()
        }
        // Otherwise return the original response
        return originalResponse
    }
}
