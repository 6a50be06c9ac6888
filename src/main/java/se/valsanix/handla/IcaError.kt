/*
 * Sealed set of error kinds, each wrapping a Throwable; building any instance logs that Throwable
 * through Timber, so creating an error also records it.
 */
package se.valsanix.handla

import timber.log.Timber

sealed class IcaError(error: Throwable) {
    open val error: Throwable = error

    /**
     * The base class gets a prefixed wrapper whose cause is the given error, and init logs that
     * wrapper, while the error property returns the unwrapped original.
     */
    data class Network(override val error: Throwable) : IcaError(Throwable("Network: ", error))
    data class Http(override val error: Throwable) : IcaError(Throwable("Http: ", error))
    data class Deserialization(override val error: Throwable) : IcaError(Throwable("Deserialization: ", error))
    data class Generic(val errorMessage: String = "Something went wrong") : IcaError(IllegalStateException(errorMessage))
    data object EmptyBody : IcaError(IllegalStateException("No body when required"))

    init {
        Timber.e(error)
    }
}
