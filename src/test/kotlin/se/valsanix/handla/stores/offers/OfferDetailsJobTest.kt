package se.valsanix.handla.stores.offers

import android.content.Context
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.SignedInSession
import se.valsanix.handla.accounts.account_v2.await
import se.valsanix.handla.accounts.account_v2.awaitText
import se.valsanix.handla.accounts.account_v2.tapText
import se.valsanix.handla.recipes.texts
import se.valsanix.handla.shoppinglists.validatedNetwork
import se.valsanix.handla.shoppinglists.waitFor
import se.valsanix.handla.stores.shown

/**
 * An offer on the start page opens its details (its end date as a plain date, the articles it covers, from the
 * gateway's offer 9001), and "add to shopping list" puts it on a new list that the user creates there (the app's list
 * store keeps it).
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class OfferDetailsJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun offerDetailsShowTheArticlesAndTheOfferGoesOnAList() {
        SignedInSession.start()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.tapText("Kycklingfilé")
            compose.awaitText("Varor som ingår")
            compose.awaitText("Kycklingfilé 900 g")
            compose.await { compose.shown("Gäller t.o.m. 2030-12-31") }
            compose.tapText("Lägg till i inköpslista")
            compose.tapText("Skapa ny inköpslista")
            compose.tapText("Skapa")
            compose.awaitText("Tillagt i inköpslistan")
            val app = ApplicationProvider.getApplicationContext<Context>()
            compose.await { File(app.applicationInfo.dataDir).walk().any { it.isFile && "Kycklingfilé" in it.readText() } }
        }
    }

    /**
     * An offer opened for a store the app cannot look up (a push naming store 99, where the gateway has neither the
     * store nor the offer) ends its loading with the offer's error.
     */
    @Test
    fun offerForAStoreTheAppCannotFindEndsLoadingWithTheError() {
        SignedInSession.start()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var viewModel: OfferViewModel
            scenario.onActivity { viewModel = ViewModelProvider(it)[OfferViewModel::class.java] }
            viewModel.getOfferDetailAndStores("9001", 99, false)
            compose.await { viewModel.offerError.value && !viewModel.isLoading.value }
        }
    }

    /**
     * With lists to choose from (data.json: Veckohandling, Julbak), the sheet's heading and first list sit below
     * its create button, not under it.
     */
    @Test
    fun addToListSheetShowsItsHeadingAndListsBelowTheCreateButton() {
        validatedNetwork()
        SignedInSession.start()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // The user's lists come to the device when the lists tab is first opened.
            scenario.onActivity { it.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.nav_shopping_list }
            waitFor { var t = emptyList<String>(); scenario.onActivity { a -> t = texts(a.window.decorView) }; "Veckohandling" in t }
            scenario.onActivity { it.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.nav_stores }
            compose.tapText("Kycklingfilé")
            compose.tapText("Lägg till i inköpslista")
            compose.awaitText("Veckohandling")
            val app = ApplicationProvider.getApplicationContext<Context>()
            fun bounds(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).onFirst().getUnclippedBoundsInRoot()
            val button = bounds(app.getString(R.string.label_create_new_shoppinglist))
            assertTrue(bounds(app.getString(R.string.label_add_list)).top >= button.bottom)
            assertTrue(bounds("Veckohandling").top >= button.bottom)
        }
    }
}
