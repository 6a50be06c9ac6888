/*
 * Holds either a result or a NetworkError; both fields may be null.
 */
package se.valsanix.handla

class DataWrapper<out T>(
        val data: T?,
        val error: NetworkError?
)
