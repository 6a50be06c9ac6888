package se.valsanix.mss.api.common.models

import kotlinx.serialization.Serializable

/**
 * Represents a list of store information close to a position from API.
 */
@Serializable
data class StoresByPositionApi(
    val stores: List<MssStoreByPositionApi>,
    val otherStores: List<OtherStoreByPositionApi>?,
)
