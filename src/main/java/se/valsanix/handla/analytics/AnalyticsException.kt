/*
 * Unchecked exception whose constructor requires both a message and a cause.
 */
package se.valsanix.handla.analytics

class AnalyticsException(message: String, parent: Throwable) : RuntimeException(message, parent)
