/*
 * Builds an id-keyed map of article groups in shopping-round order. Round ids with no matching
 * entry are skipped, and the first matching entry is used.
 */
@file:JvmName("ExternalArticleGroupKt")

package se.valsanix.mss.shoppinglists.models

internal fun List<ExternalArticleGroupProperties>.toArticleGroups(shoppingRoundArticleGroupIds: List<Int>) = shoppingRoundArticleGroupIds.mapNotNull { shoppingRoundArticleGroupId ->
    firstOrNull { shoppingRoundArticleGroupId == it.id() }?.let { ArticleGroup(it.id(), it.title()) }
}.associateBy(ArticleGroup::id)
