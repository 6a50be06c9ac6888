/*
 * Holds a value together with a flag saying whether it was served from cache.
 */
package se.valsanix.handla

data class Cached<T>(
    val data: T,
    val isFromCache: Boolean = false
)
