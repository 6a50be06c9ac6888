package se.valsanix.handla.utils

/**
 * Does no verbose logging; the given lambda is never invoked.
 */
@Suppress("UNUSED_PARAMETER")
inline fun vLog(log: () -> Unit) {
}
