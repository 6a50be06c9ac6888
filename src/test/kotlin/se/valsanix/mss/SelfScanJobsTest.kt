package se.valsanix.mss

import android.Manifest
import android.app.Application
import android.location.Location
import android.graphics.Point
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp
import se.valsanix.mss.trip.TripManager
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.ui.cart.BarcodeAnalyzer
import se.valsanix.mss.ui.cart.CartScreenViewModel
import se.valsanix.mss.ui.external.launchMssStoreSelectionScreen
import se.valsanix.mss.ui.storeselection.StoreSelectionScreenViewModel

/** Self-scan as the app opens it (its self-scan entry), against the local self-scan server of LocalServersApp. */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class)
class SelfScanJobsTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private var tripManager: TripManager? = null

    /** The server keeps a store's trip open until it is paid, so each test shops in its own store; the app's trip is reset. */
    @After
    fun resetTrip() {
        tripManager?.let { it.reset(); await { it.tripState is TripState.Ready } }
    }

    /** J57: with a position near a self-scan store, store selection names it and "Börja handla" starts a trip there. */
    @Test
    fun choosesTheNearestStoreAndStartsATrip() {
        openSelfScan().use { scenario ->
            startTrip(scenario, 57.7090, 11.9747, "Maxi Hamnstaden")
            await { LocalServers.mss.requests.any { it.method == "POST" && it.path == "/mss/v1/mobile/trip?storeId=1001" } }
            await { tripManager!!.tripState is TripState.ActiveTrip }
        }
    }

    /** Store selection after a position near [storeName]; its start button starts the trip and the cart opens. */
    private fun startTrip(scenario: ActivityScenario<MainActivity>, latitude: Double, longitude: Double, storeName: String) {
        scenario.onActivity { tripManager = it.viewModel.tripManager; feedLocation(it, latitude, longitude) }
        await { compose.onAllNodesWithText(storeName).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Börja handla").performClick()
        await { tripManager!!.tripState is TripState.ActiveTrip }
        // The cart opens with the store's bulk-discount offer, over the onboarding pager on the first trip.
        for (button in listOf("Okej", "Hoppa över")) {
            runCatching { await(300) { compose.onAllNodesWithText(button).fetchSemanticsNodes().isNotEmpty() } }
                .onSuccess { compose.onNodeWithText(button).performClick() }
        }
    }

    /** A barcode as ML Kit hands it to the cart's BarcodeAnalyzer listener, inside the scan box. */
    @Suppress("UNCHECKED_CAST")
    private fun scan(scenario: ActivityScenario<MainActivity>, value: String) {
        scenario.onActivity { activity ->
            val analyzer = await { destinationViewModel<CartScreenViewModel>(activity) }.barcodeAnalyzer
            val listener = BarcodeAnalyzer::class.java.getDeclaredField("barcodeListener").apply { isAccessible = true }
                .get(analyzer) as (Barcode, Pair<Int, Int>) -> Unit
            listener(barcode(value), 1280 to 720)
        }
    }

    private fun barcode(value: String) = Barcode(object : BarcodeSource {
        override fun getFormat() = if (value.length == 8) Barcode.FORMAT_EAN_8 else Barcode.FORMAT_EAN_13
        override fun getValueType() = Barcode.TYPE_PRODUCT
        override fun getBoundingBox() = Rect(100, 100, 300, 200)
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

    private fun openSelfScan(): ActivityScenario<MainActivity> {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The app's self-scan entry calls this with the activity it is shown in.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        launchMssStoreSelectionScreen(host)
        return ActivityScenario.launch(shadowOf(host).nextStartedActivity)
    }

    /** A position as the fused location provider hands it to store selection's location callback. */
    private fun feedLocation(activity: ComponentActivity, latitude: Double, longitude: Double) {
        val viewModel = await { destinationViewModel<StoreSelectionScreenViewModel>(activity) }
        val callback = StoreSelectionScreenViewModel::class.java.getDeclaredField("locationCallback")
            .apply { isAccessible = true }.get(viewModel) as LocationCallback
        val location = Location("fused").apply {
            this.latitude = latitude; this.longitude = longitude; accuracy = 5f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        callback.onLocationResult(LocationResult.create(listOf(location)))
    }

    /** The view model of a NavHost destination, from the view-model stores the activity's NavController keeps. */
    @Suppress("UNCHECKED_CAST", "RestrictedApi")
    private inline fun <reified T : ViewModel> destinationViewModel(activity: ComponentActivity): T? {
        val store = activity.viewModelStore
        val navStores = store.keys().map { store[it]!! }.first { it.javaClass.simpleName == "NavControllerViewModel" }
        val stores = navStores.javaClass.getDeclaredField("viewModelStores").apply { isAccessible = true }
            .get(navStores) as Map<String, ViewModelStore>
        return stores.values.flatMap { s -> s.keys().map { s[it] } }.filterIsInstance<T>().lastOrNull()
    }

    private fun <T> await(times: Int = 1000, value: () -> T?): T {
        repeat(times) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.takeIf { it != false }?.let { return it }
            Thread.sleep(10)
        }
        error("timed out")
    }
}
