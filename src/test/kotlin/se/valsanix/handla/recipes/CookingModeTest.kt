package se.valsanix.handla.recipes

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.databinding.DataBindingUtil
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.databinding.FragmentCookingModeBinding
import se.valsanix.handla.databinding.FragmentRecipeDetailsBinding
import se.valsanix.handla.databinding.ItemRecipeStepBinding
import se.valsanix.handla.databinding.ItemRecipeTimerBinding
import se.valsanix.handla.recipes.timer.RecipeTimer

/** From a recipe's page the user opens cooking mode, opens a step's timer in its drawer and starts it. */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class)
class CookingModeTest {

    // The screens hold Compose parts; the rule drives their frames (and stops endless animations), as on the other screens' tests.
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun cookingModeShowsTheRecipeAndStartsAStepTimer() {
        openRecipesTab().use { scenario ->
            scenario.onActivity { it.navigateTo(RecipeDetailFragment.newInstance(7001), RecipeDetailFragment.TAG) }
            await(scenario) { "Skär kycklingen i bitar och bryn den." in it }
            scenario.onActivity { a ->
                DataBindingUtil.getBinding<FragmentRecipeDetailsBinding>(a.supportFragmentManager.find<RecipeDetailFragment>()!!.requireView())!!
                    .cookingModeButton.performClick()
            }
            // Cooking mode lists the named ingredient group and the steps.
            var shown = emptyList<String>()
            await(scenario) {
                scenario.onActivity { a -> shown = a.supportFragmentManager.find<CookingModeFragment>()?.view?.let(::texts).orEmpty() }
                "Gryta" in shown && "Skär kycklingen i bitar och bryn den." in shown
            }

            var timer: RecipeTimer? = null
            scenario.onActivity { a ->
                val mode = DataBindingUtil.getBinding<FragmentCookingModeBinding>(a.supportFragmentManager.find<CookingModeFragment>()!!.requireView())!!
                val step = DataBindingUtil.findBinding<ItemRecipeStepBinding>(mode.steps.getChildAt(0))!!
                DataBindingUtil.getBinding<ItemRecipeTimerBinding>(step.timers.getChildAt(0))!!.time.performClick()
                // The drawer holds the first step's timer; its button starts it.
                mode.timerDrawer.button.performClick()
                timer = mode.timer
            }
            await(scenario) { timer!!.currentState == RecipeTimer.State.RUNNING }
            assertEquals(5 * 60_000L, timer!!.length)
        }
    }
}
