/*
 * Models the carousel entries as a closed hierarchy: info cards that carry no data, and store
 * cards that each pair a DB.Store with its StoreAvailabilityResult. Because both levels are
 * sealed, a `when` expression over them must cover every variant, so adding a card type means
 * updating each such branch.
 */
package se.valsanix.handla.stores.ui.carousel

import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.usecases.StoreAvailabilityResult

sealed interface CarouselItem {

    /**
     * Info cards shown in the carousel
     */
    sealed interface InfoCard : CarouselItem {

        /**
         * Data objects hold no state, so each info card is a single instance that compares equal
         * only to itself and prints as its own name.
         */
        data object LocationPermission : InfoCard

        data object EnableLocationService : InfoCard

        data object FindStores : InfoCard

        data object ManageSavedStores : InfoCard
    }

    /**
     * Store card showing store information
     */
    sealed class StoreCard(
        open val store: DB.Store,
        open val storeAvailability: StoreAvailabilityResult,
    ) : CarouselItem {

        /**
         * "You are here" store card
         */
        data class YouAreHere(
            override val store: DB.Store,
            override val storeAvailability: StoreAvailabilityResult,
        ) : StoreCard(store, storeAvailability)

        /**
         * Closest store card
         */
        data class Closest(
            override val store: DB.Store,
            override val storeAvailability: StoreAvailabilityResult,
        ) : StoreCard(store, storeAvailability)

        /**
         * Regular store card
         */
        data class Regular(
            override val store: DB.Store,
            override val storeAvailability: StoreAvailabilityResult,
        ) : StoreCard(store, storeAvailability)
    }
}
