/*
 * Room entity for one row of the "articles" table. It holds the article's singular and plural
 * names, parent ids, status and four pairs of format category id and name. formatGroup picks one
 * of those category ids from a numeric store profile.
 */
package se.valsanix.handla.articles.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "articles")
data class Article(
    @PrimaryKey
    val id: Int,
    val name: String,
    val pluralName: String,
    val parentId: Int,
    val parentIdExtended: Int,
    val materializedPath: String?,
    val status: Int,
    val latestChange: String?,

    // Format-specifika kategori-IDs och namn
    val maxiFormatCategoryId: String,
    val maxiFormatCategoryName: String,

    val kvantumFormatCategoryId: String,
    val kvantumFormatCategoryName: String,

    val supermarketFormatCategoryId: String,
    val supermarketFormatCategoryName: String,

    val naraFormatCategoryId: String,
    val naraFormatCategoryName: String
) {
    // Helper för att få rätt format beroende på storeProfile
    fun formatGroup(storeProfileId: Int): String? {
        // Profile 1 maps to maxi, 2 to kvantum, 3 to supermarket and 4 to nara, each returning
        // only that format's category id; any other id, such as 0 or 5, returns null.
        return when (storeProfileId) {
            1 -> maxiFormatCategoryId
            2 -> kvantumFormatCategoryId
            3 -> supermarketFormatCategoryId
            4 -> naraFormatCategoryId
            else -> null
        }
    }
}
