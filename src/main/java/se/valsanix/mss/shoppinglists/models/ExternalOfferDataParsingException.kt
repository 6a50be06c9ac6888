/*
 * Exception with a message and a required cause, used to log offers that fail to map.
 */
package se.valsanix.mss.shoppinglists.models

class ExternalOfferDataParsingException(
    message: String,
    cause: Throwable,
) : Exception(message, cause)
