/*
 * Room row caching one recipe's user rating, keyed by recipe id; the rating may be null.
 */
package se.valsanix.handla.recipes.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = TableDefs.CACHED_RATING_SETTINGS_TABLE)
data class CachedUserRating(
    @PrimaryKey
    val recipeId: Long,
    val userRating: Int?
)
