/*
 * Drives the recipe page inside a Robolectric MainActivity on the app's local servers. Both page
 * tests open RecipeDetailFragment for recipe 7001 through openRecipesTab. They change state inside
 * scenario.onActivity and call await outside it, since await idles the main looper until the
 * expected texts show and returns the visible texts for the asserts. The grocery-bag test needs no
 * activity: it binds into a bare LinearLayout and runs the pending bindings itself.
 */
package se.valsanix.handla.recipes

import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.R
import se.valsanix.handla.databinding.FragmentRecipeDetailsBinding
import se.valsanix.handla.databinding.ItemSimilarRecipeBinding
import se.valsanix.handla.recipes.api2.RecipeV2

/**
 * A recipe's page shows its ingredients, nutrition, steps, climate guide, dietary info, climate adjustments and
 * preparation advice; more portions scale the amounts.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class)
class RecipeDetailTest {

    // The screens hold Compose parts; the rule drives their frames (and stops endless animations), as on the other screens' tests.
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun detailsShowIngredientsAndStepsAndScaleWithPortions() {
        openRecipesTab().use { scenario ->
            scenario.onActivity { it.navigateTo(RecipeDetailFragment.newInstance(7001), RecipeDetailFragment.TAG) }
            val page = await(scenario) { "Skär kycklingen i bitar och bryn den." in it }
            // Each message is the screen's texts, printed when the check fails.
            assertTrue(page.toString(), "kycklingfilé" in page && "600 g" in page && "1716 kJ / 410 kCal" in page)
            val texts = listOf("Glutenfri", "Byt kycklingen mot kikärtor för en lägre klimatpåverkan.", "Grytan kan frysas i upp till tre månader.")
            assertTrue(page.toString(), texts.all { it in page })

            scenario.onActivity { a ->
                val detail = a.supportFragmentManager.find<RecipeDetailFragment>()!!
                val binding = DataBindingUtil.getBinding<FragmentRecipeDetailsBinding>(detail.requireView())!!
                // The climate guide: two leaves and 1,2 kg CO2e per portion.
                val guide = binding.climateGuide
                assertTrue(guide.root.isShown && guide.ratingBar.rating == 2f && guide.energyQuantity.text.toString() == "1,2")
                // The click only queues the new portion count; the await below lets it apply, so
                // 600 g at the first count becomes 1200 g.
                binding.portions.increment.performClick()
            }
            val doubled = await(scenario) { "1200 g" in it }
            // Requiring 600 g to be gone checks that the old amount was replaced.
            assertTrue(doubled.toString(), "8 st" in doubled && "600 g" !in doubled)
        }
    }

    @Test
    fun groceryBagLinkShowsThisYearsEarlyWeekOverLastYearsLateWeek() {
        // The bags come out of order: a pick by week number alone would give week 52, so the
        // expected link shows that the year decides first.
        val bags = RecipeV2.GroceryBags(listOf(RecipeV2.Bag(2024, 52), RecipeV2.Bag(2025, 3)), "https://www.grocer.example/matkassen")
        val links = LinearLayout(ApplicationProvider.getApplicationContext())
        RecipeBindingAdapters.bindRecipeLinks(links, RecipeV2.Recipe(7001, details = RecipeV2.RecipeDetail(groceryBags = bags)), false)
        // Data binding defers each row's binding to a frame; running the bindings here fills the
        // texts that texts() reads.
        for (i in 0 until links.childCount) DataBindingUtil.getBinding<ViewDataBinding>(links.getChildAt(i))!!.executePendingBindings()
        val shown = texts(links)
        assertTrue(shown.toString(), "Matkasse vecka 3, 2025" in shown)
    }

    @Test
    fun similarRecipesRowsFollowANewShorterList() {
        openRecipesTab().use { scenario ->
            scenario.onActivity { it.navigateTo(RecipeDetailFragment.newInstance(7001), RecipeDetailFragment.TAG) }
            await(scenario) { "Skär kycklingen i bitar och bryn den." in it }
            // These are lateinit so values set in one onActivity block can be read in later ones.
            lateinit var viewModel: RecipeDetailViewModel
            lateinit var row: ItemSimilarRecipeBinding
            scenario.onActivity { a ->
                viewModel = a.supportFragmentManager.find<RecipeDetailFragment>()!!.viewModel
                val rows = LinearLayout(a)
                val source = RecipeV2.Recipe(7001)
                RecipeBindingAdapters.bindMoreLikeThisRecipes(rows, listOf(RecipeV2.MoreLikeThis(7002, "Pasta med tomatsås"), RecipeV2.MoreLikeThis(7003, "Linssoppa")), source, viewModel)
                // Bound again with another, shorter list: the first row now shows Fisksoppa and the second goes.
                RecipeBindingAdapters.bindMoreLikeThisRecipes(rows, listOf(RecipeV2.MoreLikeThis(7101, "Fisksoppa")), source, viewModel)
                assertEquals(1, rows.childCount)
                row = DataBindingUtil.getBinding(rows.getChildAt(0))!!
                // The favourite button's description names the recipe, so it shows that the kept
                // row was rebound to 7101.
                assertEquals("Fisksoppa är inte sparat", row.recipeFavorite.createAccessibilityNodeInfo().contentDescription.toString())
                row.recipeMore.performClick()
            }
            // The predicate ignores the screen and polls the view model until the More tap's state
            // arrives.
            await(scenario) { viewModel.manageRecipeState.value != null }
            // 7101, not 7002, shows that the tap uses the rebound recipe.
            assertEquals(7101L, viewModel.manageRecipeState.value!!.recipe.id)
            scenario.onActivity { a ->
                row.root.performClick()
                // Applies the navigation that the row's click commits, so findFragmentById sees
                // the opened page.
                a.supportFragmentManager.executePendingTransactions()
                val opened = a.supportFragmentManager.findFragmentById(R.id.content_view)!!
                assertEquals(7101L, opened.requireArguments().getLong(RecipeDetailFragment.RECIPE_ID_ARGUMENT))
            }
        }
    }
}
