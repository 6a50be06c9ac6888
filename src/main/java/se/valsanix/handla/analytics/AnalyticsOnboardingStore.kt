/*
 * Holds one store's id, account number, scope and name, plus its index within a list and that
 * list's length, for kotlinx serialization.
 */
package se.valsanix.handla.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName values fix the encoded keys, so renaming a Kotlin property leaves the serialized
 * form unchanged.
 */
@Serializable
data class AnalyticsOnboardingStore(
    @SerialName("StoreId")
    val storeId: Int,
    @SerialName("StoreAccountNumber")
    val accountNumber: String,
    @SerialName("ListLength")
    val listLength: Int,
    @SerialName("ListStoreIndex")
    val listStoreIndex: Int,
    @SerialName("StoreScope")
    val storeScope: String,
    @SerialName("StoreName")
    val storeName: String,
)
