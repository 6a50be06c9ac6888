package se.valsanix.mss.code

/**
 * Wraps a failure from QR code bitmap generation, keeping the original cause.
 */
class GenerateQrCodeException(message: String, cause: Throwable) : Exception(message, cause)
