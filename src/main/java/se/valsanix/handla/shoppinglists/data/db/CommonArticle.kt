package se.valsanix.handla.shoppinglists.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table of common articles keyed by id. Format category columns are non-null, so the API
 * converter stores absent values as empty strings.
 */
@Entity(tableName = "common_articles")
data class CommonArticle(
    @PrimaryKey
    val id: Int,
    @ColumnInfo(name = "name")
    val productName: String,
    @ColumnInfo(name = "ica_aid")
    val articleId: Int,
    @ColumnInfo(name = "ica_agid")
    val articleGroupId: Int,
    @ColumnInfo(name = "ica_agidex")
    val articleGroupIdExtended: Int,
    @ColumnInfo(name = "ica_efcmaxi")
    val formatCategoryMaxi: String,
    @ColumnInfo(name = "ica_efckvantum")
    val formatCategoryKvantum: String,
    @ColumnInfo(name = "ica_efcssm")
    val formatCategorySuperMarket: String,
    @ColumnInfo(name = "ica_efcnara")
    val formatCategoryNara: String,
)
