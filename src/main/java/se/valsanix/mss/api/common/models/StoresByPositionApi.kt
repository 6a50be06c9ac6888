package se.valsanix.mss.api.common.models

import kotlinx.serialization.Serializable
import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.NonMssStore
import se.valsanix.mss.models.toStoreType

/**
 * Represents a list of store information close to a position from API.
 */
@Serializable
data class StoresByPositionApi(
    val stores: List<MssStoreByPositionApi>,
    val otherStores: List<OtherStoreByPositionApi>?,
)

/**
 * storeType is derived from shortProfileName. Only MSS stores keep extendaStoreId.
 */
fun MssStoreByPositionApi.toMssStore() = MssStore(
    storeId = storeId,
    extendaStoreId = extendaStoreId,
    storeName = storeName,
    street = street,
    zip = zip,
    city = city,
    latitude = latitude,
    longitude = longitude,
    storeType = shortProfileName.toStoreType()
)

fun List<MssStoreByPositionApi>.toMssStore() = map { it.toMssStore() }

/**
 * Non-MSS stores carry hasIcaScanna but no extendaStoreId.
 */
fun OtherStoreByPositionApi.toNonMssStore() = NonMssStore(
    storeId = storeId,
    storeName = storeName,
    street = street,
    zip = zip,
    city = city,
    latitude = latitude,
    longitude = longitude,
    hasIcaScanna = hasIcaScanna,
    storeType = shortProfileName.toStoreType()
)

fun List<OtherStoreByPositionApi>.toNonMssStore() = map { it.toNonMssStore() }
