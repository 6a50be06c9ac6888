package se.valsanix.mss.code

/**
 * Wraps a failure from Code 128 bitmap generation, keeping the original cause.
 */
class GenerateCode128Exception(message: String, cause: Throwable) : Exception(message, cause)
