/*
 * Room table linking offers to stores; each offer and store pair is stored once, with both columns
 * indexed for lookups.
 */
package se.valsanix.handla.stores.offers

import androidx.compose.runtime.Stable
import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "offer_store_mapping",
    primaryKeys = ["offerId", "storeId"],
    indices = [Index("offerId"), Index("storeId")],
)
@Stable
data class OfferStoreMapping(
    val offerId: Long,
    val storeId: Int,
)
