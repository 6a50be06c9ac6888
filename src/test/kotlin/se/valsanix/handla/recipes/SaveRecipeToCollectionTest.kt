package se.valsanix.handla.recipes

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp

/** On a recipe's page the user saves it and adds it to a collection in the save sheet; the gateway keeps both. */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class)
class SaveRecipeToCollectionTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun savedRecipeLandsInTheChosenCollection() {
        openRecipesTab().use { scenario ->
            scenario.onActivity { it.navigateTo(RecipeDetailFragment.newInstance(7002), RecipeDetailFragment.TAG) }
            await(scenario) { "Koka pastan." in it }
            compose.onNodeWithText("Spara", useUnmergedTree = true).performClick()
            // The sheet lists the user's collections, each row adding the recipe to its collection.
            compose.awaitNode("Vardagsmat")
            compose.onNode(hasContentDescription("Vardagsmat,", substring = true)).performSemanticsAction(SemanticsActions.OnClick)
            await(scenario) { 7002L in gatewayList("folders").single { it["name"] == "Vardagsmat" }["items"].ids() }
        }
        assertTrue(7002L in gatewayList("savedRecipes").ids())
    }
}

/**
 * Runs frames and the main looper (the screens load on real threads) until a node shows or describes [text]. The
 * frames are stepped by hand: loading placeholders shimmer without end, so Compose is never idle while they show.
 */
internal fun ComposeTestRule.awaitNode(text: String) {
    val autoAdvance = mainClock.autoAdvance
    mainClock.autoAdvance = false
    try {
        repeat(200) {
            if (onAllNodes(hasText(text, substring = true) or hasContentDescription(text, substring = true), true).fetchSemanticsNodes().isNotEmpty()) return
            mainClock.advanceTimeBy(100)
            Thread.sleep(50)
        }
        error("no node shows $text")
    } finally {
        mainClock.autoAdvance = autoAdvance
    }
}

/**
 * As [awaitNode], for a collection's card on the saved page, which may lie past the screen's end: the page's list is
 * scrolled to its end (the action is run directly; its scroll is animated, so the frames [awaitNode] steps finish it).
 */
internal fun ComposeTestRule.awaitCollectionCard(description: String) {
    awaitNode("Receptsamling")
    val list = hasScrollToNodeAction() and hasAnyDescendant(hasContentDescription("Receptsamling", substring = true))
    awaitGateway { onNode(list).fetchSemanticsNode().config[SemanticsActions.ScrollBy].action!!(0f, 100_000f) }
    awaitNode(description)
}

/** What the gateway holds for the signed-in customer under [key] (seeded from its data file as the gateway does). */
internal fun gatewayList(key: String): List<Map<*, *>> =
    LocalServers.app.data.let { d -> synchronized(d.lock) { d.userList(1001, key) { d.customer(1001)?.get(key) }.map { it as Map<*, *> } } }

internal fun Any?.ids(): List<Long> = (this as List<*>).map { (it as Map<*, *>)["recipeId"].toString().toLong() }
