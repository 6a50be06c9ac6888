/*
 * General offers exception that keeps the supplied message and wrapped cause.
 */
package se.valsanix.handla.mss.callback

internal class MssSlcOffersException(message: String, cause: Throwable) : Exception(message, cause)
