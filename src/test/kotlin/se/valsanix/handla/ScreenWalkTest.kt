package se.valsanix.handla

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.accounts.account_v2.UserAccountFragment
import se.valsanix.handla.login.LoginWebViewBottomSheetFragment
import se.valsanix.handla.recipes.RecipeDetailFragment
import se.valsanix.handla.recipes.RecipesMainFragment
import se.valsanix.handla.recipes.find
import se.valsanix.handla.recipes.roots
import se.valsanix.handla.shoppinglists.ShoppingListsMainFragment
import se.valsanix.handla.shoppinglists.composeViews
import se.valsanix.handla.shoppinglists.row
import se.valsanix.handla.shoppinglists.tapAt
import se.valsanix.handla.shoppinglists.tapNode
import se.valsanix.handla.shoppinglists.validatedNetwork
import se.valsanix.handla.stores.StoresFeedFragment

/**
 * On a phone of 360 by 740 dp a user walks by touch from the first screen (the login wall, its password sheet;
 * signed in, each tab, a recipe, a list, the new-list dialog, the favourites). On each screen every control shown has a
 * size and lies on the screen (or in a list or page that scrolls to it), and each control tapped takes the tap at its middle.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "w360dp-h740dp")
class ScreenWalkTest {

    // The screens hold Compose parts; the rule drives their frames and stops endless animations (the sheet's progress).
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun everyControlOnTheWayHasASizeAPlaceAndTakesATouch() {
        validatedNetwork()
        ActivityScenario.launch(LoginWallActivity::class.java).use { s ->
            s.onActivity { wall -> checkControls(wall); tapNode(wall.window.decorView, "Logga in med lösenord") }
            s.until { it.supportFragmentManager.find<LoginWebViewBottomSheetFragment>()?.dialog?.isShowing == true }
            s.onActivity { checkControls(it) }
        }
        SignedInSession.start()
        ActivityScenario.launch(MainActivity::class.java).use { s ->
            s.screen<StoresFeedFragment>()
            s.onActivity { main -> checkControls(main); touch(main, main.findViewById<View>(R.id.nav_recipe)) }
            s.screen<RecipesMainFragment> { viewShowing(it, "Kycklinggryta med tomat") != null }
            s.onActivity { main -> checkControls(main); touch(main, viewShowing(main, "Kycklinggryta med tomat")!!) }
            s.until { it.supportFragmentManager.find<RecipeDetailFragment>()?.isResumed == true }
            s.onActivity { main -> checkControls(main); main.onBackPressedDispatcher.onBackPressed() }

            s.screen<RecipesMainFragment>()
            s.onActivity { main -> touch(main, main.findViewById<View>(R.id.nav_shopping_list)) }
            // A first visit offers smart reminders in a sheet; the user says no, and a second sheet confirms it.
            s.screen<ShoppingListsMainFragment> { roots(it).size == 2 && row(it.window.decorView, R.id.shoppingLists, "Veckohandling") != null }
            s.onActivity { main -> checkControls(main); touch(main, roots(main)[1].findViewById<View>(R.id.secondary_button)) }
            s.until { roots(it).size == 2 && roots(it)[1].findViewById<View>(R.id.primaryButton)?.isShown == true }
            s.onActivity { main -> checkControls(main); touch(main, roots(main)[1].findViewById<View>(R.id.primaryButton)) }
            s.until { roots(it).size == 1 }
            s.onActivity { main -> checkControls(main); touch(main, main.findViewById<View>(R.id.buttonCreateNewShoppingList)) }
            s.until { roots(it).size == 2 }
            s.onActivity { main -> checkControls(main); touch(main, roots(main)[1].findViewById<View>(android.R.id.button2)) }
            s.until { roots(it).size == 1 }
            s.onActivity { main ->
                touch(main, row(main.window.decorView, R.id.shoppingLists, "Veckohandling")!!.findViewById<View>(R.id.enter_shopping_list_clicker))
            }
            s.until { main -> main.findViewById<View>(R.id.list)?.let { composeViews(main.window.decorView); row(main.window.decorView, R.id.list, "Mjölk") } != null }
            s.onActivity { main -> checkControls(main); main.onBackPressedDispatcher.onBackPressed() }
            s.screen<ShoppingListsMainFragment> { viewShowing(it, "favourite items") != null }
            s.onActivity { main -> touch(main, viewShowing(main, "favourite items")!!) }
            s.until { main -> main.findViewById<View>(R.id.favouritesList)?.let { row(it, R.id.favouritesList, "Mjölk") }?.isShown == true }
            s.onActivity { main -> checkControls(main); touch(main, main.findViewById<View>(R.id.nav_account)) }
            s.screen<UserAccountFragment>()
            s.onActivity { main -> checkControls(main) }
        }
    }

    private fun <A : Activity> ActivityScenario<A>.until(condition: (A) -> Boolean) = compose.waitUntil(20_000) {
        var met = false
        onActivity { met = condition(it) }
        met
    }

    /** Waits for [F] in the main content with the bottom navigation shown, and for what [ready] looks for. */
    private inline fun <reified F : Fragment> ActivityScenario<MainActivity>.screen(crossinline ready: (MainActivity) -> Boolean = { true }) = until {
        F::class.java.isInstance(it.supportFragmentManager.findFragmentById(R.id.content_view)) &&
            it.findViewById<View>(R.id.navigation_view).isShown && ready(it)
    }

    private fun viewShowing(main: Activity, text: String): View? = se.valsanix.handla.recipes.viewWithText(main.window.decorView, text)?.takeIf { it.isShown }

    /** A finger's tap at the middle of [view]: the window routes it, so a view lying over the control takes it instead. */
    private fun touch(activity: Activity, shown: View) {
        val view = generateSequence(shown) { it.parent as? View }.first { it.isClickable }
        val root = roots(activity).first { generateSequence(view) { it.parent as? View }.last() == it }
        val box = box(view, root)
        assertEquals("the tap on ${name(view)} lands on another view", view, hit(root, box.exactCenterX(), box.exactCenterY())?.let { h ->
            generateSequence(h) { it.parent as? View }.firstOrNull { it == view } ?: h
        })
        tapAt(root, box.exactCenterX(), box.exactCenterY())
    }

    /** Every control shown in the activity's window and its dialogs has a size and lies on the screen, unless it is in a list or page that scrolls to it. */
    private fun checkControls(activity: Activity) = roots(activity).forEach { root ->
        composeViews(root)
        controls(root).forEach { view ->
            val box = box(view, root)
            assertTrue("${name(view)} is 0 px", view.width > 0 && view.height > 0)
            if (generateSequence(view.parent as? View) { it.parent as? View }.none { it.scrolls() }) {
                assertTrue("${name(view)} at $box lies off the screen", Rect(0, 0, root.width, root.height).contains(box))
            }
        }
    }

    private fun View.scrolls() = this is RecyclerView || this is ScrollView || this is NestedScrollView || this is HorizontalScrollView ||
        this is AbsListView || this is ViewPager

    private fun controls(view: View): List<View> = when {
        !view.isShown -> emptyList()
        // A Compose part sizes itself to what the code composes into it (nothing, for a recipe without an offer).
        view is ViewRootForTest || view is AbstractComposeView -> emptyList()
        else -> listOfNotNull(view.takeIf { it.isClickable && it.id != com.google.android.material.R.id.touch_outside }) +
            (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { controls(g.getChildAt(it)) } }.orEmpty()
    }

    /** The view a touch at ([x], [y]) in [root] goes to: the topmost clickable view there, or a Compose view with a clickable node there. */
    private fun hit(view: View, x: Float, y: Float): View? {
        if (!view.isShown || !box(view, generateSequence(view) { it.parent as? View }.last()).contains(x.toInt(), y.toInt())) return null
        if (view is ViewRootForTest) {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val clickableThere = view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).any {
                SemanticsActions.OnClick in it.config && it.boundsInRoot.contains(androidx.compose.ui.geometry.Offset(x - at[0], y - at[1]))
            }
            if (clickableThere) return view
        }
        if (view is ViewGroup) {
            (0 until view.childCount).map { view.getChildAt(it) }.withIndex().sortedWith(compareBy({ -it.value.z }, { -it.index }))
                .firstNotNullOfOrNull { hit(it.value, x, y) }?.let { return it }
        }
        return view.takeIf { it !is ViewRootForTest && (it.isClickable || it.isLongClickable) }
    }

    private fun box(view: View, root: View): Rect {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val origin = IntArray(2).also { root.getLocationInWindow(it) }
        return Rect(at[0] - origin[0], at[1] - origin[1], at[0] - origin[0] + view.width, at[1] - origin[1] + view.height)
    }

    private fun name(view: View) = "${view.javaClass.simpleName} " +
        (if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("${view.id}") else "(no id)") +
        ((view as? android.widget.TextView)?.text?.let { " '$it'" } ?: "")
}
