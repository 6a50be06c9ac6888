/*
 * The IOException base for this package's network exceptions, keeping message and cause.
 */
package se.valsanix.mss.network

import java.io.IOException

abstract class NetworkException(message: String?, cause: Throwable?) : IOException(message, cause)
