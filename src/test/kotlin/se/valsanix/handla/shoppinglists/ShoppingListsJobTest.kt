package se.valsanix.handla.shoppinglists

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso.onView
import androidx.test.espresso.action.ViewActions.click
import androidx.test.espresso.matcher.RootMatchers.isPlatformPopup
import androidx.test.espresso.matcher.ViewMatchers.withText
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.SignedInSession
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.vision.barcode.Barcode
import io.reactivex.subjects.PublishSubject
import se.valsanix.handla.recipes.find
import se.valsanix.handla.scanner.scannerv1.Scanner
import se.valsanix.handla.scanner.scannerv1.ScannerFragment
import se.valsanix.handla.scanner.scannerv1.ScannerViewModel
import se.valsanix.handla.recipes.gatewayList
import se.valsanix.handla.recipes.tapText
import se.valsanix.handla.recipes.texts
import se.valsanix.handla.recipes.viewWithText
import se.valsanix.handla.shoppinglists.holidaysuggestions.HolidaySuggestionsFragment
import se.valsanix.handla.shoppinglists.smartreminders.SmartRemindersRepository
import se.valsanix.handla.shoppinglists.smartreminders.selection.SmartRemindersItemSelectionSheet

/**
 * The shopping-lists tab (opened by the app's own ica://?screen=shoppingList link) of a signed-in user: lists and
 * favourites come from the gateway and changes go back to it through the app's WorkManager workers.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class)
class ShoppingListsJobTest {
    @Before
    fun signedInOnAValidatedNetwork() {
        validatedNetwork()
        SignedInSession.start()
    }

    /** The lists page shows the server's list, the favourites page the server's favourite. */
    @Test
    fun listsHomeShowsTheServersListAndFavourites() = listsTab { a ->
        waitFor { "Veckohandling" in texts(a.window.decorView) }
        a.findViewById<View>(R.id.tabs).let { tabs -> (tabs as com.google.android.material.tabs.TabLayout).getTabAt(1)!!.select() }
        waitFor { "Mjölk" in texts(a.findViewById(R.id.viewpager)) }
    }

    /** A list created in the app reaches the server, then its new name, then its deletion. */
    @Test
    fun aListIsCreatedRenamedAndDeleted() = listsTab { a ->
        waitFor { "Veckohandling" in texts(a.window.decorView) }
        a.findViewById<View>(R.id.buttonCreateNewShoppingList).performClick()
        dialog("Fest")
        waitFor { serverTitles().contains("Fest") }
        a.onBackPressedDispatcher.onBackPressed()
        menu(a, "Fest", "Edit")
        dialog("Festmat")
        waitFor { serverTitles().contains("Festmat") }
        menu(a, "Festmat", "Delete")
        dialog(null)
        waitFor { "Festmat" !in serverTitles() }
    }

    /** With lists "Fest" and "Fest (3)", a new list "Fest" is named "Fest (4)", not a second "Fest (3)". */
    @Test
    @Config(qualifiers = "h2000dp")
    fun aNewListSkipsANumberAlreadyTaken() = listsTab { a ->
        listOf("Fest", "Fest (3)", "Fest").forEachIndexed { i, title ->
            waitFor { "Veckohandling" in texts(a.window.decorView) }
            a.findViewById<View>(R.id.buttonCreateNewShoppingList).performClick()
            dialog(title)
            waitFor { serverTitles().count { "$it".startsWith("Fest") } == i + 1 }
            a.onBackPressedDispatcher.onBackPressed()
        }
        assertEquals(listOf("Fest", "Fest (3)", "Fest (4)"), serverTitles().filter { "$it".startsWith("Fest") }.sortedBy { "$it" })
        // The server outlives the test: its lists go again.
        listOf("Fest (4)", "Fest (3)", "Fest").forEach { menu(a, it, "Delete"); dialog(null) }
        waitFor { serverTitles().none { "$it".startsWith("Fest") } }
    }

    /** In the list's details the user checks "Mjölk"; the server's row is struck over. */
    @Test
    fun anItemIsCheckedInTheDetails() = listsTab { a ->
        waitFor { "Veckohandling" in texts(a.window.decorView) }
        row(a.window.decorView, R.id.shoppingLists, "Veckohandling")!!.findViewById<View>(R.id.enter_shopping_list_clicker).performClick()
        waitFor { a.findViewById<View>(R.id.list) != null && drawn(a.findViewById(R.id.list)) && row(a.window.decorView, R.id.list, "Mjölk") != null }
        row(a.window.decorView, R.id.list, "Mjölk")!!.findViewById<View>(R.id.checkBoxContainer).performClick()
        waitFor { serverLists().single { it["title"] == "Veckohandling" }["rows"].let { r -> (r as List<*>).any { (it as Map<*, *>)["productName"] == "Mjölk" && it["isStrikedOver"] == true } } }
    }

    /**
     * The details' list sits in an AndroidView: its re-layout only marks Compose's view for drawing, and a device's next
     * frame measures and lays it out; Robolectric draws no frames, so this does that measuring and layout.
     */
    private fun drawn(list: View) = true.also { (generateSequence(list) { it.parent as? View }.first { it is ViewRootForTest } as ViewRootForTest).measureAndLayoutForTest() }

    /**
     * A favourite added through the search sheet ("Grädde", which no other test puts on "Veckohandling") reaches the
     * server, then goes from the favourites onto a list.
     */
    @Test
    fun aFavouriteIsAddedAndPutOnAList() = listsTab { a ->
        waitFor { "Veckohandling" in texts(a.window.decorView) }
        (a.findViewById<View>(R.id.tabs) as com.google.android.material.tabs.TabLayout).getTabAt(1)!!.select()
        waitFor { "Mjölk" in texts(a.findViewById(R.id.viewpager)) }
        a.findViewById<EditText>(R.id.articleSearchField).apply { performClick(); setText("Grädde") }
        waitFor { row(a.window.decorView, R.id.searchResult, "Grädde") != null }
        row(a.window.decorView, R.id.searchResult, "Grädde")!!.performClick()
        waitFor { gatewayList("favourites").any { it["text"] == "Grädde" } }
        a.findViewById<View>(R.id.buttonAddToShopping).performClick()
        waitFor { sheet(a, "ShoppingListFavouritesSheetFragment")?.let { row(it, R.id.shopping_list, "Veckohandling") } != null }
        row(sheet(a, "ShoppingListFavouritesSheetFragment")!!, R.id.shopping_list, "Veckohandling")!!.performClick()
        waitFor { sheet(a, "AddFavouritesToShoppingListSheetFragment")?.let { row(it, R.id.list, "Grädde") } != null }
        sheet(a, "AddFavouritesToShoppingListSheetFragment")!!.run {
            row(this, R.id.list, "Grädde")!!.findViewById<View>(R.id.checkBox).performClick()
            findViewById<View>(R.id.add).performClick()
        }
        waitFor { "Grädde" in serverRows("Veckohandling") }
        // A usual item saved from the suggestions joins the favourites already there.
        a.findViewById<View>(R.id.showSuggestionsButton).performClick()
        waitFor { a.supportFragmentManager.find<AddCommonToFavouritesSheetFragment>()?.view?.let { row(it, R.id.list, "Rågbröd") } != null }
        a.supportFragmentManager.find<AddCommonToFavouritesSheetFragment>()!!.view!!.run {
            row(this, R.id.list, "Rågbröd")!!.findViewById<View>(R.id.checkBox).performClick()
            findViewById<View>(R.id.add).performClick()
        }
        waitFor { gatewayList("favourites").map { it["text"] }.containsAll(listOf("Rågbröd", "Grädde", "Mjölk")) }
    }

    /** With nothing typed yet, the favourites search offers the gateway's common articles, side by side. */
    @Test
    fun aBlankFavouritesSearchOffersTheCommonArticles() = listsTab { a ->
        waitFor { "Veckohandling" in texts(a.window.decorView) }
        (a.findViewById<View>(R.id.tabs) as com.google.android.material.tabs.TabLayout).getTabAt(1)!!.select()
        a.findViewById<EditText>(R.id.articleSearchField).performClick()
        waitFor { listOf("Mjölk", "Bröd", "Bananer").all { row(a.window.decorView, R.id.searchResult, it) != null } }
    }

    /** In the list's add sheet the user searches part of a synced article's name (without its accent) and adds it. */
    @Test
    fun anArticleIsSearchedAndAdded() = listsTab { a ->
        openDetails(a, "Veckohandling")
        tapNode(a.window.decorView, "Add item")
        // Typed again while the opening field still clears it.
        waitFor {
            composeNodes(a.window.decorView).firstOrNull { SemanticsActions.SetText in it.config }
                ?.takeIf { it.config.getOrNull(SemanticsProperties.EditableText)?.text != "kycklingfile" }?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString("kycklingfile"))
            composeNodes(a.window.decorView).any { it.says("Kycklingfilé") }
        }
        tapNode(a.window.decorView, "Kycklingfilé")
        waitFor { "Kycklingfilé" in serverRows("Veckohandling") }
    }

    /** From the list's add sheet the user scans a product's barcode; its article goes onto the list. */
    @Test
    fun aScannedProductGoesOntoTheList() = listsTab { a ->
        shadowOf(a.application).grantPermissions(android.Manifest.permission.CAMERA)
        openDetails(a, "Veckohandling")
        tapNode(a.window.decorView, "Skanna streck-kod")
        waitFor { a.supportFragmentManager.find<ScannerFragment>()?.view != null }
        // The camera stand-in sees nothing: the barcode is handed on as its detector would, once the scanner is set up.
        val scanner = ScannerViewModel::class.java.getDeclaredField("scanner").apply { isAccessible = true }
            .get(ViewModelProvider(a.supportFragmentManager.find<ScannerFragment>()!!)[ScannerViewModel::class.java]) as Scanner
        waitFor { scanner.surfaceView != null }
        @Suppress("UNCHECKED_CAST")
        (Scanner::class.java.getDeclaredField("found").apply { isAccessible = true }.get(scanner) as PublishSubject<Barcode>).onNext(Barcode("7300400118054"))
        waitFor { "Rågbröd" in serverRows("Veckohandling") }
    }

    /** The user opens "Bananer" in the list, renames it and goes back with the toolbar's arrow; the server's row is renamed. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun anItemIsEdited() = listsTab { a ->
        openDetails(a, "Veckohandling")
        waitFor { drawn(a.findViewById(R.id.list)) && viewWithText(a.findViewById(R.id.list), "Bananer") != null }
        tapText(listOf(a.findViewById(R.id.list)), "Bananer")
        waitFor { a.findViewById<View>(R.id.nameContent) != null }
        a.findViewById<EditText>(R.id.nameContent).run { requestFocus(); setText("Ekologiska bananer"); clearFocus() }
        a.supportFragmentManager.find<ShoppingListEditFragment>()!!.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).let { t -> (0 until t.childCount).map { t.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick() }
        waitFor { "Ekologiska bananer" in serverRows("Veckohandling") }
    }

    /** Turns smart reminders on as the app stores the user's choice. */
    private fun turnRemindersOn() {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("userPreferences.prefs", Context.MODE_PRIVATE).edit()
            .putInt(SmartRemindersRepository.OPTED_KEY, SmartRemindersRepository.OPT_IN).commit()
    }

    /** A user who turned reminders on opens the reminder notice, marks its items and puts them on a list. */
    @Test
    fun smartRemindersGoOntoAList() {
        turnRemindersOn()
        listsTab { a ->
            waitFor { a.findViewById<View>(R.id.itemSmartReminderLayout) != null }
            a.findViewById<View>(R.id.itemSmartReminderLayout).performClick()
            waitFor { a.supportFragmentManager.find<SmartRemindersItemSelectionSheet>()?.dialog?.window?.decorView?.let { viewWithText(it, "Mellanmjölk 1,5%") } != null }
            a.supportFragmentManager.find<SmartRemindersItemSelectionSheet>()!!.dialog!!.window!!.decorView.run {
                (viewWithText(this, "Mellanmjölk 1,5%")!!.parent as View).findViewById<View>(R.id.clickCatcher).performClick()
                findViewById<ViewGroup>(R.id.addContainer).getChildAt(0).performClick()
            }
            waitFor { a.supportFragmentManager.find<ShoppingListFavouritesSheetFragment>()?.view?.let { row(it, R.id.shopping_list, "Veckohandling") } != null }
            row(a.supportFragmentManager.find<ShoppingListFavouritesSheetFragment>()!!.view!!, R.id.shopping_list, "Veckohandling")!!.performClick()
            waitFor { "Mellanmjölk 1,5%" in serverRows("Veckohandling") }
        }
    }

    /** With reminders on, a finger's tap on the list "Veckohandling" (through the window, as on a device) opens it. */
    @Test
    fun aTapOnAListOpensItWhenRemindersAreOn() {
        turnRemindersOn()
        listsTab { a ->
            waitFor { row(a.window.decorView, R.id.shoppingLists, "Veckohandling") != null }
            val clicker = row(a.window.decorView, R.id.shoppingLists, "Veckohandling")!!.findViewById<View>(R.id.enter_shopping_list_clicker)
            val at = IntArray(2).also { clicker.getLocationInWindow(it) }
            tapAt(a.window.decorView, at[0] + clicker.width / 2f, at[1] + clicker.height / 2f)
            waitFor { a.findViewById<View>(R.id.list) != null && drawn(a.findViewById(R.id.list)) && row(a.window.decorView, R.id.list, "Mjölk") != null }
        }
    }

    /** The holiday suggestion shows its recipe; its items go onto the list "Julbak", and the app lives on after the sheet closes. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun aHolidaySuggestionGoesOntoAList() = listsTab { a ->
        waitFor { composeNodes(a.window.decorView).any { it.says("Show all items") } }
        tapNode(a.window.decorView, "Show all items")
        val suggestion = { a.supportFragmentManager.find<HolidaySuggestionsFragment>()?.view }
        waitFor { suggestion()?.let { v -> composeNodes(v).any { it.says("Kycklinggryta med tomat") } } == true }
        tapNode(suggestion()!!, "Markera alla")
        tapNode(suggestion()!!, "Add list")
        val lists = { a.supportFragmentManager.find<AddToShoppingListSheetFragment>()?.view }
        waitFor { lists()?.let { v -> composeNodes(v).any { it.says("Julbak") } } == true }
        tapNode(lists()!!, "Julbak")
        waitFor { "Tomat" in serverRows("Julbak") && a.supportFragmentManager.find<AddToShoppingListSheetFragment>() == null }
    }

    /** The settings list "Julbak" (unchanged since January 2025) as inactive; made active again, the server's list gets a new latest change. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun anInactiveListIsMadeActive() = listsTab { a ->
        waitFor { "Julbak" in texts(a.window.decorView) }
        shadowOf(a).clickMenuItem(R.id.action_settings)
        waitFor { composeNodes(a.window.decorView).any { it.says("Julbak") } }
        // The refresh button on the row showing "Julbak".
        val julbak = composeNodes(a.window.decorView).first { it.says("Julbak") }.boundsInRoot.center.y
        tap(a.window.decorView, composeNodes(a.window.decorView).filter { it.says("Refresh button") }.minBy { kotlin.math.abs(it.boundsInRoot.center.y - julbak) })
        waitFor { serverLists().first { it["title"] == "Julbak" }["latestChange"].toString() > "2025-01-10T10:00:00" }
    }

    private fun openDetails(a: MainActivity, title: String) {
        waitFor { title in texts(a.window.decorView) }
        row(a.window.decorView, R.id.shoppingLists, title)!!.findViewById<View>(R.id.enter_shopping_list_clicker).performClick()
        waitFor { a.findViewById<View>(R.id.list) != null && drawn(a.findViewById(R.id.list)) && row(a.window.decorView, R.id.list, "Mjölk") != null }
    }

    private fun sheet(a: MainActivity, tag: String): View? = a.supportFragmentManager.findFragmentByTag(tag)?.view

    /** Opens the more menu of the list row showing [title] and picks [item]. */
    private fun menu(a: MainActivity, title: String, item: String) {
        waitFor { row(a.window.decorView, R.id.shoppingLists, title) != null }
        row(a.window.decorView, R.id.shoppingLists, title)!!.findViewById<View>(R.id.moreMenu).performClick()
        onView(withText(item)).inRoot(isPlatformPopup()).perform(click())
    }

    /** Types [text] (if any) into the latest dialog and confirms it. */
    private fun dialog(text: String?) = (ShadowDialog.getLatestDialog() as AlertDialog).run {
        text?.let { findViewById<EditText>(R.id.editText)!!.setText(it) }
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun serverTitles() = serverLists().map { it["title"] }
}

