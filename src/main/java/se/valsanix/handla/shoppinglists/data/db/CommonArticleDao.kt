/*
 * Room DAO for common_articles that bulk-inserts rows, streams every row and deletes them all.
 */
package se.valsanix.handla.shoppinglists.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Observable

@Dao
interface CommonArticleDao {

    /**
     * A row whose id is already stored is overwritten rather than causing a conflict error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(articles: List<CommonArticle>)

    /**
     * Room emits the full list again whenever the table changes.
     */
    @Query("SELECT * FROM common_articles")
    fun listAll(): Observable<List<CommonArticle>>

    @Query("DELETE FROM common_articles")
    fun dropAll()
}
