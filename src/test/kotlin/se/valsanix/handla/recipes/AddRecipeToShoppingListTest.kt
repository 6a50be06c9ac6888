package se.valsanix.handla.recipes

import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.R
import se.valsanix.handla.shoppinglists.validatedNetwork
import se.valsanix.handla.shoppinglists.waitFor

/**
 * From a recipe's page the user adds its ingredients (all ticked) to the list "Veckohandling"; the gateway's list
 * gets them (those that are articles: an ingredient id is an article id, and the app drops one with no article).
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class)
class AddRecipeToShoppingListTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun ingredientsLandInTheChosenList() {
        validatedNetwork()
        openRecipesTab().use { scenario ->
            // The user's lists come to the device when the lists tab is first opened.
            scenario.onActivity { it.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.nav_shopping_list }
            waitFor { var t = emptyList<String>(); scenario.onActivity { a -> t = texts(a.window.decorView) }; "Veckohandling" in t }
            scenario.onActivity { it.navigateTo(RecipeDetailFragment.newInstance(7002), RecipeDetailFragment.TAG) }
            await(scenario) { "Fräs vitlök och tomater till en sås." in it }
            compose.onNodeWithText("Lägg ingredienserna i inköpslistan", useUnmergedTree = true).performClick()
            await(scenario) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.add) != null }
            scenario.onActivity { sheet().findViewById<View>(R.id.add).performClick() }
            await(scenario) { "Veckohandling" in texts(sheet()) }
            scenario.onActivity { tapText(listOf(sheet()), "Veckohandling") }
            waitFor { (gatewayList("shoppingLists").single { it["title"] == "Veckohandling" }["rows"] as List<*>).any { (it as Map<*, *>)["productName"] == "tomater" } }
        }
    }

    private fun sheet() = ShadowDialog.getLatestDialog().window!!.decorView
}
