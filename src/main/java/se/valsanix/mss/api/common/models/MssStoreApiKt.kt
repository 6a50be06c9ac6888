/*
 * Converts API store records, one at a time or as lists, into MssStore models.
 */
@file:JvmName("MssStoreApiKt")

package se.valsanix.mss.api.common.models

import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.StoreType

/**
 * Fields pass by position, and every store gets StoreType.Maxi.
 */
fun MssStoreApi.toMssStore() = MssStore(
    storeId, extendaStoreId, storeName, street, zip, city, latitude, longitude, StoreType.Maxi
)

fun List<MssStoreApi>.toMssStore() = map { it.toMssStore() }
