/*
 * Reported to Crashlytics when OneTrust cannot be started for the customer.
 */
package se.valsanix.handla.privacy

internal class OneTrustInitializationException(message: String) : RuntimeException(message)
