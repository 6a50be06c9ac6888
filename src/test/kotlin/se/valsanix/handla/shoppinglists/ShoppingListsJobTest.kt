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
import se.valsanix.handla.recipes.find
import se.valsanix.handla.recipes.gatewayList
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

    /** J34: the lists page shows the server's list, the favourites page the server's favourite. */
    @Test
    fun listsHomeShowsTheServersListAndFavourites() = listsTab { a ->
        waitFor { "Veckohandling" in texts(a.window.decorView) }
        a.findViewById<View>(R.id.tabs).let { tabs -> (tabs as com.google.android.material.tabs.TabLayout).getTabAt(1)!!.select() }
        waitFor { "Mjölk" in texts(a.findViewById(R.id.viewpager)) }
    }

    /** J35: a list created in the app reaches the server, then its new name, then its deletion. */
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

    /** J36: in the list's details the user checks "Mjölk"; the server's row is struck over. */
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

    /** J40: a favourite added through the search sheet reaches the server, then goes from the favourites onto a list. */
    @Test
    fun aFavouriteIsAddedAndPutOnAList() = listsTab { a ->
        waitFor { "Veckohandling" in texts(a.window.decorView) }
        (a.findViewById<View>(R.id.tabs) as com.google.android.material.tabs.TabLayout).getTabAt(1)!!.select()
        waitFor { "Mjölk" in texts(a.findViewById(R.id.viewpager)) }
        a.findViewById<EditText>(R.id.articleSearchField).apply { performClick(); setText("Pasta") }
        waitFor { row(a.window.decorView, R.id.searchResult, "Pasta") != null }
        row(a.window.decorView, R.id.searchResult, "Pasta")!!.performClick()
        waitFor { gatewayList("favourites").any { it["text"] == "Pasta" } }
        a.findViewById<View>(R.id.buttonAddToShopping).performClick()
        waitFor { sheet(a, "ShoppingListFavouritesSheetFragment")?.let { row(it, R.id.shopping_list, "Veckohandling") } != null }
        row(sheet(a, "ShoppingListFavouritesSheetFragment")!!, R.id.shopping_list, "Veckohandling")!!.performClick()
        waitFor { sheet(a, "AddFavouritesToShoppingListSheetFragment")?.let { row(it, R.id.list, "Pasta") } != null }
        sheet(a, "AddFavouritesToShoppingListSheetFragment")!!.run {
            row(this, R.id.list, "Pasta")!!.findViewById<View>(R.id.checkBox).performClick()
            findViewById<View>(R.id.add).performClick()
        }
        waitFor { "Pasta" in serverRows("Veckohandling") }
        // A usual item saved from the suggestions joins the favourites already there.
        a.findViewById<View>(R.id.showSuggestionsButton).performClick()
        waitFor { a.supportFragmentManager.find<AddCommonToFavouritesSheetFragment>()?.view?.let { row(it, R.id.list, "Rågbröd") } != null }
        a.supportFragmentManager.find<AddCommonToFavouritesSheetFragment>()!!.view!!.run {
            row(this, R.id.list, "Rågbröd")!!.findViewById<View>(R.id.checkBox).performClick()
            findViewById<View>(R.id.add).performClick()
        }
        waitFor { gatewayList("favourites").map { it["text"] }.containsAll(listOf("Rågbröd", "Pasta", "Mjölk")) }
    }

    /** J37: in the list's add sheet the user searches part of a synced article's name (without its accent) and adds it. */
    @Test
    fun anArticleIsSearchedAndAdded() = listsTab { a ->
        openDetails(a, "Veckohandling")
        tapNode(a.window.decorView, "Add item")
        waitFor { composeNodes(a.window.decorView).any { SemanticsActions.SetText in it.config } }
        composeNodes(a.window.decorView).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("kycklingfile"))
        waitFor { composeNodes(a.window.decorView).any { it.says("Kycklingfilé") } }
        tapNode(a.window.decorView, "Kycklingfilé")
        waitFor { "Kycklingfilé" in serverRows("Veckohandling") }
    }

    /** J38: the user opens "Mjölk" in the list, renames it and goes back with the toolbar's arrow; the server's row is renamed. */
    @Test
    fun anItemIsEdited() = listsTab { a ->
        openDetails(a, "Veckohandling")
        row(a.window.decorView, R.id.list, "Mjölk")!!.performClick()
        waitFor { a.findViewById<View>(R.id.nameContent) != null }
        a.findViewById<EditText>(R.id.nameContent).run { requestFocus(); setText("Mjölk laktosfri"); clearFocus() }
        a.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).let { t -> (0 until t.childCount).map { t.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick() }
        waitFor { "Mjölk laktosfri" in serverRows("Veckohandling") }
    }

    /** J42: a user who turned reminders on opens the reminder notice, marks its items and puts them on a list. */
    @Test
    fun smartRemindersGoOntoAList() {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("userPreferences.prefs", Context.MODE_PRIVATE).edit()
            .putInt(SmartRemindersRepository.OPTED_KEY, SmartRemindersRepository.OPT_IN).commit()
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

    /** J43: the holiday suggestion shows its recipe; its items go onto a list, and the app lives on after the sheet closes. */
    @Test
    fun aHolidaySuggestionGoesOntoAList() = listsTab { a ->
        waitFor { composeNodes(a.window.decorView).any { it.says("Show all items") } }
        tapNode(a.window.decorView, "Show all items")
        val suggestion = { a.supportFragmentManager.find<HolidaySuggestionsFragment>()?.view }
        waitFor { suggestion()?.let { v -> composeNodes(v).any { it.says("Kycklinggryta med tomat") } } == true }
        tapNode(suggestion()!!, "Markera alla")
        tapNode(suggestion()!!, "Add list")
        val lists = { a.supportFragmentManager.find<AddToShoppingListSheetFragment>()?.view }
        waitFor { lists()?.let { v -> composeNodes(v).any { it.says("Veckohandling") } } == true }
        tapNode(lists()!!, "Veckohandling")
        waitFor { "Tomat" in serverRows("Veckohandling") && a.supportFragmentManager.find<AddToShoppingListSheetFragment>() == null }
    }

    /** J41: the settings list "Veckohandling" (unchanged since June 2025) as inactive; made active again, the server's list gets a new latest change. */
    @Test
    fun anInactiveListIsMadeActive() = listsTab { a ->
        waitFor { "Veckohandling" in texts(a.window.decorView) }
        shadowOf(a).clickMenuItem(R.id.action_settings)
        waitFor { composeNodes(a.window.decorView).any { it.says("Refresh button") } }
        tapNode(a.window.decorView, "Refresh button")
        waitFor { serverLists().first { it["title"] == "Veckohandling" }["latestChange"].toString() > "2025-06-01T10:00:00" }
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

/** The Compose nodes (unmerged) of every Compose view under [root], laid out first (Robolectric draws no frames). */
internal fun composeNodes(root: View): List<SemanticsNode> = when (root) {
    is ViewRootForTest -> root.run { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
    is ViewGroup -> (0 until root.childCount).flatMap { composeNodes(root.getChildAt(it)) }
    else -> emptyList()
}

internal fun SemanticsNode.says(text: String) =
    (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).any { text in it }

/** Taps the Compose node saying [text] (or its nearest tappable parent). */
internal fun tapNode(root: View, text: String) {
    var node: SemanticsNode? = composeNodes(root).first { it.says(text) }
    while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!()
}
