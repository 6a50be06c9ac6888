/*
 * Turns a stream of location fixes into a store selection result, one fix per process call. A
 * missing or inaccurate fix starts or continues a shared timer, giving WaitingForValidLocation
 * until the timer passes its limit and UnableToFindValidLocation after that. A fix that is
 * accurate enough resets the timer, fetches stores through the injected function and decides
 * between ready to start, too close to a non-MSS store and too far. Because the timer lives in the
 * instance, successive fixes must go through the same object.
 */
package se.valsanix.mss.trip.store

import se.valsanix.mss.models.LocationServicesStatus
import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.NonMssStore
import se.valsanix.mss.models.StoreType
import se.valsanix.mss.utils.MssElapsedTime
import se.valsanix.mss.utils.MssElapsedTimeFactory
import se.valsanix.mss.utils.RealMssElapsedTimeFactory

/**
 * Each distance limit belongs to one StoreType and applies to MSS and non-MSS stores alike; a null
 * result from fetchStoresByLocation means no stores are known for that location.
 */
internal class StoreSelectionModeCalculation(
    private val elapsedTimeFactory: MssElapsedTimeFactory = RealMssElapsedTimeFactory(),
    private val nearbyStoreMaxDistanceNaraMeters: Long,
    private val nearbyStoreMaxDistanceSupermarketMeters: Long,
    private val nearbyStoreMaxDistanceKvantumMeters: Long,
    private val nearbyStoreMaxDistanceMaxiMeters: Long,
    private val maxElapsedTimeUntilUnableToFindValidLocation: Long,
    private val maxHorizontalAccuracyRadiusMeters: Long,
    private val fetchStoresByLocation: (SimpleStoreLocation) -> StoresHolder?
) {

    /**
     * Tracks the current run of unusable fixes and is null after an accurate fix, so the wait is
     * measured from the first bad fix rather than restarted on each call.
     */
    private var elapsedTimeWithNoLocation: MssElapsedTime? = null

    fun process(
        location: SimpleStoreLocation?,
        locationServicesStatus: LocationServicesStatus
    ): StoreSelectionModeCalculationResult {
        // A null location makes this expression null, which is not true, so missing and inaccurate
        // fixes take the same path; after this check location is known to be non-null.
        if (location?.isAccuracyGoodEnough() != true) {
            val elapsedTime = elapsedTimeWithNoLocation ?: elapsedTimeFactory.create().also {
                elapsedTimeWithNoLocation = it
            }
            // The comparison is strict, so an elapsed time exactly equal to the limit still yields
            // WaitingForValidLocation.
            if (elapsedTime.get() > maxElapsedTimeUntilUnableToFindValidLocation) {
                return StoreSelectionModeCalculationResult.Successful(
                    location,
                    constructDistanceData(location),
                    StoreSelectionMode.UnableToFindValidLocation(
                        isPreciseLocationGranted = locationServicesStatus is LocationServicesStatus.Precise
                    )
                )
            } else {
                return StoreSelectionModeCalculationResult.WaitingForValidLocation(
                    location,
                    constructDistanceData(location)
                )
            }
        }

        // Clearing the timer means a later bad fix starts a fresh wait instead of continuing an
        // old one.
        elapsedTimeWithNoLocation = null

        val decision = decideByLocation(location)

        when (decision) {
            // Unlike every other outcome, NoStores carries no distance data.
            Decision.NoStores -> return StoreSelectionModeCalculationResult.NoStores(location)
            is Decision.NearbyMssStore -> return StoreSelectionModeCalculationResult.Successful(
                location,
                constructDistanceData(location),
                StoreSelectionMode.ReadyToStart(
                    StoreSelectionMssStore(
                        decision.store,
                        location.distanceToAsText(decision.store)
                    )
                )
            )
            is Decision.NearbyNonMssStore -> return StoreSelectionModeCalculationResult.Successful(
                location,
                constructDistanceData(location),
                StoreSelectionMode.TooCloseToNonMssStore(
                    StoreSelectionNonMssStore(
                        decision.store,
                        location.distanceToAsText(decision.store)
                    )
                )
            )
            is Decision.TooFarFromAnyStore -> {
                return StoreSelectionModeCalculationResult.Successful(
                    location,
                    constructDistanceData(location),
                    StoreSelectionMode.TooFarFromAnyStore(
                        mssStores = decision.mssStores.map {
                            StoreSelectionMssStore(
                                it,
                                location.distanceToAsText(it)
                            )
                        },
                        nonMssStores = decision.nonMssStore?.map {
                            StoreSelectionNonMssStore(
                                it,
                                location.distanceToAsText(it)
                            )
                        }
                    )
                )
            }
        }
    }

    private fun decideByLocation(location: SimpleStoreLocation): Decision {
        val storesHolder = fetchStoresByLocation(location) ?: return Decision.NoStores

        val mssStores = storesHolder.mssStoresByLocation(location)
        val nonMssStores = storesHolder.nonMssStoresByLocation(location)

        // Only the first MSS store is tested, and it is tested before any non-MSS store. The
        // comparison is strict, so with a Kvantum limit of 200 a distance of exactly 200 does not
        // count as nearby.
        if (location.distanceTo(mssStores.first()) < mssStores.first().nearbyStoreMaxDistanceMeters()) {
            return Decision.NearbyMssStore(mssStores.first())
        }

        // A null or empty non-MSS list skips this test and falls through to TooFarFromAnyStore,
        // which then carries that same null or empty list.
        if (nonMssStores != null && nonMssStores.isNotEmpty() && location.distanceTo(nonMssStores.first()) < nonMssStores.first().nearbyStoreMaxDistanceMeters()) {
            return Decision.NearbyNonMssStore(nonMssStores.first())
        }

        return Decision.TooFarFromAnyStore(
            mssStores,
            nonMssStores
        )
    }

    private fun SimpleStoreLocation.isAccuracyGoodEnough(): Boolean {
        // Strict comparison: with a maximum radius of 50, an accuracy of 50 is rejected.
        return accuracy() < maxHorizontalAccuracyRadiusMeters
    }

    /**
     * The MSS and non-MSS mappings are identical, so a changed limit affects both kinds of store.
     */
    private fun MssStore.nearbyStoreMaxDistanceMeters(): Long =
        when (storeType) {
            StoreType.Nara -> nearbyStoreMaxDistanceNaraMeters
            StoreType.Supermarket -> nearbyStoreMaxDistanceSupermarketMeters
            StoreType.Kvantum -> nearbyStoreMaxDistanceKvantumMeters
            StoreType.Maxi -> nearbyStoreMaxDistanceMaxiMeters
        }

    private fun NonMssStore.nearbyStoreMaxDistanceMeters(): Long =
        when (storeType) {
            StoreType.Nara -> nearbyStoreMaxDistanceNaraMeters
            StoreType.Supermarket -> nearbyStoreMaxDistanceSupermarketMeters
            StoreType.Kvantum -> nearbyStoreMaxDistanceKvantumMeters
            StoreType.Maxi -> nearbyStoreMaxDistanceMaxiMeters
        }

    /**
     * Calls fetchStoresByLocation a second time, separately from decideByLocation, and uses the
     * stores in their fetched order. It returns null for a null location or when no stores are
     * found, so waiting results can carry no distance data.
     */
    private fun constructDistanceData(location: SimpleStoreLocation?): StoresDistanceData? {
        location ?: return null
        val storesHolder = fetchStoresByLocation(location) ?: return null
        return StoresDistanceData.create(
            storesHolder.mssStoresAsOrderedWhenFetched(),
            storesHolder.nonMssStoresAsOrderedWhenFetched(),
            location
        )
    }

}