internal fun listsTab(block: (MainActivity) -> Unit) {
    val link = Intent(Intent.ACTION_VIEW, Uri.parse("ica://?screen=shoppingList"), ApplicationProvider.getApplicationContext(), MainActivity::class.java)
    ActivityScenario.launch<MainActivity>(link).use { s -> s.onActivity(block) }
}

internal fun serverLists() = gatewayList("shoppingLists")

internal fun serverRows(title: String) = (serverLists().first { it["title"] == title }["rows"] as List<*>).map { (it as Map<*, *>)["productName"] }

/** The row of the RecyclerView [listId] under [root] that shows [title]. */
internal fun row(root: View, listId: Int, title: String): View? =
    root.findViewById<ViewGroup>(listId)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }.orEmpty().firstOrNull { v -> texts(v).any { it.trim().trim('"') == title } }

/** WorkManager's CONNECTED constraint (the lists' sync) needs a validated network, which Robolectric's default one is not. */
internal fun validatedNetwork() {
    val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    })
}

/** Runs the main looper's clock on (the workers' pushes wait 5 s) until [condition] holds. */
internal fun waitFor(condition: () -> Boolean) {
    repeat(600) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (condition()) return
        Thread.sleep(20)
    }
    error("timed out")
}

/** The Compose views under [root], each laid out (Robolectric draws no frames). */
internal fun composeViews(root: View): List<ViewRootForTest> = when (root) {
    is ViewRootForTest -> listOf(root.apply { measureAndLayoutForTest() })
    is ViewGroup -> (0 until root.childCount).flatMap { composeViews(root.getChildAt(it)) }
    else -> emptyList()
}

/** The Compose nodes (unmerged) of every Compose view under [root]. */
internal fun composeNodes(root: View): List<SemanticsNode> = composeViews(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

internal fun SemanticsNode.says(text: String) =
    (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
        listOfNotNull(config.getOrNull(SemanticsProperties.StateDescription))).any { text in it }

/** Taps the middle of the Compose node saying [text], as a finger does. */
internal fun tapNode(root: View, text: String) = tap(root, composeNodes(root).first { it.says(text) })

/** Taps the middle of the Compose [node] (one of those under [root]), as a finger does. */
internal fun tap(root: View, node: SemanticsNode) {
    val view = composeViews(root).first { v -> v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).any { it.id == node.id } }.view
    val at = node.boundsInRoot.center
    tapAt(view, at.x, at.y)
    shadowOf(Looper.getMainLooper()).idle()
}

/** A finger's tap at ([x], [y]) in [view]'s own coordinates, dispatched as a device routes touches. */
internal fun tapAt(view: View, x: Float, y: Float) {
    val time = android.os.SystemClock.uptimeMillis()
    listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach { action ->
        android.view.MotionEvent.obtain(time, time, action, x, y, 0).also { view.dispatchTouchEvent(it) }.recycle()
    }
}

