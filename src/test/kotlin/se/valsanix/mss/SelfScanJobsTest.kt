package se.valsanix.mss

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.location.Location
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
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
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import se.valsanix.handla.IcaApp
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.SignedInSession
import se.valsanix.handla.shoppinglists.serverRows
import se.valsanix.handla.shoppinglists.validatedNetwork
import se.valsanix.mss.init.MssInit
import se.valsanix.mss.trip.TripManager
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.ui.bulkdiscount.gamificationbar.BulkDiscountGamificationBarEvent
import se.valsanix.mss.ui.cart.BarcodeAnalyzer
import se.valsanix.mss.ui.cart.CartScreenViewModel
import se.valsanix.mss.ui.external.launchMssStoreSelectionScreen
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.ui.payment.PayexInterface
import se.valsanix.mss.ui.storeselection.StoreSelectionScreenViewModel

/**
 * Self-scan as the app opens it (its self-scan entry), against the local self-scan server of LocalServersApp. Self-scan
 * keeps one state per process (MssInit starts it once), so the tests run in name order: the first trip is the one that
 * shows the onboarding pager.
 */
@RunWith(AndroidJUnit4::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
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

    /** With a position near a self-scan store, store selection names it and "Börja handla" starts a trip there. */
    @Test
    fun choosesTheNearestStoreAndStartsATrip() {
        openSelfScan().use { scenario ->
            startTrip(scenario, 57.7090, 11.9747, "Maxi Hamnstaden")
            await { serverRequests().any { it.method == "POST" && it.path == "/mss/v1/mobile/trip?storeId=1001" } }
            await { tripManager!!.tripState is TripState.ActiveTrip }
        }
    }

    /** A scanned barcode is priced by the server from its articles and shows as a line in the cart, with the amount to pay. */
    @Test
    fun scansAnItemIntoTheCart() {
        openSelfScan().use { scenario ->
            startTrip(scenario, 59.3105, 18.0640, "Kvantum Södermalm")
            scan(scenario, "7310000002021")
            awaitText("Rågbröd 500 g")
            awaitText("1 x 29.90")
            awaitText("Betala 29.9 kr")
            assertTrue(serverRequests().any { it.method == "POST" && it.body.contains("\"7310000002021\"") })
        }
    }

    /** The checkout QR is scanned, the items confirmed, the payment page pays, and the confirmation shows the exit code. */
    @Test
    fun paysAtCheckoutAndGetsTheExitCode() {
        openSelfScan().use { scenario ->
            startTrip(scenario, 59.8586, 17.6389, "Supermarket Fyrislund")
            scan(scenario, "7310000003035")
            payAtCheckout(scenario, "Betala 54.9 kr", "EXIT-1003-1")
            awaitText("Tack för ditt köp!")
            awaitText("Utgångskod")
            // The exit code (drawn as a code image under its heading) and the total are the server's, after it was paid.
            awaitText("1 vara")
            awaitText("54.9 kr")
            assertTrue(serverRequests().any { it.method == "POST" && it.path.matches(Regex("/mss/v1/payment/\\d+/confirm")) })
            // "Visa kvitto" opens the server's receipt of this purchase.
            select("Visa kvitto")
            awaitText("Bryggkaffe 450 g", substring = true)
        }
    }

    /** The bulk-discount bar's progress click opens the discount's details; Back closes them, and the cart takes scans again. */
    @Test
    fun closesTheDiscountDetailsWithBack() {
        openSelfScan().use { scenario ->
            startTrip(scenario, 63.8258, 20.2630, "Kvantum Ersboda")
            scan(scenario, "7310000002021")
            scenario.onActivity { activity ->
                val bar = await { destinationViewModel<CartScreenViewModel>(activity) }.bulkDiscountGamificationBarViewModelDelegate
                bar.onEvent(BulkDiscountGamificationBarEvent.OnBulkDiscountProgressClick(await { bar.bulkDiscountWithPurchaseRequirement }))
            }
            val details = hasContentDescription("Information, du har en", substring = true)
            await { compose.onAllNodes(details).fetchSemanticsNodes().isNotEmpty() }
            compose.waitForIdle()
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            await { compose.onAllNodes(details).fetchSemanticsNodes().isEmpty() }
            scan(scenario, "7310000001017")
            awaitText("Mellanmjölk 1,5 l")
        }
    }

    /** In a zero-friction store a tap on a cart line opens its plus/minus; plus makes it two, in the server's trip too. */
    @Test
    fun raisesALinesQuantityWithPlus() {
        openSelfScan().use { scenario ->
            startTrip(scenario, 56.0465, 12.6945, "Maxi Helsingborg")
            scan(scenario, "7310000002021")
            select("Rågbröd 500 g")
            // The line's buttons: delete (the only one labelled), minus, plus.
            val buttons = compose.onAllNodes(hasClickAction())
            val delete = await {
                buttons.fetchSemanticsNodes().indexOfLast { SemanticsProperties.ContentDescription in it.config && "Ta bort vara" in it.config[SemanticsProperties.ContentDescription] }
                    .takeIf { it >= 0 }
            }
            buttons[delete + 2].performSemanticsAction(SemanticsActions.OnClick)
            // The line counts two (expanded "2 x 29.90", collapsed "2 st"), and so does the amount to pay.
            await { compose.onAllNodes(hasText("2 x 29.90") or hasText("2 st")).fetchSemanticsNodes().isNotEmpty() }
            awaitText("Betala 59.8 kr")
            val trip = Json.parseToJsonElement(URL(LocalServers.mss.apiBaseUrl + "v1/mobile/trips").readText()).jsonArray
                .single { it.jsonObject["storeId"]!!.jsonPrimitive.content == "5115" }
            assertEquals(2.0, trip.jsonObject["items"]!!.jsonArray.single().jsonObject["quantity"]!!.jsonPrimitive.double, 0.0)
        }
    }

    /** A customer the server has not onboarded gets the onboarding pager on the first trip; leaving it marks them onboarded there. */
    @Test
    fun beginsTheFirstTripWithTheOnboardingPager() {
        openSelfScan().use { scenario ->
            scenario.onActivity { tripManager = it.viewModel.tripManager; feedLocation(it, 59.6099, 16.5448) }
            awaitText("Maxi Västerås")
            compose.onNodeWithText("Börja handla").performClick()
            awaitText("Skanna varorna medan du handlar.")
            tap("Hoppa över")
            await { serverRequests().any { it.method == "POST" && it.path == "/mss/v1/onboarding" && it.body.contains("true") } }
        }
    }

    /** After a scan, the bulk-discount bar tells how much is left to the store's discount (its minimum less the cart's amount). */
    @Test
    fun showsHowMuchIsLeftToTheBulkDiscount() {
        openSelfScan().use { scenario ->
            startTrip(scenario, 59.2741, 15.2066, "Kvantum Örebro")
            scan(scenario, "7310000002021")
            awaitText(String.format(app.resources.configuration.locales[0], "%.2f kr kvar till rabatten", 300f - 29.9f))
        }
    }

    /**
     * The signed-in customer's shopping list (the gateway's "Veckohandling") shows in the cart's list tab, and a tap
     * opens it with its items.
     */
    @Test
    fun showsTheCustomersShoppingListInTheCart() {
        validatedNetwork()
        SignedInSession.start()
        startSelfScanWithThisApp()
        openSelfScan().use { scenario ->
            startTrip(scenario, 67.8558, 20.2253, "Maxi Kiruna")
            select("Inköpslista")
            awaitText("Veckohandling")
            select("Veckohandling")
            // A row of the server's list (earlier tests add rows and check some, so which ones show varies).
            await { serverRows("Veckohandling").any { row -> compose.onAllNodesWithText(row.toString()).fetchSemanticsNodes().isNotEmpty() } }
        }
    }

    /** In a zero-friction store with no bulk discount, the cart opens with the store's self-scan offer from the app's gateway. */
    @Test
    fun showsTheStoresOffersInTheCart() {
        SignedInSession.start()
        startSelfScanWithThisApp()
        openSelfScan().use { scenario ->
            startTrip(scenario, 57.6348, 18.2948, "Kvantum Visby", closeOffer = false)
            awaitText("Kanelbullar. Gotlandsbageriet. 6 st. 2 för 45 kr.", substring = true)
        }
    }

    /** The cart's close button asks whether to cancel the purchase; "Ja, avbryt" aborts it and contact staff takes over. */
    @Test
    fun cancelsThePurchaseAndIsSentToStaff() {
        openSelfScan().use { scenario ->
            startTrip(scenario, 60.6749, 17.1413, "Supermarket Gävle")
            scan(scenario, "7310000001017")
            compose.onAllNodes(hasContentDescription("Avbryt")).onFirst().performClick()
            awaitText("Avbryt köp")
            stepClock()
            tap("Ja, avbryt")
            awaitTextStepping("Personalen hjälper dig att avsluta köpet.")
            assertTrue(tripManager!!.tripState is TripState.PurchaseAborted)
            leaveContactStaff(scenario)
        }
    }

    /** Over the bulk discount's minimum, its offer (with its expiry date) and then the bonus are offered before paying; the chosen discount is activated on the server. */
    @Test
    fun choosesDiscountsAndBonusesBeforePaying() {
        openSelfScan().use { scenario ->
            startTrip(scenario, 57.7826, 14.1618, "Maxi Jönköping")
            scan(scenario, "7310000008085")
            scan(scenario, "7310000003035")
            tap("Betala 353.9 kr")
            awaitText("Skanna för att betala")
            scan(scenario, "EXIT-1009-1")
            tap("Ja")
            awaitText("Gäller t.o.m.", substring = true)
            select("50 kr rabatt")
            await { serverRequests().any { it.method == "POST" && it.path.endsWith("/optionaldiscounts/BULK-50/activate") } }
            select("Använd och fortsätt")
            awaitText("Bonuscheck 100 kr")
        }
    }

    /** A paid purchase is listed in purchase history under its store, and opens the server's receipt. */
    @Test
    fun listsThePaidPurchaseInHistory() {
        openSelfScan().use { scenario ->
            startTrip(scenario, 59.3793, 13.5036, "Kvantum Karlstad")
            scan(scenario, "7310000001017")
            payAtCheckout(scenario, "Betala 17.9 kr", "EXIT-1010-1")
            awaitText("Tack för ditt köp!")
        }
        val history = Intent(app, MainActivity::class.java).putExtra(NavRoute.EXTRAS_START_DESTINATION, NavRoute.PurchaseHistoryScreen.event)
        ActivityScenario.launch<MainActivity>(history).use {
            select("Kvantum Karlstad")
            awaitText("Mellanmjölk 1,5 l", substring = true)
        }
    }

    /** The store's urgent message shows in the cart; "Nej" to "all items scanned?" sends the customer to staff and the server gets the assistance request. */
    @Test
    fun urgentMessageShowsAndStaffIsAskedForAssistance() {
        openSelfScan().use { scenario ->
            startTrip(scenario, 62.3908, 17.3069, "Supermarket Sundsvall")
            awaitText("Kortterminalerna vid utgången är ur funktion. Betala i appen.")
            scan(scenario, "7310000002021")
            tap("Betala 29.9 kr")
            awaitText("Skanna för att betala")
            scan(scenario, "EXIT-1011-1")
            awaitText("Nej")
            stepClock()
            tap("Nej")
            awaitTextStepping("Gå till kassan så hjälper personalen dig.")
            await { serverRequests().any { it.method == "POST" && it.path.matches(Regex("/mss/v1/mobile/trip/assistance/\\d+/request")) } }
            leaveContactStaff(scenario)
        }
    }

    /** With a trip going on and self-scan paused, the active-trip notification is up; it opens self-scan at the trip's cart. */
    @Test
    fun notifiesAboutTheActiveTripAndResumesIt() {
        openSelfScan().use { scenario ->
            startTrip(scenario, 65.5848, 22.1547, "Maxi Luleå")
            scan(scenario, "73100003")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        }
        val notification = await { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull() }
        assertEquals("Fortsätt handla", notification.extras.getString(Notification.EXTRA_TITLE))
        ActivityScenario.launch<MainActivity>(shadowOf(notification.contentIntent).savedIntent).use {
            awaitText("Tuggummi")
        }
    }

    /** A trip left untouched for the inactivity limit (an hour) is ended: the cart says so and the trip is reset. */
    @Test
    fun endsATripLeftInactiveForAnHour() {
        openSelfScan().use { scenario ->
            startTrip(scenario, 56.6634, 16.3568, "Maxi Kalmar")
            scan(scenario, "7310000001017")
            awaitText("Betala 17.9 kr")
            ShadowSystemClock.advanceBy(Duration.ofMinutes(61))
            awaitText("Köpet avslutades efter en tids inaktivitet.")
            assertTrue(tripManager!!.tripState is TripState.Ready)
        }
    }

    /** Self-scan started again (as a new process) while paying recovers the checkout from the server: the payment page comes back and pays. */
    @Test
    fun recoversAnInterruptedCheckout() {
        SignedInSession.start()
        startSelfScanWithThisApp()
        val receiptId = openSelfScan().use { scenario ->
            startTrip(scenario, 63.1792, 14.6357, "Kvantum Östersund")
            scan(scenario, "7310000001017")
            tap("Betala 17.9 kr")
            awaitText("Skanna för att betala")
            scan(scenario, "EXIT-1070-1")
            tap("Ja")
            await { tripManager!!.tripState as? TripState.PaymentFetchedData }.receipt.id
        }
        startSelfScanWithThisApp(keepTrip = true)
        assertTrue(tripManager!!.tripState is TripState.PaymentFetchedData)
        assertEquals(2, serverRequests().count { it.method == "POST" && it.path == "/mss/v1/payment/$receiptId/init" })
        openSelfScan().use { scenario ->
            payOnThePage(scenario)
            awaitText("Tack för ditt köp!")
            awaitText("17.9 kr")
        }
    }

    /**
     * A checkout left at "all items scanned?" and resumed from the start page's active-trip card opens at the discounts
     * and bonuses, which ask it again; "Ja" records the answer and closes the question.
     */
    @Test
    fun resumedCheckoutAsksWhetherAllItemsWereScanned() {
        SignedInSession.start()
        openSelfScan().use { scenario ->
            startTrip(scenario, 59.8586, 17.6389, "Supermarket Fyrislund")
            scan(scenario, "7310000003035")
            tap("Betala 54.9 kr")
            awaitText("Skanna för att betala")
            scan(scenario, "EXIT-1003-1")
            awaitText("Alla varor skannade?")
        }
        var resume: Intent? = null
        ActivityScenario.launch(se.valsanix.handla.MainActivity::class.java).use { start ->
            tap("Pågående självskanning")
            start.onActivity { main -> resume = await { shadowOf(main).nextStartedActivity } }
        }
        assertEquals(NavRoute.DiscountsAndBonusesScreen.event, resume!!.getStringExtra("StartDestination"))
        ActivityScenario.launch<MainActivity>(resume).use {
            awaitText("Alla varor skannade?")
            tap("Ja")
            await { tripManager!!.userConfirmedScannedItems() }
            await { compose.onAllNodesWithText("Alla varor skannade?").fetchSemanticsNodes().isEmpty() }
        }
    }

    /** The cart's info button opens the developer panel, which shows the trip's state and simulates a failure that opens the error screen. */
    @Test
    fun developerPanelShowsTheTripAndOpensTheErrorScreen() {
        openSelfScan().use { scenario ->
            startTrip(scenario, 56.8777, 14.8091, "Kvantum Växjö")
            // The info button (no label) is the top bar's button before its close button.
            val buttons = compose.onAllNodes(hasClickAction())
            val close = buttons.fetchSemanticsNodes().indexOfFirst { SemanticsProperties.ContentDescription in it.config && "Avbryt" in it.config[SemanticsProperties.ContentDescription] }
            buttons[close - 1].performClick()
            awaitText("ActiveTrip")
            select("Do it!")
            awaitText("Simulated BSOD!", substring = true)
        }
    }

    /** The same item scanned again counts two on its line; remove mode and a scan take one off again, on the server too. */
    @Test
    fun changesQuantityAndRemovesAnItem() {
        openSelfScan().use { scenario ->
            startTrip(scenario, 58.4330, 15.5890, "Kvantum Tornby")
            repeat(2) { scan(scenario, "7310000005053") }
            awaitText("2 varor")
            awaitText("Betala 65.8 kr")
            tap("Ta bort vara")
            scan(scenario, "7310000005053")
            awaitText("1 st Diskmedel 500 ml har tagits bort")
            assertTrue(serverRequests().any { it.method == "DELETE" && it.path.endsWith("/ean/7310000005053") })
        }
    }

    /** Back pressed while a removal scan is pending waits for it: remove mode stays and names the removed item. */
    @Test
    fun namesTheRemovedItemWhenBackIsPressedDuringTheRemoval() {
        openSelfScan().use { scenario ->
            startTrip(scenario, 60.6065, 15.6355, "Supermarket Falun")
            scan(scenario, "7310000001017")
            tap("Ta bort vara")
            scan(scenario, "7310000001017") { compose.waitForIdle(); it.onBackPressedDispatcher.onBackPressed() }
            awaitText("1 st Mellanmjölk 1,5 l har tagits bort")
        }
    }

    /** With a trip going on, the app's start page shows the active-trip card, and a tap on it opens self-scan's cart again. */
    @Test
    fun startPageShowsTheActiveTripCard() {
        SignedInSession.start()
        openSelfScan().use { startTrip(it, 63.8258, 20.2630, "Kvantum Ersboda") }
        ActivityScenario.launch(se.valsanix.handla.MainActivity::class.java).use { start ->
            tap("Pågående självskanning")
            start.onActivity { main ->
                val resume = await { shadowOf(main).nextStartedActivity }
                assertEquals(MainActivity::class.java.name, resume.component?.className)
                assertEquals(NavRoute.CartScreen.event, resume.getStringExtra("StartDestination"))
            }
        }
    }

    /**
     * MssInit starts self-scan once per process, with the callbacks (shopping lists, offers) of the app it starts in: the
     * tests that read the customer's lists or offers, or start anew, start it again with this test's app, as a new process
     * would ([keepTrip]: with the trip it resolves).
     */
    private fun startSelfScanWithThisApp(keepTrip: Boolean = false) {
        for (started in listOf("isInitialized", "isInitializedLoggedIn")) {
            MssInit::class.java.getDeclaredField(started).apply { isAccessible = true }.setBoolean(MssInit, false)
        }
        (app as IcaApp).mssManager.init()
        // Started again (self-scan's activity signs it in), self-scan resumes the trip the server still has open (an earlier
        // test's); it is left as after each test.
        MssInit.initLoggedIn()
        val manager = MssInit.appComponent.tripManager()
        await { manager.tripState !is TripState.NotInitialized && manager.tripState !is TripState.Initializing }
        tripManager = manager
        if (!keepTrip) resetTrip()
    }

    /** What the self-scan server has received so far, copied under its lock (it keeps receiving while the test reads). */
    private fun serverRequests() = synchronized(LocalServers.mss.requests) { LocalServers.mss.requests.toList() }

    private fun awaitText(text: String, substring: Boolean = false) =
        await { compose.onAllNodesWithText(text, substring, ignoreCase = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Contact staff turns a spinner until it has the customer's 16-digit personal id (no customer is signed in here, so
     * there is none), so Compose never idles there: from here on the test steps the clock itself.
     */
    private fun stepClock() {
        compose.mainClock.autoAdvance = false
    }

    /** Back leaves contact staff (and its spinner); the clock runs by itself again. */
    private fun leaveContactStaff(scenario: ActivityScenario<MainActivity>) {
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        repeat(10) { compose.mainClock.advanceTimeByFrame() }
        compose.mainClock.autoAdvance = true
    }

    private fun awaitTextStepping(text: String) = await {
        compose.mainClock.advanceTimeByFrame()
        compose.onAllNodesWithText(text, ignoreCase = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun tap(text: String) {
        awaitText(text)
        compose.onAllNodesWithText(text, ignoreCase = true).onFirst().performClick()
    }

    /** A click on the clickable node holding [text], through its click action (for nodes laid out with no size under Robolectric). */
    private fun select(text: String) {
        awaitText(text)
        compose.onAllNodes(hasText(text, ignoreCase = true) and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    /** From the cart's pay button: the checkout QR, the items confirmed, and the payment page paid. */
    private fun payAtCheckout(scenario: ActivityScenario<MainActivity>, payButton: String, checkout: String) {
        tap(payButton)
        awaitText("Skanna för att betala")
        scan(scenario, checkout)
        tap("Ja")
        payOnThePage(scenario)
    }

    private fun payOnThePage(scenario: ActivityScenario<MainActivity>) {
        // The payment page's script under Robolectric (no JavaScript): the MSS bridge's callbacks as it calls them.
        val page = await { compose.mainClock.advanceTimeByFrame(); scenario.webView()?.let { shadowOf(it).getJavascriptInterface("MSS") as PayexInterface? } }
        page.onApplicationConfigured()
        page.onPaymentMenuInstrumentSelected("CreditCard")
        page.onPaymentCreated("CreditCard")
        page.onPaymentPending()
        val paid = (URL(page.url() + "/complete").openConnection() as HttpURLConnection).apply { requestMethod = "POST" }
        assertEquals(200, paid.responseCode)
        page.onPaymentSuccessful()
    }

    private fun ActivityScenario<MainActivity>.webView(): WebView? {
        var found: WebView? = null
        onActivity { activity ->
            val views = ArrayDeque<View>(listOf(activity.window.decorView))
            while (found == null && views.isNotEmpty()) when (val v = views.removeFirst()) {
                is WebView -> found = v
                is ViewGroup -> (0 until v.childCount).forEach { views += v.getChildAt(it) }
            }
        }
        return found
    }

    /** Store selection after a position near [storeName]; its start button starts the trip and the cart opens (its offer left open unless [closeOffer]). */
    private fun startTrip(scenario: ActivityScenario<MainActivity>, latitude: Double, longitude: Double, storeName: String, closeOffer: Boolean = true) {
        scenario.onActivity { tripManager = it.viewModel.tripManager; feedLocation(it, latitude, longitude) }
        await { compose.onAllNodesWithText(storeName).fetchSemanticsNodes().isNotEmpty() }
        select("Börja handla")
        await { tripManager!!.tripState is TripState.ActiveTrip }
        // The cart opens with the onboarding pager on the first trip, then with the store's bulk-discount offer, whose OK
        // button (named "Stäng information om rabatt") closes it; the cart takes scans half a second later.
        for (button in listOfNotNull(hasText("Hoppa över"), hasContentDescription("Stäng information om rabatt").takeIf { closeOffer })) {
            runCatching { await(300) { compose.onAllNodes(button).fetchSemanticsNodes().isNotEmpty() } }
                .onSuccess { compose.onNode(button).performClick() }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /**
     * A barcode as ML Kit hands it to the cart's BarcodeAnalyzer listener, inside the scan box, once the cart takes scans
     * ([whilePending]: what the user does while the scan is pending).
     */
    @Suppress("UNCHECKED_CAST")
    private fun scan(scenario: ActivityScenario<MainActivity>, value: String, whilePending: (MainActivity) -> Unit = {}) {
        scenario.onActivity { activity ->
            val cart = await { destinationViewModel<CartScreenViewModel>(activity)?.takeIf { !it.isScanPending } }
            val listener = BarcodeAnalyzer::class.java.getDeclaredField("barcodeListener").apply { isAccessible = true }
                .get(cart.barcodeAnalyzer) as (Barcode, Pair<Int, Int>) -> Unit
            listener(barcode(value), 1280 to 720)
            whilePending(activity)
            // While a scan is pending the cart takes no touch; it is over once the server has answered.
            check(await { !cart.isScanPending })
        }
    }

    private fun barcode(value: String) = Barcode(object : BarcodeSource {
        override fun getFormat() = when {
            value.any { !it.isDigit() } -> Barcode.FORMAT_QR_CODE
            value.length == 8 -> Barcode.FORMAT_EAN_8
            else -> Barcode.FORMAT_EAN_13
        }
        override fun getValueType() = if (value.all { it.isDigit() }) Barcode.TYPE_PRODUCT else Barcode.TYPE_TEXT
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
        // Granted as the user does when self-scan asks; without the camera the cart is covered by its permission notice.
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
        )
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
