/*
 * Room DAO over the articles, articleGroups and articleGroupsExtended tables. Inserts replace rows
 * with the same primary key. Reads return Flowable streams, Single or Maybe one-shots, suspend
 * lists or plain blocking values. Search queries take a ready LIKE pattern from the caller,
 * wildcards included.
 */
package se.valsanix.handla.articles.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface ArticleDao {

    @Query("""
        SELECT * FROM articleGroups 
        ORDER BY name ASC
    """)
    /**
     * Flowable emits the sorted list again each time Room sees articleGroups change, while the
     * suspend twin returns one snapshot.
     */
    fun allArticleGroups(): Flowable<List<ArticleGroup>>

    @Query("""
        SELECT * FROM articleGroups 
        ORDER BY name ASC
    """)
    suspend fun allArticleGroupsSuspend(): List<ArticleGroup>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertArticleGroup(articleGroup: List<ArticleGroup>)

    @Query("SELECT * FROM articleGroupsExtended ORDER BY name")
    fun allArticleGroupsExtended(): Flowable<List<ArticleGroupExtended>>

    @Query("SELECT * FROM articleGroupsExtended ORDER BY name")
    suspend fun allArticleGroupsExtendedSuspend(): List<ArticleGroupExtended>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertArticleGroupExtended(articleGroup: List<ArticleGroupExtended>)

    /**
     * Returns one row id per article, in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertArticles(articles: List<Article>): List<Long>

    @Query("SELECT COUNT(id) FROM articles")
    fun articleCount(): Int

    @Query("SELECT COUNT(id) FROM articleGroups")
    fun articleGroupCount(): Int

    @Query("SELECT COUNT(id) FROM articleGroupsExtended")
    fun articleExtendedGroupCount(): Int

    @Query("""
    SELECT * FROM articles 
    WHERE id = :articleId
""")
    fun loadArticleSync(articleId: Int): Article

    @Query("SELECT * FROM articles")
    fun allArticles(): Single<List<Article>>

    /**
     * Skips status -1 rows and ranks rows whose name matches ahead of those matched only by
     * pluralName, then by name.
     */
    @Query("""
    SELECT * FROM articles
    WHERE (name LIKE :query OR pluralName LIKE :query)
    AND status != -1
    ORDER BY 
        CASE WHEN name LIKE :query THEN 0 ELSE 1 END,
        name ASC
""")
    fun searchArticles(query: String): Single<List<Article>>


    @Query("""
    SELECT * FROM articles 
    WHERE (name LIKE :query OR pluralName LIKE :query)
    AND status != -1
    ORDER BY 
        CASE WHEN name LIKE :query THEN 0 ELSE 1 END,
        name ASC
    LIMIT :limit
""")
    /**
     * Same filter and ranking as searchArticles, with at most limit rows.
     */
    fun searchArticlesSorted(query: String, limit: Int): Single<List<Article>>

    @Query("""
    SELECT * FROM articles 
    WHERE id = :articleId
""")
    /**
     * Completes empty when no article has this id.
     */
    fun loadArticle(articleId: Int): Maybe<Article>
}
