/*
 * Keeps a local database of articles and article groups in step with a remote API and answers
 * lookups from it, including fuzzy matching of scanned item names to articles. Sync runs three
 * fetch-and-insert chains together. The article chain saves a JSON copy of a usable response to
 * disk and falls back to that copy when the response has no named articles or the call fails.
 * Group reads turn database rows into id-to-name maps, and title lookups pick the table by
 * shopping round type. Matching loads all articles, syncing first if the table is empty, then
 * ranks candidates by edit distance, first on singular names and then on plural names.
 */
package se.valsanix.handla.articles

import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import kotlin.math.abs
import okio.buffer
import okio.source
import se.valsanix.handla.articles.api.Api
import se.valsanix.handla.articles.api.toDbModel
import se.valsanix.handla.articles.db.Article
import se.valsanix.handla.articles.db.ArticleDao
import se.valsanix.handla.articles.db.ArticleGroup
import se.valsanix.handla.articles.db.ArticleGroupExtended
import se.valsanix.handla.scanner.api.ScanItem
import se.valsanix.handla.stores.models.ShoppingRoundType
import se.valsanix.handla.utils.file.writeFile
import timber.log.Timber

class ArticlesRepository @Inject constructor(
    private val articlesApi: ArticlesApi,
    private val articleDao: ArticleDao,
    private val moshi: Moshi,
    private val directory: File
) {

    /**
     * Completable.merge subscribes to all three chains at once, so their inserts can happen in any
     * order. It completes only when all three complete, and an error from any of them fails the
     * merged result.
     */
    fun syncArticlesAndGroups() =
        Completable.merge(
            listOf(
                syncArticles(),
                syncArticleGroups(),
                syncArticleGroupExtended()
            )
        )

    /**
     * The API result is mapped to database models and inserted as a side effect; ignoreElement
     * drops the list so callers only see completion or error.
     */
    private fun syncArticleGroupExtended() =
        articlesApi.articleGroupsExtended()
            .map { articleGroups ->
                articleGroups.articleGroups.map { it.toDbModel() }
            }
            .doOnSuccess { articleGroups ->
                articleDao.insertArticleGroupExtended(articleGroups)
            }
            .ignoreElement()

    private fun syncArticleGroups() =
        articlesApi.articleGroups()
            .map { articleGroups ->
                articleGroups.articleGroups.map { it.toDbModel() }
            }
            .doOnSuccess { articleGroups ->
                articleDao.insertArticleGroup(articleGroups)
            }
            .ignoreElement()

    /**
     * Articles with a null or blank name are dropped before anything is stored.
     */
    private fun syncArticles() =
        articlesApi.articles()
            .doOnSuccess { articles ->
                val dbArticles = articles.articles.filter { !it.name.isNullOrBlank() }.map { it.toDbModel() }
                // When no named article survives the filter, the saved file is used instead and
                // the response is not cached, so an empty response never replaces a good copy on
                // disk.
                if(dbArticles.isEmpty()) {
                    articleDao.insertArticles(getLocalArticles())
                } else {
                    // The copy is written before the insert; a failed write is only logged and
                    // does not stop the insert.
                    cacheArticles(articles)
                    articleDao.insertArticles(dbArticles)
                }
            }
            .doOnError {
                // doOnError only runs the fallback insert; the original error still reaches the
                // subscriber and fails the merged sync.
                articleDao.insertArticles(getLocalArticles())
            }
            .ignoreElement()

    private fun cacheArticles(articles: Api.Articles) {
        try {
            val file = File(directory, ARTICLES_JSON)
            val json = moshi.adapter(Api.Articles::class.java).toJson(articles)
            writeFile(file, json)
        } catch (e: Exception) {
            Timber.e("ARTICLES_ Error writing articles to file: $e")
        }
    }

    /**
     * Returns an empty list when the file is missing, cannot be parsed or parses to null; use
     * closes the source after reading.
     */
    private fun getLocalArticles(): List<Article> = try {
        val file = File(directory, ARTICLES_JSON)
        val buffer = if (file.exists()) file.source().buffer() else null
        buffer?.use { bufferedSource ->
            moshi.adapter(Api.Articles::class.java)
                .fromJson(bufferedSource)
                ?.articles
                ?.filter { !it.name.isNullOrBlank() }
                ?.map { it.toDbModel() }
                ?: emptyList()
        } ?: emptyList()
    } catch (e: Exception) {
        Timber.d("ARTICLES_ error processing articles.json ${e.message}")
        emptyList()
    }

    fun articleGroups(): Flowable<Map<Int, String>> =
        articleDao.allArticleGroups()
            .map { articleGroups ->
                articleGroups.map { articleGroup -> articleGroup.id to articleGroup.name }.toMap()
            }

    /**
     * An empty extended name falls back to the plain name, the same rule articleGroupTitle
     * applies.
     */
    fun articleGroupsExtended(): Flowable<Map<Int, String>> =
        articleDao.allArticleGroupsExtended()
            .map { articleGroups ->
                articleGroups.map { articleGroup ->
                    articleGroup.id to if(articleGroup.nameExtended.isEmpty()) { articleGroup.name } else { articleGroup.nameExtended }
                }.toMap()
            }

    suspend fun allArticleGroupsSuspend(): List<ArticleGroup> = articleDao.allArticleGroupsSuspend()

    suspend fun allArticleGroupsExtendedSuspend(): List<ArticleGroupExtended> = articleDao.allArticleGroupsExtendedSuspend()

    /**
     * Both known store types look up the group by id. A null id, no matching row or any other type
     * yields the fixed fallback title.
     */
    suspend fun articleGroupTitle(id: Int?, typeId: ShoppingRoundType?): String =
        when (typeId) {
            ShoppingRoundType.TEN_CATEGORY_STORE -> {
                articleDao
                    .allArticleGroupsSuspend()
                    .firstOrNull { articleGroup ->
                        id?.let { articleGroup.id == it } ?: false
                    }
                    ?.name ?: "inköpslistan"
            }
            ShoppingRoundType.TWENTYONE_CATEGORY_STORE -> {
                articleDao
                    .allArticleGroupsExtendedSuspend()
                    .firstOrNull { articleGroupExtended ->
                        id?.let { articleGroupExtended.id == it } ?: false
                    }
                    ?.run {
                        if(nameExtended.isEmpty()) {
                            name
                        } else {
                            nameExtended
                        }
                    } ?: "inköpslistan"
            }
            else -> {
                "inköpslistan"
            }
        }

    fun loadArticle(articleId: Int) = articleDao.loadArticle(articleId)

    /**
     * An empty table triggers a full sync followed by a second read. That second read can still be
     * empty if the sync inserted nothing.
     */
    private fun allArticles() =
        articleDao.allArticles()
            .flatMap { articles ->
                if(articles.isEmpty()) {
                    syncArticlesAndGroups()
                        .andThen(
                            articleDao.allArticles()
                        )
                } else {
                    Single.just(articles)
                }
            }

    /**
     * Duplicates by name are removed after the query, keeping the first occurrence, so the DAO's
     * sort order is preserved and fewer than limit rows may come back.
     */
    fun searchArticleSorted(query: String, limit: Int = 100): Single<List<Article>> {
        return articleDao
            .searchArticlesSorted(replaceVowels(query), limit)
            .map { articles ->
                val uniqueNames = HashSet<String>()
                articles.filter { uniqueNames.add(it.name) }
            }
    }

    /**
     * The scanned name is lowercased once here, and article names are lowercased inside the
     * matching helpers.
     */
    fun matchAndReturnArticle(scanItem: ScanItem): Single<Pair<ScanItem, Article?>> {
        return allArticles()
            .map {
                Pair(
                    scanItem,
                    matchAndReturnArticle(scanItem.name.lowercase(), it)
                )
            }
    }

    private fun findBestMatch(
        name: String,
        articles: List<Article>,
        usePlural: Boolean = false
    ): Article? {
        // Sorting is stable, so ties in distance keep the input order. The distance is recomputed
        // for each comparison, and an empty list gives null.
        return articles.sortedWith { a, b ->
            val aValue = if (usePlural) a.pluralName.lowercase() else a.name.lowercase()
            val bValue = if (usePlural) b.pluralName.lowercase() else b.name.lowercase()
            levenshteinDistance(name, aValue).compareTo(levenshteinDistance(name, bValue))
        }.firstOrNull()
    }

    /**
     * The ratio is one minus the distance over the longer length. For example, "kaffe" against
     * "kafe" has distance 1 and longer length 5, so 1 - 1/5 = 0.8, which just passes the 0.8
     * threshold.
     */
    private fun bestRatio(seq1: String, seq2: String): Double {
        val sequence1 = seq1.lowercase()
        val sequence2 = seq2.lowercase()
        return 1.0 - (levenshteinDistance(sequence1, sequence2).toDouble() / maxOf(
            seq1.length,
            seq2.length
        ).toDouble())
    }

    private fun matchAndReturnArticle(
        articleNameLowerCase: String,
        articles: List<Article>,
    ): Article? {
        // Candidates must share the first two characters and differ in length by at most one.
        // getOrNull makes a one-letter name compare its missing second character as null.
        val matchingNames = articles.filter { article ->
            val nameLowerCase = article.name.lowercase()
            articleNameLowerCase.getOrNull(0) == nameLowerCase.getOrNull(0) &&
                    articleNameLowerCase.getOrNull(1) == nameLowerCase.getOrNull(1) &&
                    abs(articleNameLowerCase.length - article.name.length) <= 1
        }
        val bestNameMatch = findBestMatch(articleNameLowerCase, matchingNames)

        if (bestNameMatch != null) {
            val ratio = bestRatio(articleNameLowerCase, bestNameMatch.name)
            // This check is applied only to the single closest candidate, so a weak best match
            // goes straight on to the plural pass.
            if (ratio >= 0.8) {
                return bestNameMatch
            }
        }

        // Articles whose plural equals the singular name are skipped because they were already
        // tried in the singular pass.
        val matchingPluralNames = articles
            .filter { it.name != it.pluralName }
            .filter { article ->
                val pluralNameLowerCase = article.pluralName.lowercase()
                articleNameLowerCase.getOrNull(0) == pluralNameLowerCase.getOrNull(0) &&
                        articleNameLowerCase.getOrNull(1) == pluralNameLowerCase.getOrNull(1) &&
                        abs(articleNameLowerCase.length - article.pluralName.length) <= 1
            }

        // The plural pass uses the same prefix, length and 0.8 ratio rules, this time applied to
        // pluralName.
        val bestPluralMatch = findBestMatch(articleNameLowerCase, matchingPluralNames, true)
        if (bestPluralMatch != null) {
            val ratio = bestRatio(articleNameLowerCase, bestPluralMatch.pluralName)
            if (ratio >= 0.8) {
                return bestPluralMatch
            }
        }
        // No match is reported as null, and the caller pairs it with the scan item.
        return null
    }

    /**
     * The function fills a dynamic-programming table where cell [i][j] is the edit cost between
     * the first i characters of otherString and the first j characters of source. Row 0 and column
     * 0 hold the cost of building from an empty string.
     */
    private fun levenshteinDistance(source: String, otherString: String): Int {
        val matrix = Array(otherString.length + 1) { IntArray(source.length + 1) }

        for (i in 1..otherString.length) {
            matrix[i][0] = matrix[i - 1][0] + 1
        }

        for (j in 1..source.length) {
            matrix[0][j] = matrix[0][j - 1] + 1
        }

        for (i in 1..otherString.length) {
            for (j in 1..source.length) {
                val cost = if (otherString[i - 1] == source[j - 1]) 0 else 1
                matrix[i][j] = minOf(
                    matrix[i - 1][j] + 1,       // Deletion
                    matrix[i][j - 1] + 1,       // Insertion
                    matrix[i - 1][j - 1] + cost // Substitution
                )
            }
        }

        // The bottom-right cell is the full distance. For example, "kaffe" and "kafe" give 1, one
        // deletion.
        return matrix[otherString.length][source.length]
    }

    companion object {
        private const val ARTICLES_JSON = "articles.json"
    }
}
