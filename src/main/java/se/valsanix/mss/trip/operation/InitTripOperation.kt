/*
 * Starts a trip for a store through the gateway and turns the API outcome into this package's own
 * result type. A successful start caches the store and then returns the receipt. Most failures
 * become a System failure, while the abandoned-trip, ongoing-trip, stop and network cases keep
 * their own outcomes. An ongoing trip in the same store can still become a success if a feature
 * flag allows fetching the trip list and picking the matching receipt.
 */
package se.valsanix.mss.trip.operation

import kotlinx.coroutines.runBlocking
import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.trip.GetTripsResult
import se.valsanix.mss.api.trip.InitTripData
import se.valsanix.mss.api.trip.InitTripResult
import se.valsanix.mss.api.trip.printableError
import se.valsanix.mss.configuration.ConfigurableFeature
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.trip.cache.StoreCache

class InitTripOperation(
    private val mssApiGateway: MssApiGateway,
    private val configurationProvider: ConfigurationProvider,
    private val storeCache: StoreCache
) {

    /**
     * execute is not a suspend function and holds its caller at the cache write through
     * runBlocking, so a caller on a coroutine thread waits until set completes.
     */
    fun execute(store: MssStore): InitTripOperationResult = when (val result = mssApiGateway.initTrip(InitTripData(store))) {
        is InitTripResult.Successful -> {
            // The cache is written only after a successful start, so a failed attempt leaves the
            // previously cached store in place.
            runBlocking { storeCache.set(store) }
            InitTripOperationResult.Successful(result.receipt)
        }
        is InitTripResult.Failed -> {
            // The error is built once and handed to whichever outcome the inner when picks.
            val printableError = result.printableError()
            when (result) {
                is InitTripResult.Failed.MalformedReceipt -> InitTripOperationResult.Failed.System(printableError)
                is InitTripResult.Failed.StoreIdMissingInRequest -> InitTripOperationResult.Failed.System(printableError)
                is InitTripResult.Failed.StoreIdMalformedOrNotFound -> InitTripOperationResult.Failed.System(printableError)
                is InitTripResult.Failed.StoreNotFound -> InitTripOperationResult.Failed.System(printableError)
                is InitTripResult.Failed.AccessTokenIncorrectOrExpired -> InitTripOperationResult.Failed.System(printableError)
                is InitTripResult.Failed.AbandonedTripInCurrentStore -> InitTripOperationResult.Failed.AbandonedTripInCurrentStore(printableError)
                is InitTripResult.Failed.AbandonedTripsInOtherStores -> InitTripOperationResult.Failed.AbandonedTripsInOtherStores(printableError)
                is InitTripResult.Failed.OngoingTripInCurrentStore -> {
                    // Recovery returns null when the flag is off, getTrips fails or no receipt
                    // matches, and that null falls back to the OngoingTripInCurrentStore failure;
                    // this success path does not write the store to the cache.
                    recoverReceiptForOngoingTripInCurrentStore(store.extendaStoreId)?.let {
                        InitTripOperationResult.Successful(it)
                    } ?: InitTripOperationResult.Failed.OngoingTripInCurrentStore(printableError)
                }
                is InitTripResult.Failed.SystemStop -> InitTripOperationResult.SystemStop(printableError)
                is InitTripResult.Failed.UnhandledSystemError -> InitTripOperationResult.Failed.System(printableError)
                is InitTripResult.Failed.RequestError -> {
                    // Responses that arrived but could not be used count as system failures, while
                    // no response or an unknown error count as network failures.
                    when (result.networkError) {
                        is NetworkError.BadResponse,
                        NetworkError.JsonDecoding,
                        NetworkError.MissingBody -> InitTripOperationResult.Failed.System(printableError)
                        NetworkError.NoResponse,
                        NetworkError.Unknown -> InitTripOperationResult.Failed.Network(printableError)
                    }
                }
            }
        }
    }

    private fun recoverReceiptForOngoingTripInCurrentStore(extendaStoreId: String): MssReceipt? {
        if (!configurationProvider
            .isFeatureEnabledBlocking(ConfigurableFeature.RecoverReceiptForOngoingTripInCurrentStore)
        ) return null

        // Receipts must match both the store id and Shopping status, and the newest by id wins:
        // with matching ids 3 and 7, receipt 7 is returned.
        return when (val receiptsResult = mssApiGateway.getTrips()) {
            is GetTripsResult.Failed -> null
            is GetTripsResult.Successful -> receiptsResult.receipts.sortedByDescending { it.id }.firstOrNull { receipt ->
                receipt.extendaStoreId == extendaStoreId && receipt.status == MssReceipt.Status.Shopping
            }
        }
    }
}
