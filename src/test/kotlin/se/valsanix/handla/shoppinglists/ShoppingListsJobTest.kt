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
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.LoginWallActivity
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R

/**
 * J34-J36 from the app's shopping-lists tab (opened by the app's own ica://?screen=shoppingList link), signed in
 * against the gateway stand-in: lists sync both ways through the app's WorkManager workers (J8).
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class)
class ShoppingListsJobTest {

    @Before
    fun signedInOnAValidatedNetwork() {
        // WorkManager's CONNECTED constraint needs a validated network, which Robolectric's default one is not.
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        ActivityScenario.launch(LoginWallActivity::class.java).use { s -> s.onActivity { LocalServers.signIn(it) } }
    }

    private fun listsTab(block: (MainActivity) -> Unit) {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("ica://?screen=shoppingList"), ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(link).use { s -> s.onActivity(block) }
    }

    /**
     * One flow, as WorkManager stays bound to the first application of the JVM: J34 the tab shows the server's list
     * and the favourites; J35 a list created in the app reaches the server.
     */
    @Test
    fun listsSyncBothWaysFromTheListsTab() = listsTab { a ->
        waitFor { row(a, "Veckohandling") != null }
        assertTrue(texts(a.window.decorView).containsAll(listOf("Shopping lists", "favourite items", "Mjölk")))

        a.findViewById<View>(R.id.buttonCreateNewShoppingList).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).apply {
            findViewById<EditText>(R.id.editText)!!.setText("Fest")
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        waitFor { serverLists().any { it["title"] == "Fest" } }
        assertTrue("Fest" in texts(a.window.decorView)) // the new list's details are open
    }

    private fun row(a: MainActivity, text: String): View? = recyclers(a.window.decorView).flatMap { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
        .firstOrNull { text in texts(it) }

    private fun recyclers(v: View): List<RecyclerView> = when (v) {
        is RecyclerView -> if (v.isShown) listOf(v) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { recyclers(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun serverLists(): List<Map<*, *>> = LocalServers.app.data.let { d ->
        synchronized(d.lock) { (d.userState(d.customers().first()["customerId"].toString().toLong())["shoppingLists"] as? List<*>).orEmpty().map { it as Map<*, *> } }
    }

    /** Runs the main looper's clock on (the workers' pushes wait 5 s) until [condition] holds. */
    private fun waitFor(condition: () -> Boolean) {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(20)
        }
        error("timed out")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
