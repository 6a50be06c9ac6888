/*
 * Holds the request header name that CacheHeaderInterceptor turns into a response max-age, plus
 * ready-made "name: seconds" header lines.
 */
package se.valsanix.handla.cache

object CustomCacheHeader {
    const val CUSTOM_CACHE_HEADER_KEY = "Custom-Cache-Control"
    const val TWO_MINUTES = "$CUSTOM_CACHE_HEADER_KEY: 120"
    const val TEN_MINUTES = "$CUSTOM_CACHE_HEADER_KEY: 600"
    const val THIRTY_MINUTES = "$CUSTOM_CACHE_HEADER_KEY: 1800"
    const val ONE_HOUR = "$CUSTOM_CACHE_HEADER_KEY: 3600"
    const val ONE_DAY = "$CUSTOM_CACHE_HEADER_KEY: 86400"
    /**
     * The default lifetime is one hour, which is 3600 seconds.
     */
    const val DEFAULT = ONE_HOUR

}
