/*
 * Runs the self-scan networking stack against a local MockWebServer and checks the results the API
 * gateway, the trip manager and the configuration provider produce from its replies. setUp routes
 * requests by method and path through the routes map, points the remote-config URL keys at the
 * server and wires the gateway through AppModule's provider methods in dependency order. Each test
 * registers the replies it needs, calls the code and either polls shared state with waitFor or
 * reads the captured requests. Some tests feed configuration values straight into the provider
 * instead of going through the server. tearDown cancels the shared scope and stops the server.
 */
package se.valsanix.mss

import android.graphics.Point
import android.graphics.Rect
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import okio.GzipSink
import okio.buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.trip.AddEntityResult
import se.valsanix.mss.api.trip.GetOptionalDiscountsResult
import se.valsanix.mss.api.trip.InitTripData
import se.valsanix.mss.api.trip.InitTripResult
import se.valsanix.mss.api.trip.printableError
import se.valsanix.mss.configuration.ConfigurableFeature
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.dagger.AppModule
import se.valsanix.mss.init.InternalSplunkProxyReadyToReceive
import se.valsanix.mss.init.MssCallback
import se.valsanix.mss.models.HostApp
import se.valsanix.mss.models.HostApplicationData
import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.StoreType
import se.valsanix.mss.models.discount.DiscountStatus
import se.valsanix.mss.models.receipt.MssTotals
import se.valsanix.mss.network.MssAuthentication
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.trip.TripManager
import se.valsanix.mss.trip.models.TripState

/**
 * The self-scan API is a MockWebServer; its address reaches the code through the remote-config
 * keys that MssDynamicUrlProvider reads for the production environment. The objects are built
 * through AppModule's provider methods, as the Dagger component would build them.
 */
@RunWith(RobolectricTestRunner::class)
class SelfScanApiTest {
    /**
     * One server per test instance; JUnit builds a new instance for each test, so routes and state
     * are not shared between tests.
     */
    private val server = MockWebServer()
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others started in this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * Keys are "METHOD path", for example "POST /mss/v1/mobile/trip/42"; any path without a route
     * gets a 404.
     */
    private val routes = mutableMapOf<String, MockResponse>()

    /**
     * storeId 1234 is what the init request must carry as its storeId query parameter.
     */
    private val store = MssStore(
        storeId = 1234, extendaStoreId = "E1234", storeName = "Test store", street = "Gatan 1", zip = "11122",
        city = "Stad", latitude = 59.3, longitude = 18.0, storeType = StoreType.Kvantum,
    )

    private lateinit var module: AppModule
    private lateinit var configurationProvider: ConfigurationProvider
    private lateinit var gateway: MssApiGateway

    @Before
    fun setUp() {
        // The dispatcher is installed before start so that every request is routed through the
        // map.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // encodedPath leaves out the query string, so "/trip?storeId=1234" matches the
                // "/trip" route.
                val key = "${request.method} ${request.requestUrl!!.encodedPath}"
                return routes[key] ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // Every API path used below starts with /mss/, so it resolves against this base.
        val base = server.url("/mss/").toString()
        // Both the common and the self-scan API keys for production get the server address, which
        // fits MssEnvironment.Prod passed to the module.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("mss_base_url_common_api_prod" to base, "mss_base_url_mss_api_prod" to base)
        )
        // Answers this GET with an empty 200 reply so it does not fail with a 404.
        routes["GET /mss/v1/mobile/marco"] = MockResponse().setBody("")

