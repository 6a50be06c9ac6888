package se.valsanix.handla.recipes.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * order is an SQL keyword, so queries must backtick that column.
 */
@Entity(tableName = "categories")
data class RecipeCategory(
    @PrimaryKey val id: Int,
    val title: String?,
    val totalNumberOfRecipes: Int,
    val isWeeklyMix: Boolean,
    @ColumnInfo("order") val orderIndex: Int
)
