/*
 * Tests the repository's suggestions call over the real HTTP stack against a local MockWebServer.
 * setUp starts the server and stores its /api/ URL under the ICA_API_PROD key in AppPreferences,
 * the same preferences handed to the environment provider, so repository() has to run after setUp.
 * repository() builds Moshi, environment, anonymous-token handler, OkHttp and Retrofit through
 * NetworkModule, so requests reach the mock server. One test checks that the success body is
 * unwrapped to its lists, and the other that a dropped connection becomes an IcaError.Network
 * failure.
 */
package se.valsanix.handla.shoppinglists.data.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.ICA_API_PROD
import se.valsanix.handla.IcaError
import se.valsanix.handla.di.NetworkModule
import se.valsanix.handla.network.anontoken.AnonTokenHandler
import se.valsanix.handla.shoppinglists.data.api.ShoppingListsApi
import se.valsanix.handla.shoppinglists.data.db.CommonArticleDao

@RunWith(RobolectricTestRunner::class)
class CommonArticleRepositoryTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own server and
     * request queue.
     */
    private val server = MockWebServer()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val appPrefs = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        server.start()
        // commit() writes synchronously, so the URL is stored before any test builds the
        // repository.
        appPrefs.edit().putString(ICA_API_PROD, server.url("/api/").toString()).commit()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun repository(): CommonArticleRepository {
        val moshi = NetworkModule.moshi()
        val env = NetworkModule.environmentProvider(appPrefs, ConfigStorage(context))
        val anon = AnonTokenHandler(NetworkModule.anonTokenApi(moshi, env), context.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE))
        val api = NetworkModule.retrofit(NetworkModule.okHttpClient(anon), moshi, env).create(ShoppingListsApi::class.java)
        // The suggestions call never reads the local table.
        val dao = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CommonArticleDao::class.java)) { _, _, _ -> error("unused") } as CommonArticleDao
        // Every call on the proxy DAO throws IllegalStateException("unused"), so a passing test
        // also shows that getApiSuggestions never touches the DAO.
        return CommonArticleRepository(dao, api)
    }

    @Test
    fun suggestionsAreUnwrappedToTheirLists() = runBlocking {
        // The body wraps the suggestions in a "lists" object holding one list with id s1; the test
        // expects only the ids of that inner array back.
        server.enqueue(MockResponse().setBody("""{"lists":[{"id":"s1","title":"Jul","text":"t","preamble":"p","imageUrl":"u","validFrom":"a","validTo":"b","showFeedback":true,"articles":[],"recipes":{"header":"h","recipeIds":[7]}}]}"""))

        // successOrNull()!! throws NullPointerException if the call failed, which fails the test.
        val lists = repository().getApiSuggestions().successOrNull()!!

        assertEquals(listOf("s1"), lists.map { it.id })
        // takeRequest() returns the first recorded request, so this checks that the endpoint path
        // is appended to the /api/ base.
        assertEquals("/api/shoppinglistservice/v1/suggestions/lists", server.takeRequest().path)
    }

    @Test
    fun droppedConnectionBecomesNetworkFailure() = runBlocking {
        // DISCONNECT_AT_START closes the socket before any response bytes are sent, so the call
        // fails at the transport level rather than with an HTTP status.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))

        assertTrue(repository().getApiSuggestions().failureOrNull() is IcaError.Network)
    }
}
