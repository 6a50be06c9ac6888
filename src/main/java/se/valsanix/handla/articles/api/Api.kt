/*
 * Holds the data shapes for article and article-group payloads. Each list wrapper carries one kind
 * of item, and the extension mappers in this package turn each item into its database counterpart.
 */
package se.valsanix.handla.articles.api

object Api {
  data class Articles(val articles: List<Article>)

  /**
   * Unlike the group models, most text fields here are nullable and have no defaults, so the
   * mapper decides which nulls become empty strings.
   */
  data class Article(
    val id: Int,
    val name: String?,
    val pluralName: String?,
    val parentId: Int,
    val parentIdExtended: Int,
    val materializedPath: String?,
    val status: Int,
    val latestChange: String?,
    val maxiFormatCategoryId: String?,
    val maxiFormatCategoryName: String?,
    val kvantumFormatCategoryId: String?,
    val kvantumFormatCategoryName: String?,
    val supermarketFormatCategoryId: String?,
    val supermarketFormatCategoryName: String?,
    val naraFormatCategoryId: String?,
    val naraFormatCategoryName: String?,
  )

  data class ArticleGroups(val articleGroups: List<ArticleGroup>)

  /**
   * Every field has a default, so a caller may leave any field out and get 0 or an empty string in
   * its place.
   */
  data class ArticleGroup(
    val id: Int = 0,
    val name: String = "",
    val parentId: Int = 0,
    val lastSyncDate: String = "",
  )

  data class ArticleGroupsExtended(val articleGroups: List<ArticleGroupExtended>)

  data class ArticleGroupExtended(
    val id: Int = 0,
    val name: String = "",
    val nameExtended: String = "",
    val viewInMap: Int = 0,
  )
}
