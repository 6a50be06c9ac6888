/*
 * Two network error kinds, TIMEOUT and UNKNOWN, for callers to branch on.
 */
package se.valsanix.handla

enum class NetworkError {
    TIMEOUT,
    UNKNOWN
}
