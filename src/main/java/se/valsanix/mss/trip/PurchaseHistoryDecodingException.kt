package se.valsanix.mss.trip

/**
 * A stored purchase that could not be decoded.
 */
class PurchaseHistoryDecodingException(message: String, cause: Throwable?) : Exception(message, cause)
