package se.valsanix.handla

/**
 * Thrown when no well-formed identity could be fetched.
 * */
class FailedToFetchIdentificationException(message: String?): RuntimeException(message)
