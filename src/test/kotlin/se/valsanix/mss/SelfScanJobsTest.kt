package se.valsanix.mss

import android.Manifest
import android.app.Application
import android.location.Location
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
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp
import se.valsanix.mss.ui.external.launchMssStoreSelectionScreen
import se.valsanix.mss.ui.storeselection.StoreSelectionScreenViewModel

/** Self-scan as the app opens it (its self-scan entry), against the local self-scan server of LocalServersApp. */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class)
class SelfScanJobsTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** J57: with a position near a self-scan store, store selection names it and "Börja handla" starts a trip there. */
    @Test
    fun choosesTheNearestStoreAndStartsATrip() {
        openSelfScan().use { scenario ->
            scenario.onActivity { feedLocation(it, 57.7090, 11.9747) }
            await { compose.onAllNodesWithText("Maxi Hamnstaden").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Börja handla").performClick()
            await { LocalServers.mss.requests.any { it.method == "POST" && it.path == "/mss/v1/mobile/trip?storeId=1001" } }
        }
    }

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

    private fun <T> await(value: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.takeIf { it != false }?.let { return it }
            Thread.sleep(10)
        }
        error("timed out")
    }
}
