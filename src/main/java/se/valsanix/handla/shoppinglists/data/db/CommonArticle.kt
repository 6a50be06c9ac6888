/*
 * Room entity for one row of the common_articles table, with each property stored under a
 * lowercase column name and id as the primary key.
 */
package se.valsanix.handla.shoppinglists.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * All four format category fields are non-null Strings, so a missing value must be turned into a
 * string before a row is built.
 */
@Entity(tableName = "common_articles")
data class CommonArticle(
    @PrimaryKey
    val id: Int,
    @ColumnInfo(name = "productname")
    val productName: String,
    @ColumnInfo(name = "articleid")
    val articleId: Int,
    @ColumnInfo(name = "articlegroupid")
    val articleGroupId: Int,
    @ColumnInfo(name = "articlegroupidextended")
    val articleGroupIdExtended: Int,
    @ColumnInfo(name = "formatcategorymaxi")
    val formatCategoryMaxi: String,
    @ColumnInfo(name = "formatcategorykvantum")
    val formatCategoryKvantum: String,
    @ColumnInfo(name = "formatcategorysupermarket")
    val formatCategorySuperMarket: String,
    @ColumnInfo(name = "formatcategorynara")
    val formatCategoryNara: String,
)
