/*
 * Maps store name text to StoreType, then maps StoreType to the shared CommonStoreType.
 */
@file:JvmName("StoreTypeKt")

package se.valsanix.mss.models

import se.valsanix.common.ui.models.CommonStoreType

/**
 * Matching is exact and case-sensitive, so "Nara" needs the accented text "Nära", and any other
 * text throws.
 */
internal fun String.toStoreType(): StoreType = when (this) {
    "Maxi" -> StoreType.Maxi
    "Nära" -> StoreType.Nara
    "Supermarket" -> StoreType.Supermarket
    "Kvantum" -> StoreType.Kvantum
    else -> {
        throw IllegalArgumentException("$this can't me mapped to a StoreType")
    }
}


/**
 * There is no else branch, so adding a new StoreType fails to compile here until it is mapped.
 */
internal fun StoreType.toCommonStoreType(): CommonStoreType = when (this) {
    StoreType.Maxi -> CommonStoreType.Maxi
    StoreType.Kvantum -> CommonStoreType.Kvantum
    StoreType.Supermarket -> CommonStoreType.Supermarket
    StoreType.Nara -> CommonStoreType.Nara
}
