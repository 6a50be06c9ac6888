/*
 * Room access for the offer and store link table. Inserts replace rows with the same key pair, and
 * rows can be cleared wholesale, removed by offer, or read as distinct store ids.
 */
package se.valsanix.handla.stores.offers

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface OfferStoreMappingDao {
    /**
     * An existing row with the same offerId and storeId is overwritten, so inserting duplicates
     * does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(mappings: List<OfferStoreMapping>)

    @Query("DELETE FROM offer_store_mapping")
    suspend fun deleteAll()

    @Query("DELETE FROM offer_store_mapping WHERE offerId IN (:offerIds)")
    suspend fun deleteOfferIds(offerIds: List<Long>)

    @Query("SELECT DISTINCT storeId FROM offer_store_mapping WHERE offerId IN (:offerIds)")
    suspend fun getStoreIdsForOffers(offerIds: List<Long>): List<Int>
}
