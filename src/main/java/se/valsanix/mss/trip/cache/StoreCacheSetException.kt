/*
 * An exception type that always requires both a message and an underlying cause.
 */
package se.valsanix.mss.trip.cache

class StoreCacheSetException(message: String, cause: Throwable) :
    Exception(message, cause)
