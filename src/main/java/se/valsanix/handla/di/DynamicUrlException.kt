/*
 * Unchecked exception whose constructor takes the cause before the message, the reverse of
 * RuntimeException's order.
 */
package se.valsanix.handla.di

class DynamicUrlException(
    cause: Throwable?,
    message: String?,
) : RuntimeException(message, cause)
