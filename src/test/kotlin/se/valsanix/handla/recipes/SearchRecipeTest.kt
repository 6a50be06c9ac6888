package se.valsanix.handla.recipes

import android.view.inputmethod.EditorInfo
import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.R
import se.valsanix.handla.databinding.FragmentRecipesBinding
import se.valsanix.handla.databinding.FragmentSearchRecipeBinding

/** From the recipes tab's search field, the quick-recipes filter finds the quick recipes only. */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class)
class SearchRecipeTest {

    // The screens hold Compose parts; the rule drives their frames (and stops endless animations), as on the other screens' tests.
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun filterNarrowsTheHits() {
        openRecipesTab().use { scenario ->
            scenario.onActivity { a ->
                val home = a.supportFragmentManager.find<RecipesFragment>()!!
                DataBindingUtil.getBinding<FragmentRecipesBinding>(home.requireView())!!.searchTextField.performClick()
            }
            await(scenario) { "Snabbt" in it }
            scenario.onActivity { a ->
                val searchView = a.supportFragmentManager.find<SearchRecipeFragment>()!!.requireView()
                tapText(listOf(searchView), "Snabbt")
                val search = DataBindingUtil.getBinding<FragmentSearchRecipeBinding>(searchView)!!
                search.searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            }
            // Two of the three recipes are quick; the lentil soup takes 45 minutes.
            val count = ApplicationProvider.getApplicationContext<Context>().getString(R.string.search_results_format, "2")
            val hits = await(scenario) { "Kycklinggryta med tomat" in it && count in it }
            assertFalse(hits.toString(), "Linssoppa" in hits)
        }
    }
}
