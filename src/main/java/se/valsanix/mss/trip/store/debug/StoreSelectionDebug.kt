/*
 * Builds the MSS and non-MSS store lists offered for store selection in debug builds, returned as
 * a Deferred computed on the IO dispatcher. The source is picked in priority order: the walkabout
 * source when its configuration flag is set, then locally mocked stores when that flag is set,
 * otherwise activated MSS stores from the API paired with this class's fixed non-MSS list. Every
 * successful result sorts both lists by storeId ascending.
 */
package se.valsanix.mss.trip.store.debug

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.common.ActivatedMssStoresResult
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.debug.MosWalkabout
import se.valsanix.mss.debug.debugMockedStores
import se.valsanix.mss.init.MSS_DEBUG
import se.valsanix.mss.models.NonMssStore
import se.valsanix.mss.models.StoreType

class StoreSelectionDebug(
    private val apiGateway: MssApiGateway,
    private val configurationProvider: ConfigurationProvider,
    private val mosWalkabout: MosWalkabout,
) {
    // Non-MSS stores listed alongside the activated MSS stores from the API
    private val mockedNonMssStores = listOf(
        NonMssStore(
            storeId = 15243,
            storeName = "ICA Kvantum Mall of Scandinavia",
            street = "Evenemangsgatan 6",
            zip = "16979",
            city = "Solna",
            latitude = 59.369750,
            longitude = 18.005480,
            hasIcaScanna = true,
            storeType = StoreType.Kvantum,
        ),

        NonMssStore(
            storeId = 1332,
            storeName = "ICA N\u00e4ra Furuviks",
            street = "R\u00e5sundav\u00e4gen 115",
            zip = "16950",
            city = "Solna",
            latitude = 59.365110,
            longitude = 17.994420,
            hasIcaScanna = false,
            storeType = StoreType.Nara,
        ),
    )

    /**
     * withContext waits for its async child to finish, so the Deferred is already complete when
     * the caller receives it.
     */
    suspend fun availableDebugStoresAsync(): Deferred<AvailableDebugStoresResult> =
        withContext(Dispatchers.IO) {
            async {
                // Outside debug builds no source is consulted and the result is Failed.
                if (!MSS_DEBUG) return@async AvailableDebugStoresResult.Failed

                // A null walkabout result becomes two empty lists, so this branch yields
                // Successful with nothing in it rather than Failed.
                if (configurationProvider.get(Configuration.DebugMosWalkabout))
                    (mosWalkabout.mosWalkaboutStoresAsync().await() ?: Pair(emptyList(), emptyList()))
                        .let { (mssStores, nonMssStores) ->
                            return@async AvailableDebugStoresResult.Successful(
                                mssStores.sortedBy { it.storeId },
                                nonMssStores.sortedBy { it.storeId },
                            )
                        }

                // Checked only when the walkabout flag is off, since that branch always returns.
                if (configurationProvider.get(Configuration.DebugMockStores)) {
                    debugMockedStores().let { (mssStores, nonMssStores) ->
                        return@async AvailableDebugStoresResult.Successful(
                            mssStores.sortedBy { it.storeId },
                            nonMssStores.sortedBy { it.storeId },
                        )
                    }
                }

                // Any API result other than Successful gives Failed.
                apiGateway.activatedMssStores().let { result ->
                    if (result !is ActivatedMssStoresResult.Successful) {
                        return@async AvailableDebugStoresResult.Failed
                    }

                    // Only the MSS side comes from the API; the non-MSS side is always the two
                    // stores defined above.
                    return@async AvailableDebugStoresResult.Successful(
                        result.stores.sortedBy { it.storeId },
                        mockedNonMssStores.sortedBy { it.storeId },
                    )
                }
            }
        }
}
