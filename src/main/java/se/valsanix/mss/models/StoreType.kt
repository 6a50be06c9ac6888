/*
 * Defines a closed, serializable set of four store kinds, each a singleton object, so a when over
 * StoreType can be exhaustive.
 */
package se.valsanix.mss.models

import kotlinx.serialization.Serializable

@Serializable
sealed class StoreType {
    @Serializable
    data object Maxi : StoreType()

    @Serializable
    data object Nara : StoreType()

    @Serializable
    data object Supermarket : StoreType()

    @Serializable
    data object Kvantum : StoreType()
}
