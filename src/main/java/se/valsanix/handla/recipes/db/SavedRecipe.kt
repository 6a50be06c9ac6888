/*
 * Room entity for the savedRecipes table: a recipe id as primary key, an optional creation
 * timestamp and a state code.
 */
package se.valsanix.handla.recipes.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "savedRecipes")
data class SavedRecipe(
    @PrimaryKey
    val id: Long,

    // ISO_INSTANT formatted string
    val createdDate: String? = null,

    val state: Int = STATE_ADDED,
) {
    companion object {
        const val STATE_VALIDATED = 1
        const val STATE_ADDED = 2
    }
}
