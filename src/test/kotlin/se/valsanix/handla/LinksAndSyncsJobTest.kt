package se.valsanix.handla

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.valsanix.handla.accounts.account_v2.await
import se.valsanix.handla.accounts.account_v2.awaitText
import se.valsanix.handla.recipes.texts
import se.valsanix.handla.shoppinglists.validatedNetwork
import se.valsanix.handla.shoppinglists.waitFor

/** App start and system jobs of a signed-in user on the local servers. */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class)
class LinksAndSyncsJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Links in, as MainActivity routes them: an http app link to a recipe opens its details, and the launcher's
     * store shortcut, which the app points at the first favourite store, opens that store's page.
     */
    @Test
    fun appLinkAndStoreShortcutOpenTheirScreens() {
        validatedNetwork()
        SignedInSession.start()
        val app = ApplicationProvider.getApplicationContext<Context>()
        val appLink = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.grocer.example/receptdetaljer?id=7002"), app, MainActivity::class.java)
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch<MainActivity>(appLink).use { s ->
            compose.await { var shown = false; s.onActivity { shown = "Koka pastan." in texts(it.window.decorView) }; shown }
            compose.await { storeShortcut(app).shortLabel.toString() == "Butiken Centrum" }
        }
        ActivityScenario.launch<MainActivity>(storeShortcut(app).intent).use { s ->
            compose.awaitText("Butiken Centrum")
            s.onActivity { assertEquals(1, it.supportFragmentManager.findFragmentByTag("StoreOffersFragment")!!.requireArguments().getInt("storeId")) }
        }
    }

    /** A mistyped recipe link (an id that is no number) is ignored once the splash hands it over; the app goes on running. */
    @Test
    fun recipeLinkWithNonNumericIdLeavesTheAppRunning() {
        SignedInSession.start()
        val app = ApplicationProvider.getApplicationContext<Context>()
        val mistyped = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.grocer.example/receptdetaljer?id=abc"), app, MainActivity::class.java)
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch<MainActivity>(mistyped).use { s ->
            repeat(40) { compose.mainClock.advanceTimeBy(100); shadowOf(Looper.getMainLooper()).idle() }
            assertEquals(Lifecycle.State.RESUMED, s.state)
        }
    }

    private fun storeShortcut(context: Context) = ShortcutManagerCompat.getDynamicShortcuts(context).single { it.id == "store" }

    /** The workers the main screen queues at start end SUCCEEDED on a validated network, the analytics upload too (its events reach the collector). */
    @Test
    fun startSyncsAndTheAnalyticsUploadSucceed() {
        validatedNetwork()
        val uploads = synchronized(LocalServers.app.data.lock) { LocalServers.app.data.list("trackingPayloads").size }
        SignedInSession.start()
        val names = listOf(
            "SyncStoresWork", "SyncUserStoresWork", "SyncCommonArticlesWork", WorkScheduler.PULL_SHOPPING_LIST_WORK_TAG,
            "SyncFavouritesWork", "SyncUserRatingsWork", "SyncOpeningHoursWork", "SyncArticleWork", "SyncAndVerifyDynamicUrls",
            "tagManagerUpload",
        )
        val workManager = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
        fun states() = names.associateWith { n -> workManager.getWorkInfosForUniqueWork(n).get().map { it.state } }
        ActivityScenario.launch(MainActivity::class.java).use {
            runCatching { waitFor { states().values.all { WorkInfo.State.SUCCEEDED in it || WorkInfo.State.FAILED in it } } }
                .onFailure { throw AssertionError(states().toString(), it) }
        }
        assertEquals(names.associateWith { true }, states().mapValues { (_, s) -> WorkInfo.State.SUCCEEDED in s && WorkInfo.State.FAILED !in s })
        assertTrue(synchronized(LocalServers.app.data.lock) { LocalServers.app.data.list("trackingPayloads").size } > uploads)
    }
}
