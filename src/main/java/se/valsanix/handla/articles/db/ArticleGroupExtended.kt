/*
 * Room row in articleGroupsExtended keyed by id; names default to empty strings and viewInMap to
 * 0, though null is allowed.
 */
package se.valsanix.handla.articles.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "articleGroupsExtended")
data class ArticleGroupExtended(
    @PrimaryKey
    val id: Int,
    val name: String = "",
    val nameExtended: String = "",
    val viewInMap: Int? = 0
)
