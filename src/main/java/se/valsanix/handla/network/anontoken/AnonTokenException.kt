/*
 * Unchecked exception built only to report anonymous-token failures to Crashlytics.
 */
package se.valsanix.handla.network.anontoken

class AnonTokenException(message: String) : RuntimeException(message)
