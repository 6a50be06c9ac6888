package se.valsanix.handla.stores

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasStateDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.valsanix.handla.IcaApp
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.SignedInSession
import se.valsanix.handla.accounts.account_v2.await
import se.valsanix.handla.accounts.account_v2.awaitText
import se.valsanix.handla.accounts.account_v2.tapText

/**
 * The start page's quick navigation and its compensation check, from MainActivity on the gateway's data:
 * the digital-ID button shows the customer's digital ID, the pay button opens card payment with the
 * customer's card (data.json: Betalkort), the favourite store's compensation check (data.json: store 1),
 * the carousel's no-nearby-store card (no location permission yet) asks for the location permissions and, with
 * them granted and GPS off, for GPS (Play services' settings resolution: the system's location settings).
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class StartPageJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<IcaApp>()

    private fun startPage(block: (ActivityScenario<MainActivity>) -> Unit) {
        SignedInSession.start()
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.awaitText("Butikens erbjudanden")
            block(it)
        }
    }

    @Test
    fun digitalIdButtonShowsTheCustomersDigitalId() = startPage {
        compose.tapText(app.getString(R.string.start_digital_id))
        compose.awaitText("Anna Andersson")
    }

    @Test
    fun payButtonOpensCardPaymentWithTheCustomersCard() = startPage {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        compose.tapText(app.getString(R.string.start_pay))
        compose.awaitText(app.getString(R.string.label_main_title))
        compose.awaitText("Betalkort")
    }

    @Test
    fun startPageShowsTheFavouriteStoresCompensationCheck() = startPage {
        compose.awaitText("Kompensation för en utebliven rabatt. Gäller vid ett köptillfälle 1/1-31/12, 2030")
    }

    @Test
    fun noNearbyStoreCardAsksForTheLocationPermissionThenForGps() {
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        startPage { scenario ->
            compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.PageRight)).onFirst().performScrollToIndex(2)
            compose.tapText(app.getString(R.string.carousel_info_no_nearby_card_action))
            var asked: List<String>? = null
            compose.await {
                scenario.onActivity { asked = shadowOf(it).lastRequestedPermission?.requestedPermissions?.toList() }
                asked != null
            }
            assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), asked)
            val granted = asked!!.toTypedArray()
            shadowOf(app).grantPermissions(*granted)
            scenario.onActivity {
                it.onRequestPermissionsResult(shadowOf(it).lastRequestedPermission.requestCode, granted, IntArray(granted.size) { PackageManager.PERMISSION_GRANTED })
            }
            // The card's dialog closed when the request went out; tapped again with the permission held, it asks for GPS.
            compose.tapText(app.getString(R.string.carousel_info_no_nearby_card_action))
            compose.await { generateSequence { shadowOf(app).nextStartedActivity }.any { it.action == Settings.ACTION_LOCATION_SOURCE_SETTINGS } }
            // GPS turned on there, at Butiken Söder (data.json: store 3, not a favourite): the carousel shows it as nearby.
            val gps = shadowOf(app.getSystemService(LocationManager::class.java))
            gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            val atSoder = Location(LocationManager.GPS_PROVIDER).apply { latitude = 59.315; longitude = 18.072 }
            compose.await {
                gps.simulateLocation(atSoder)
                compose.onAllNodesWithText("Butiken Söder", substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
            }
        }
    }

    /**
     * A customer with no favourite stores (data.json: 1002, visited stores 1 and 3) gets the onboarding with both
     * visited stores chosen; leaving only Butiken Centrum chosen and saving stores it at the gateway and shows the
     * success page, whose button goes on to the start page.
     */
    @Test
    fun onboardingSavesTheChosenVisitedStore() {
        SignedInSession.start("199002021234", "handla456")
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.await { compose.onAllNodes(hasStateDescription("Butiken Söder, Vald")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasStateDescription("Butiken Söder, Vald")).performClick()
            compose.await { compose.onAllNodes(hasStateDescription("Butiken Söder, Inte vald")).fetchSemanticsNodes().isNotEmpty() }
            compose.tapText(app.getString(R.string.save_stores))
            compose.awaitText(app.getString(R.string.favorite_stores_onboarding_success_title))
            compose.await { synchronized(LocalServers.app.data.lock) { LocalServers.app.data.userState(1002)["favoriteStores"] } == listOf(1) }
            compose.tapText(app.getString(R.string.to_store_screen))
            compose.awaitText("Butikens erbjudanden")
        }
    }
}
