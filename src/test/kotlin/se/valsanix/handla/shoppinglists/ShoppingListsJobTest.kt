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
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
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
        row(a, "Veckohandling")!!.findViewById<View>(R.id.enter_shopping_list_clicker).performClick()
        waitFor { a.findViewById<View>(R.id.list) != null && drawn(a.findViewById(R.id.list)) && row(a, "Mjölk", R.id.list) != null }
        row(a, "Mjölk", R.id.list)!!.findViewById<View>(R.id.checkBoxContainer).performClick()
        waitFor { serverLists().single { it["title"] == "Veckohandling" }["rows"].let { r -> (r as List<*>).any { (it as Map<*, *>)["productName"] == "Mjölk" && it["isStrikedOver"] == true } } }
    }

    /**
     * The details' list sits in an AndroidView: its re-layout only marks Compose's view for drawing, and a device's next
     * frame measures and lays it out; Robolectric draws no frames, so this does that measuring and layout.
     */
    private fun drawn(list: View) = true.also { (generateSequence(list) { it.parent as? View }.first { it is ViewRootForTest } as ViewRootForTest).measureAndLayoutForTest() }

    private fun listsTab(block: (MainActivity) -> Unit) {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("ica://?screen=shoppingList"), ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(link).use { s -> s.onActivity(block) }
    }

    /** Opens the more menu of the list row showing [title] and picks [item]. */
    private fun menu(a: MainActivity, title: String, item: String) {
        waitFor { row(a, title) != null }
        row(a, title)!!.findViewById<View>(R.id.moreMenu).performClick()
        onView(withText(item)).inRoot(isPlatformPopup()).perform(click())
    }

    /** Types [text] (if any) into the latest dialog and confirms it. */
    private fun dialog(text: String?) = (ShadowDialog.getLatestDialog() as AlertDialog).run {
        text?.let { findViewById<EditText>(R.id.editText)!!.setText(it) }
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun row(a: MainActivity, title: String, list: Int = R.id.shoppingLists): View? =
        a.findViewById<ViewGroup>(list).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }.firstOrNull { title in texts(it) }

    private fun serverLists(): List<Map<*, *>> = LocalServers.app.data.let { d ->
        synchronized(d.lock) { (d.userState(d.customers().first()["customerId"].toString().toLong())["shoppingLists"] as? List<*>).orEmpty().map { it as Map<*, *> } }
    }

    private fun serverTitles() = serverLists().map { it["title"] }
}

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

/** The texts the user sees under [view]. */
internal fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
