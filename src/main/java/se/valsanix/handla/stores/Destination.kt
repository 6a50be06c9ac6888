package se.valsanix.handla.stores

import kotlinx.serialization.Serializable

/**
 * Screens of the favourite-store onboarding (type-safe navigation routes). Finished is no screen:
 * it ends the onboarding.
 */
@Serializable
sealed interface Destination {
    @Serializable
    data object Start : Destination

    @Serializable
    data object Sorting : Destination

    @Serializable
    data object Success : Destination

    @Serializable
    data object Skipped : Destination

    @Serializable
    data object Finished : Destination
}
