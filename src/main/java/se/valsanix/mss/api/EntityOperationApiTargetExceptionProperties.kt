/*
 * Exposes one read-only target string, which the add, edit and delete entity exceptions override.
 */
package se.valsanix.mss.api

interface EntityOperationApiTargetExceptionProperties {
    val target: String
}
