/*
 * Room access for cached opening hours: look up a single store by id, replace or clear all rows,
 * and observe the whole table as a flow.
 */
package se.valsanix.handla.stores.openinghours

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface OpeningHoursDao {

    @Query("Select * From offers_opening_hours WHERE id = :id LIMIT 1")
    suspend fun getOpeningHoursById(id: Int): CachedOpeningHour?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(openingHours: List<CachedOpeningHour>)

    @Query("DELETE FROM offers_opening_hours")
    suspend fun dropAll()

    /**
     * Clears the table before inserting, so stores absent from the new list are removed instead of
     * left stale.
     */
    suspend fun setOpeningHours(openingHours: List<CachedOpeningHour>) {
        dropAll()
        insertAll(openingHours)
    }

    /**
     * Emits the full table again whenever Room sees it change.
     */
    @Query("SELECT * FROM offers_opening_hours")
    fun getOpeningHoursFlow(): Flow<List<CachedOpeningHour>>

}
