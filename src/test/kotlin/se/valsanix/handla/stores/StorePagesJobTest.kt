package se.valsanix.handla.stores

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.SignedInSession
import se.valsanix.handla.accounts.account_v2.await
import se.valsanix.handla.accounts.account_v2.awaitText
import se.valsanix.handla.accounts.account_v2.tapText
import se.valsanix.handla.shoppinglists.validatedNetwork
import se.valsanix.handla.stores.aboutstore.AboutStoreLoading
import se.valsanix.handla.stores.models.AboutStoreItem
import se.valsanix.handla.stores.models.Api
import se.valsanix.handla.stores.models.getPrefilledDebugStore
import se.valsanix.handla.stores.models.toAboutStoreItem
import se.valsanix.handla.stores.offers.OffersMockData
import se.valsanix.handla.stores.offers.models.StoreOfferWrapper
import se.valsanix.handla.stores.storemap.ArticleSearchAdapter
import se.valsanix.handla.stores.storemap.StoreMapActivity
import se.valsanix.handla.stores.storemap.StoreMapView

internal fun ComposeTestRule.shown(text: String) = onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

/**
 * A store's link (ica://app?screen=store) opens its store page with the gateway's offers of that store
 * (data.json: store 2, Butiken Hamnen, has offer 9001 Kycklingfilé in Kött, 9003 Pasta in Skafferi and the personal
 * discount 9101); from there the user filters them by category, or opens the store's info sheet: its phone, its
 * opening hours by weekday and its services from the gateway's store details.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class StorePagesJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun openStorePage(): ActivityScenario<MainActivity> {
        SignedInSession.start()
        compose.mainClock.autoAdvance = false
        val link = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setAction(Intent.ACTION_VIEW).setData(Uri.parse("ica://app?screen=store&storeId=2"))
        return ActivityScenario.launch<MainActivity>(link).also { compose.awaitText("Pasta") }
    }

    @Test
    fun storePageFiltersTheStoresOffersByCategory() = openStorePage().use {
        compose.tapText("3 erbjudanden")
        compose.tapText("Kött (1)")
        compose.tapText("Visa 2 erbjudanden")
        compose.await { compose.shown("Kycklingfilé") && !compose.shown("Pasta") && !compose.shown("Kaffe 20% rabatt") }
    }

    @Test
    fun storeInfoShowsOpeningHoursServicesAndContact() = openStorePage().use {
        compose.tapText("Butiksinfo")
        compose.awaitText("08-100 02")
        compose.onNodeWithContentDescription("Butikens alla öppetider").performClick()
        compose.awaitText("Måndag-Fredag")
        compose.onNodeWithContentDescription("Butikens tjänster").performClick()
        compose.awaitText("Post")
    }

    /** While the store's info is still on its way, the sheet's loading view does not say that loading failed. */
    @Test
    fun storeInfoShowsNoErrorWhileLoading() {
        compose.mainClock.autoAdvance = false
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { AboutStoreLoading() }
        compose.mainClock.advanceTimeBy(1000)
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertFalse(compose.shown(app.getString(R.string.about_store_error_title)))
    }

    /** Store details without an address give the info sheet no address row, only the phone. */
    @Test
    fun storeInfoLeavesOutAMissingAddress() {
        val details = Api.StoreDetails(2, null, "Butiken Hamnen", "08-100 00 02", null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, false)
        val contact = details.toAboutStoreItem(getPrefilledDebugStore("Butiken Hamnen", "04")).contact!!
        assertEquals(listOf(AboutStoreItem.Action.IntentType.Phone), contact.rows.map { it.action?.intentType })
    }

    /**
     * The find-an-item link (redirect=hittavara) opens store 3's map (data.json: shelves 101 and 401); searching
     * "Mjölk" and choosing it (the keyboard's Done takes the first hit) selects its shelf, the article's format group 101.
     */
    @Test
    fun storeMapFindsTheArticlesShelf() {
        validatedNetwork()
        SignedInSession.start()
        compose.mainClock.autoAdvance = false
        val app = ApplicationProvider.getApplicationContext<Application>()
        val link = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse("https://www.ica.se/appar-och-tjanster/appen-ica/?redirect=hittavara&storeid=3"))
        ActivityScenario.launch<MainActivity>(link).use {
            var map: Intent? = null
            compose.await {
                map = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == StoreMapActivity::class.java.name }
                map != null
            }
            // The article list comes with the background sync, which waits for the network.
            compose.await { WorkManager.getInstance(app).getWorkInfosForUniqueWork("SyncArticleWork").get().all { it.state == WorkInfo.State.SUCCEEDED } }
            ActivityScenario.launch<StoreMapActivity>(map!!).use { s ->
                fun <T> read(get: (StoreMapActivity) -> T): T { var v: T? = null; s.onActivity { v = get(it) }; @Suppress("UNCHECKED_CAST") return v as T }
                compose.await { read { it.requireViewById<View>(R.id.storeMap).visibility == View.VISIBLE } }
                s.onActivity { it.requireViewById<EditText>(R.id.articleSearchField).setText("Mjölk") }
                compose.await { read { (it.requireViewById<RecyclerView>(R.id.searchResult).adapter as ArticleSearchAdapter).articleSearchList.firstOrNull() is StoreMapActivity.SearchResultArticle } }
                s.onActivity { it.requireViewById<EditText>(R.id.articleSearchField).onEditorAction(EditorInfo.IME_ACTION_DONE) }
                compose.await { read { it.requireViewById<StoreMapView>(R.id.storeMap).selectedFormatGroup } == "101" }
            }
        }
    }

    /** A drag on the store map while its floors are still loading leaves the map as it is. */
    @Test
    fun storeMapIgnoresADragBeforeItsFloorsLoad() {
        val map = StoreMapView(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 300f).forEachIndexed { i, (action, y) ->
            map.dispatchTouchEvent(MotionEvent.obtain(down, down + 10L * i, action, 100f, y, 0))
        }
        assertTrue(map.floorTransformation.isIdentity)
    }

    /** The store's offer rows without expired offers list only the offers not yet used. */
    @Test
    fun storeOffersWithoutExpiredLeaveOutTheUsedOffer() {
        compose.mainClock.autoAdvance = false
        val offers = listOf(StoreOfferWrapper(OffersMockData.offerMock5), StoreOfferWrapper(OffersMockData.offerMock3.copy(isUsed = true)))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            StoreOffers(2, false, false, "Butiken Hamnen", false, offers, "", 0, {}, {}, getPrefilledDebugStore("Butiken Hamnen", "04"), { _, _ -> }, { _, _ -> })
        }
        compose.mainClock.advanceTimeBy(1000)
        assertTrue(compose.shown("Tvätt"))
        assertFalse(compose.shown("Tvättmedel, refill superduperlengthy name"))
    }
}