        // A dynamic proxy makes every call on the callback return null and do nothing.
        val callback = Proxy.newProxyInstance(
            MssCallback::class.java.classLoader, arrayOf(MssCallback::class.java)
        ) { _, _, _ -> null } as MssCallback
        // Forwards each request unchanged, so no authentication is added.
        val passThrough = Interceptor { it.proceed(it.request()) }
        module = AppModule(
            context, scope, HostApplicationData(HostApp.IcaApp, 1L), MssEnvironment.Prod,
            MssAuthentication(Authenticator.NONE, passThrough), InternalSplunkProxyReadyToReceive(), callback, null
        )
        // Each provider call takes objects built by earlier calls, so this order follows the
        // dependencies, much as the DI component would resolve them.
        configurationProvider = module.configurationProvider(context)
        val userAgentInterceptor = module.userAgentInterceptor(module.userAgent(context))
        val httpClientProvider = module.httpClientProvider(
            configurationProvider, module.mssOkHttpClientBuilderProvider(userAgentInterceptor, configurationProvider)
        )
        val apiSource = module.apiSource(configurationProvider)
        val urls = module.mssDynamicUrlProvider(module.remoteConfig(), apiSource, httpClientProvider)
        val commonApiClient = module.commonApiClient(urls, httpClientProvider)
        gateway = module.mssApiGateway(
            module.mssEnvironment(), urls, httpClientProvider, module.extendaIdTokenProvider(commonApiClient),
            userAgentInterceptor, apiSource, module.commonApi(commonApiClient), configurationProvider,
            module.zeroFrictionConfiguration(context, configurationProvider), module.mssApiNotificationFlow(),
            module.mosWalkabout(),
        )
    }

    @After
    fun tearDown() {
        // Cancelling the scope first stops background coroutines before the server they call goes
        // away.
        scope.cancel()
        server.shutdown()
    }

    /**
     * Polls condition every 20 ms and throws an IllegalStateException naming what after 10
     * seconds.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < until) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    @Test
    fun fetchedConfigurationIsApplied() {
        // Before the fetch the flag reads true, so the later false can only come from the fetched
        // reply.
        assertEquals(true, runBlocking { configurationProvider[Configuration.FeatureRequestAssistanceEnabled] })
        routes["GET /mss/v1/configuration/config"] = MockResponse().setBody(
            """[{"configurationName":"FeatureRequestAssistanceEnabled","configurationValue":"false"}]"""
        )

        // fetch() returns before the reply is applied, hence the polling that follows.
        module.configurationFetcher(gateway, configurationProvider).fetch()

        waitFor("the fetched flag") {
            !runBlocking { configurationProvider[Configuration.FeatureRequestAssistanceEnabled] }
        }
        assertTrue(server.requestCount >= 1)
    }

    @Test
    fun startsTripAndAddsScannedGs1Item() {
        // An empty items string gives an empty items array; basket always answers with trip id 42.
        routes["POST /mss/v1/mobile/trip"] = MockResponse().setBody(basket(items = ""))
        routes["POST /mss/v1/mobile/trip/42"] = MockResponse().setBody(
            basket(
                items = """{"id":7,"ean":"7310865004703","name":"Mjölk","actualUnitPrice":15.9,"extendedAmount":15.9,
                "unitType":"EA","quantity":1.0,"deleted":false,"createdTimestamp":"2026-01-02T10:00:00",
                "modifiedTimestamp":"2026-01-02T10:00:00"}"""
            )
        )
        val tripManager: TripManager = module.tripManager(
            context, gateway, configurationProvider, module.userDataProvider(context), module.networkMonitor(context),
            module.storeCache(context), module.zeroFrictionConfiguration(context, configurationProvider),
        )
        tripManager.initIfNecessary()
        // A trip can only be started once the manager reports Ready.
        waitFor("Ready") { tripManager.tripStateFlow.value is TripState.Ready }

        tripManager.initShoppingTrip(store)
        waitFor("ActiveTrip") { tripManager.tripStateFlow.value is TripState.ActiveTrip }
        // takeRequest blocks until the next recorded request; skipping to the first POST passes
        // over earlier GETs such as the configuration call.
        val initRequest = generateSequence { server.takeRequest() }.first { it.method == "POST" }
        assertEquals("1234", initRequest.requestUrl!!.queryParameter("storeId"))

        // A GS1 Data Matrix: AI 01 (GTIN-14), 17 (expiry) and 10 (batch).
        val barcodeData = module.barcodeManager(configurationProvider)
            .process(dataMatrix("010731086500470317261231" + "10LOT1"))!!
        // The GTIN-14 "07310865004703" from the Data Matrix is sent as the 13-digit
        // "7310865004703", as the check on the body shows.
        tripManager.addEntity(barcodeData)
        waitFor("the added item") {
            (tripManager.tripStateFlow.value as? TripState.ActiveTrip)?.receipt?.itemCount == 1
        }
        // The next POST after the init one is the add request, which goes to the trip id returned
        // by init.
        val addRequest = generateSequence { server.takeRequest() }.first { it.method == "POST" }
        assertEquals("/mss/v1/mobile/trip/42", addRequest.requestUrl!!.encodedPath)
        assertTrue(addRequest.body.readUtf8().contains("\"7310865004703\""))
    }

    @Test
    fun emptyForbiddenReplyToAnAddIsAnExpiredAccessToken() {
        routes["POST /mss/v1/mobile/trip/42"] = MockResponse().setResponseCode(403)

        // A 403 with an empty body.
        val result = gateway.addEntity(42, "7310865004703", "EAN_13", emptyMap())

        // An empty 403 reply is classed as an expired or wrong access token, and its printable
        // error names the empty body as the problem source.
        assertTrue(result is AddEntityResult.Failed.AccessTokenIncorrectOrExpired)
        assertEquals("ExtendaEmptyBody", (result as AddEntityResult.Failed).printableError().problemSource)
    }

    @Test
    fun connectionDroppedWhileAGzippedAddReplyIsReadIsANetworkError() {
        // The basket JSON is compressed into an in-memory buffer, which becomes the reply body.
        val gzipped = Buffer().also { GzipSink(it).buffer().use { sink -> sink.writeUtf8(basket(items = "")) } }
        // The server declares the body gzip and then drops the connection partway through it.
        routes["POST /mss/v1/mobile/trip/42"] = MockResponse().addHeader("Content-Encoding", "gzip").setBody(gzipped)
            .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY)

        val result = gateway.addEntity(42, "7310865004703", "EAN_13", emptyMap())

        // A cut reply is reported as NoResponse, not as a decoding error.
        assertEquals(NetworkError.NoResponse, (result as AddEntityResult.Failed.RequestError).networkError)
    }

    @Test
    fun bulkDiscountListedBeforeTheActiveOneCannotBeChosen() {
        // B1 is listed as Selectable and comes before B2, which is Active.
        routes["GET /mss/v1/mobile/trip/42/optionaldiscounts"] = MockResponse().setBody(
            "[${bulkDiscount("B1", "Selectable")},${bulkDiscount("B2", "Active")}]"
        )

        val result = gateway.getOptionalDiscounts(42, MssTotals(amountDue = 200f, discountAmount = 0f, discountableOrderAmount = 200f))

        // Maps each bulk discount's id to its status, so the list order does not matter to the
        // assertion.
        val statuses = (result as GetOptionalDiscountsResult.Successful).bulkDiscounts.associate { it.id to it.status }
        // Listed before the active one, B1 becomes NonSelectable, and B2 is reported as Activated.
        assertEquals(mapOf("B1" to DiscountStatus.NonSelectable, "B2" to DiscountStatus.Activated), statuses)
    }

    @Test
    fun basketItemWithUnknownUnitTypeIsAJsonDecodingFailure() {
        routes["POST /mss/v1/mobile/trip"] = MockResponse().setBody(
            basket(
                items = """{"id":7,"ean":"7310865004703","name":"Ost","actualUnitPrice":99.0,"extendedAmount":99.0,
                "unitType":"LTR","quantity":1.0,"deleted":false,"createdTimestamp":"2026-01-02T10:00:00",
                "modifiedTimestamp":"2026-01-02T10:00:00"}"""
            )
        )

        // The whole reply fails to decode because of the one item whose unit type is "LTR" instead
        // of "EA".
        val result = gateway.initTrip(InitTripData(store))

        assertEquals(NetworkError.JsonDecoding, (result as InitTripResult.Failed.RequestError).networkError)
    }

    @Test
    fun featureNeedsTheLibraryToMeetItsMinimumVersion() = runBlocking {
        // With the minimum version at Long.MAX_VALUE no library version can qualify, so the
        // enabled flag alone is not enough.
        configurationProvider.process(
            mapOf("FeatureShoppingListsEnabled" to "true", "ShoppingListsMssMinVersion" to Long.MAX_VALUE.toString())
        )
        assertEquals(false, configurationProvider.isFeatureEnabled(ConfigurableFeature.ShoppingLists))

        // Only the minimum version is sent here; the test relies on the flag set by the earlier
        // call staying in place.
        configurationProvider.process(mapOf("ShoppingListsMssMinVersion" to "0"))
        assertEquals(true, configurationProvider.isFeatureEnabled(ConfigurableFeature.ShoppingLists))
    }

    @Test
    fun decimalForAWholeNumberSettingLeavesTheOtherSettingsApplied() = runBlocking {
        // The decimal "12.5" for the whole-number timeout must not stop the other key in the same
        // map from being applied.
        configurationProvider.process(mapOf("NetworkCallTimeoutSeconds" to "12.5", "FeatureShoppingListsEnabled" to "false"))

        assertEquals(false, configurationProvider.isFeatureEnabled(ConfigurableFeature.ShoppingLists))
        // The timeout reads 10, not 12 or 12.5, so the decimal value was rejected and not rounded.
        assertEquals(10L, configurationProvider[Configuration.NetworkCallTimeoutSeconds])
    }

    /**
     * Trip id 42 and the "E1234" store id in this reply are what the later calls and routes build
     * on; items is inserted into the array as it is.
     */
    private fun basket(items: String) = """{"id":42,"pincode":"1234","storeId":"E1234","amountDue":15.9,
        "totalAmount":15.9,"discountableOrderAmount":15.9,"totalDiscount":0.0,"totalNoOfItems":1,"isAbandoned":false,
        "createdTimestamp":"2026-01-02T10:00:00","modifiedTimestamp":"2026-01-02T10:00:00","status":"Shopping",
        "selectedEntity":0,"items":[$items]}"""

    private fun bulkDiscount(id: String, status: String) = """{"discountId":"$id","name":"Mängdrabatt","description":"",
        "faceValue":50.0,"discountType":"amount","status":"$status","voucherType":"coupon"}"""

    /**
     * Builds a real Barcode from a stub source: Data Matrix format and text type, with both raw
     * and display value set to value and everything else null.
     */
    private fun dataMatrix(value: String) = Barcode(object : BarcodeSource {
        override fun getFormat() = Barcode.FORMAT_DATA_MATRIX
        override fun getValueType() = Barcode.TYPE_TEXT
        override fun getBoundingBox(): Rect? = null
        override fun getCalendarEvent(): Barcode.CalendarEvent? = null
        override fun getContactInfo(): Barcode.ContactInfo? = null
        override fun getDriverLicense(): Barcode.DriverLicense? = null
        override fun getEmail(): Barcode.Email? = null
        override fun getGeoPoint(): Barcode.GeoPoint? = null
        override fun getPhone(): Barcode.Phone? = null
        override fun getSms(): Barcode.Sms? = null
        override fun getUrl(): Barcode.UrlBookmark? = null
        override fun getWifi(): Barcode.WiFi? = null
        override fun getDisplayValue() = value
        override fun getRawValue() = value
        override fun getRawBytes(): ByteArray? = null
        override fun getCornerPoints(): Array<Point>? = null
    })
}
