/*
 * Converts the network models into database entities with matching field names, using one
 * extension function per type. The group converters copy values straight across, and only the
 * article converter replaces missing text.
 */
package se.valsanix.handla.articles.api

import se.valsanix.handla.articles.db.Article
import se.valsanix.handla.articles.db.ArticleGroup
import se.valsanix.handla.articles.db.ArticleGroupExtended

/**
 * The database fields have the same names, so each value is mapped by name and copied
 * unchanged.
 */
fun Api.ArticleGroup.toDbModel(): ArticleGroup {
  return ArticleGroup(
    id = id,
    name = name,
    parentId = parentId,
    lastSyncDate = lastSyncDate,
  )
}

fun Api.ArticleGroupExtended.toDbModel(): ArticleGroupExtended {
  return ArticleGroupExtended(
    id = id,
    name = name,
    nameExtended = nameExtended,
    viewInMap = viewInMap,
  )
}

fun Api.Article.toDbModel(): Article {
  // Name, plural name and all eight format category fields turn null into an empty string, so a
  // null naraFormatCategoryName is stored as "". materializedPath and latestChange pass through as
  // given, so the database Article must accept null for them.
  return Article(
    id = id,
    name = name ?: "",
    pluralName = pluralName ?: "",
    parentId = parentId,
    parentIdExtended = parentIdExtended,
    materializedPath = materializedPath,
    status = status,
    latestChange = latestChange,
    maxiFormatCategoryId = maxiFormatCategoryId ?: "",
    maxiFormatCategoryName = maxiFormatCategoryName ?: "",
    kvantumFormatCategoryId = kvantumFormatCategoryId ?: "",
    kvantumFormatCategoryName = kvantumFormatCategoryName ?: "",
    supermarketFormatCategoryId = supermarketFormatCategoryId ?: "",
    supermarketFormatCategoryName = supermarketFormatCategoryName ?: "",
    naraFormatCategoryId = naraFormatCategoryId ?: "",
    naraFormatCategoryName = naraFormatCategoryName ?: "",
  )
}
