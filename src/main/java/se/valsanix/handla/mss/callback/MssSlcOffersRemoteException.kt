/*
 * Offers exception for the remote side, with message and wrapped cause.
 */
package se.valsanix.handla.mss.callback

internal class MssSlcOffersRemoteException(message: String, cause: Throwable) :
    Exception(message, cause)
