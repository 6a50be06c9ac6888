package se.valsanix.handla.recipes

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LoginWallActivity
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.databinding.FragmentRecipesBinding

/** A signed-in user's MainActivity on its recipes tab, once the gateway's recipes show. */
internal fun openRecipesTab(): ActivityScenario<MainActivity> {
    // Android creates the manifest's providers at start; Robolectric only when first asked: Picasso's (recipe images) is asked here.
    ApplicationProvider.getApplicationContext<Context>().contentResolver.acquireContentProviderClient("se.valsanix.handla.com.squareup.picasso")?.close()
    ActivityScenario.launch(LoginWallActivity::class.java).use { s -> s.onActivity { LocalServers.signIn(it) } }
    val scenario = ActivityScenario.launch(MainActivity::class.java)
    scenario.onActivity { it.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.nav_recipe }
    await(scenario) { "Kycklinggryta med tomat" in it }
    return scenario
}

/** Scrolls the recipes home's list of categories until [text] shows; returns what the user has seen on the way. */
internal fun scrollHomeTo(scenario: ActivityScenario<MainActivity>, text: String): List<String> {
    val seen = mutableListOf<String>()
    for (position in 0 until 10) {
        scenario.onActivity { a ->
            DataBindingUtil.getBinding<FragmentRecipesBinding>(a.supportFragmentManager.find<RecipesFragment>()!!.requireView())!!.recipeList.scrollToPosition(position)
        }
        seen += await(scenario) { true }
        if (text in seen) return seen
    }
    error("$text not in the list; seen: $seen")
}

/** Idles the main looper (background work answering in between) until [done] holds for the texts on screen. */
internal fun <A : android.app.Activity> await(scenario: ActivityScenario<A>, done: (List<String>) -> Boolean): List<String> {
    var texts = emptyList<String>()
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        scenario.onActivity { a -> texts = roots(a).flatMap { v -> texts(v) } }
        if (done(texts)) return texts
        Thread.sleep(20)
    }
    error("not shown; the screen has: $texts")
}

/** The activity's window and the dialogs (bottom sheets) shown over it. */
internal fun roots(activity: android.app.Activity): List<View> =
    listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

internal fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

internal fun viewWithText(view: View, text: String): View? = when {
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
    else -> null
}

/** Taps the view showing [text] (its row when the text itself takes no taps). */
internal fun tapText(roots: List<View>, text: String) {
    var v: View = roots.firstNotNullOfOrNull { viewWithText(it, text) } ?: error("no view shows $text")
    while (!v.hasOnClickListeners()) v = v.parent as View
    v.performClick()
}

internal inline fun <reified F : Fragment> FragmentManager.find(): F? = find(F::class.java)

internal fun <F : Fragment> FragmentManager.find(type: Class<F>): F? =
    fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else it.childFragmentManager.find(type) }

/** Taps the recipes home's "saved" tab (its collections page). */
internal fun openSavedTab(scenario: ActivityScenario<MainActivity>) =
    scenario.onActivity { (viewWithText(it.window.decorView, it.getString(R.string.recipes_tab_title_saved))!!.parent as View).performClick() }
