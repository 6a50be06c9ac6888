package se.valsanix.handla.recipes

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.MainActivity
import se.valsanix.handla.databinding.FragmentRecipeDetailsBinding
import se.valsanix.handla.databinding.RecipeRatingBottomSheetBinding
import se.valsanix.handla.recipes.ui.RecipeRatingBar

/** On a recipe's page the user rates it in the rating sheet and writes a comment; the gateway keeps both and the page lists the comment. */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class)
class RateAndCommentRecipeTest {

    // The screens hold Compose parts; the rule drives their frames (and stops endless animations), as on the other screens' tests.
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun ratingAndCommentReachTheGateway() {
        openRecipesTab().use { scenario ->
            scenario.onActivity { it.navigateTo(RecipeDetailFragment.newInstance(7003), RecipeDetailFragment.TAG) }
            await(scenario) { "Mixa soppan slät." in it }
            scenario.onActivity { a ->
                val page = page(a)
                rate(page, 4f)

                page.commentField.setText("Jättegod, lagar den igen")
                page.commentButton.performClick()
            }
            await(scenario) { comments().any { it["message"] == "Jättegod, lagar den igen" } }
            // The page's comment list shows it, as the user's own.
            var shown = emptyList<String>()
            await(scenario) {
                scenario.onActivity { a -> shown = texts(page(a).comments) }
                "Jättegod, lagar den igen" in shown
            }
            assertTrue(shown.toString(), "Din kommentar" in shown)
        }
        val server = LocalServers.app.data
        assertEquals(4, server.userList(1001, "recipeRatings").map { it as Map<*, *> }.single { it["recipeId"].toString() == "7003" }["userRating"].toString().toInt())
        assertEquals("Anna", comments().single { it["message"] == "Jättegod, lagar den igen" }["name"])
    }

    @Test
    fun ratingAfterTheRecipeHasShownForAWhileReachesThePage() {
        openRecipesTab().use { scenario ->
            scenario.onActivity { it.navigateTo(RecipeDetailFragment.newInstance(7101), RecipeDetailFragment.TAG) }
            await(scenario) { "Tillsätt grädde och torsk i bitar och låt sjuda." in it }
            // The user reads the recipe for a while before rating it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            scenario.onActivity { a ->
                val page = page(a)
                assertEquals("1", page.header.recipeRatingsText.text.toString())
                rate(page, 4f)
            }
            // The header counts the user's rating among the recipe's ratings.
            var count = ""
            await(scenario) {
                scenario.onActivity { a -> count = page(a).header.recipeRatingsText.text.toString() }
                count == "2"
            }
        }
    }

    private fun comments() = (LocalServers.app.data.recipe(7003)!!["comments"] as List<*>).map { it as Map<*, *> }

    private fun page(a: MainActivity) = DataBindingUtil.getBinding<FragmentRecipeDetailsBinding>(a.supportFragmentManager.find<RecipeDetailFragment>()!!.requireView())!!

    /** Taps the page's rating bar and saves [stars] in the rating sheet it opens. */
    private fun rate(page: FragmentRecipeDetailsBinding, stars: Float) {
        val now = SystemClock.uptimeMillis()
        page.ratingBarInCommentSection.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        val sheet = DataBindingUtil.findBinding<RecipeRatingBottomSheetBinding>(ratingBar(ShadowDialog.getLatestDialog().window!!.decorView)!!)!!
        sheet.ratingBar.rating = stars
        sheet.saveButton.performClick()
    }

    private fun ratingBar(v: View): RecipeRatingBar? = v as? RecipeRatingBar
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { ratingBar(g.getChildAt(it)) } }
}
