package se.valsanix.common.network

/**
 * States if we know if there is any internet connection.
 */
sealed class IsNetworkAvailable {
    /**
     * We have an internet connection.
     */
    object Yes : IsNetworkAvailable()

    /**
     * We do not have an internet connection.
     */
    object No : IsNetworkAvailable()

    /**
     * It was not possible to detect if we have an internet connection.
     */
    object Unknown : IsNetworkAvailable()

    /**
     * This prints the object's simple name, for example "Yes", instead of the default class name
     * and hash.
     */
    override fun toString() = this::class.java.simpleName
}
