package se.valsanix.mss.trip.models

/**
 * Exception for a state the trip flow cannot handle, carrying only a message.
 */
class VeryBadStateException(message: String) : Exception(message)
