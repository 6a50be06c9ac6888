/*
 * Looks up a store by id, trying the store cache first and falling back to the MSS API gateway. It
 * turns the outcome into a GetStoreOperationResult. Every path logs an analytics event with the
 * time since execute began. On failure, not-found and no-stores keep their own kinds. Unhandled
 * system errors and malformed responses become System, and missing or unknown responses become
 * Network.
 */
package se.valsanix.mss.trip.operation

import kotlinx.coroutines.runBlocking
import se.valsanix.common.utils.ElapsedTime
import se.valsanix.mss.analytics.logGetMssStore
import se.valsanix.mss.analytics.logGetMssStoreFailed
import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.common.GetMssStoreResult
import se.valsanix.mss.api.common.printableError
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.trip.cache.StoreCache
import timber.log.Timber

class GetStoreOperation(
    private val mssApiGateway: MssApiGateway,
    private val storeCache: StoreCache,
) {

    fun execute(storeId: Int): GetStoreOperationResult {
        // Started before the cache lookup, so the logged durations include cache time as well as
        // any network time.
        val elapsedTime = ElapsedTime()

        // runBlocking blocks the calling thread until the suspending cache read finishes; null is
        // a miss and falls through to the gateway.
        val storeFromCache = runBlocking { storeCache.get(storeId) }
        storeFromCache?.let {
            logGetMssStore(
                storeId = it.storeId,
                fromCache = true,
                elapsedTimeMs = elapsedTime.get()
            )
            // Returns from execute itself, not just the let lambda, so a cache hit never reaches
            // the gateway.
            return GetStoreOperationResult.Successful(it)
        }

        // Called synchronously; this code does not write the fetched store back into storeCache.
        val getMssStoreResult = mssApiGateway.getMssStore(storeId)
        Timber.d("ActivatedMssStoresResult - $getMssStoreResult")

        return when (getMssStoreResult) {
            is GetMssStoreResult.Successful -> {
                logGetMssStore(
                    storeId = getMssStoreResult.store.storeId,
                    fromCache = false,
                    elapsedTimeMs = elapsedTime.get()
                )

                GetStoreOperationResult.Successful(store = getMssStoreResult.store)
            }

            is GetMssStoreResult.Failed -> {
                // Computed once and shared by the failure log and the returned result.
                val printableError = getMssStoreResult.printableError()
                logGetMssStoreFailed(
                    storeIdAsString = storeId.toString(),
                    reason = printableError,
                    elapsedTimeMs = elapsedTime.get()
                )

                when (getMssStoreResult) {
                    is GetMssStoreResult.Failed.NotFound ->
                        GetStoreOperationResult.Failed.NotFound(printableError = getMssStoreResult.printableError())
                    is GetMssStoreResult.Failed.NoStores ->
                        GetStoreOperationResult.Failed.NoStores(printableError = printableError)
                    is GetMssStoreResult.Failed.UnhandledSystemError ->
                        GetStoreOperationResult.Failed.System(printableError = printableError)
                    is GetMssStoreResult.Failed.RequestError -> {
                        // Exhaustive over the network error kinds; for example JsonDecoding yields
                        // System while NoResponse yields Network.
                        when (getMssStoreResult.networkError) {
                            is NetworkError.BadResponse,
                            NetworkError.JsonDecoding,
                            NetworkError.MissingBody,
                            -> GetStoreOperationResult.Failed.System(printableError = printableError)
                            NetworkError.NoResponse,
                            NetworkError.Unknown,
                            -> GetStoreOperationResult.Failed.Network(printableError = printableError)
                        }
                    }
                }
            }
        }
    }
}
