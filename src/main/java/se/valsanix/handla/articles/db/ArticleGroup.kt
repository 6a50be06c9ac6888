/*
 * Room row in articleGroups: a named group keyed by id, with parentId and lastSyncDate.
 */
package se.valsanix.handla.articles.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "articleGroups")
data class ArticleGroup(
    @PrimaryKey
    val id: Int,
    val name: String,
    val parentId: Int,
    val lastSyncDate: String
)
