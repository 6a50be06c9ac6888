/*
 * Builds an in-memory Room IcaDatabase, inserts three articles and runs
 * ArticlesRepository.searchArticleSorted against it. The checks cover matches on the start of a
 * name or plural, regardless of case and accents. The network API is a proxy that throws on any
 * call, so the test fails if the search reaches the network.
 */
package se.valsanix.handla.articles

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.valsanix.handla.IcaDatabase
import se.valsanix.handla.articles.db.Article
import se.valsanix.handla.di.NetworkModule
import se.valsanix.handla.stores.openinghours.OpeningHourTypeConverter

/** The article search (the app's stored GLOB query over active articles, status 2): the start of a name or plural, any case, with or without accents. */
@RunWith(RobolectricTestRunner::class)
class ArticleSearchTest {
    @Test
    fun searchMatchesTheStartOfNamesIgnoringCaseAndAccents() {
        // Room needs the converter instance supplied here, and main-thread queries are allowed
        // because the test blocks on every result.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), IcaDatabase::class.java)
            .addTypeConverter(OpeningHourTypeConverter(NetworkModule.moshi())).allowMainThreadQueries().build()
        // Three articles with ids 1, 2 and 4, each built by article() with the same fixed fields.
        db.articleDao().insertArticles(listOf(article(1, "Gurka", "Gurkor"), article(2, "Kycklingfilé", "Kycklingfiléer"), article(4, "Tomat", "Tomater")))
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ArticlesApi::class.java)) { _, _, _ -> error("unused") } as ArticlesApi
        val repository = ArticlesRepository(api, db.articleDao(), NetworkModule.moshi(), File("."))
        // blockingGet waits for the single result, and only the names are compared.
        fun search(query: String) = repository.searchArticleSorted(query).blockingGet().map { it.name }

        assertEquals(listOf("Gurka"), search("gurk"))
        assertEquals(listOf("Gurka"), search("GÚRK"))
        // "kycklingfile" without the accent still matches Kycklingfilé.
        assertEquals(listOf("Kycklingfilé"), search("kycklingfile"))
        // "tomater" finds Tomat through its plural, Tomater.
        assertEquals(listOf("Tomat"), search("tomater"))
        // "urka" occurs inside Gurka but not at its start, so nothing matches.
        assertEquals(emptyList<String>(), search("urka"))
        db.close()
    }

    /**
     * Only the id, name and plural vary, so the names and plurals alone decide which articles
     * match.
     */
    private fun article(id: Int, name: String, plural: String) =
        Article(id, name, plural, 1, 101, null, 2, null, "", "", "", "", "", "", "", "")
}
