package se.valsanix.handla.recipes

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServersApp

/** J31: on the recipes tab's saved page the user creates a collection, opens it and adds a saved recipe; the gateway keeps both. */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class)
class RecipeCollectionsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun createdCollectionHoldsTheAddedRecipe() {
        openRecipesTab().use { scenario ->
            openSavedTab(scenario)
            compose.awaitNode("Create new recipe collection")
            compose.onNodeWithText("Create new recipe collection", useUnmergedTree = true).performClick()
            compose.onNode(hasSetTextAction()).performTextInput("Helgmat")
            compose.onNode(hasText("Recipe collections create collection text") and hasClickAction()).performClick()
            compose.awaitNode("Receptsamling Helgmat")
            compose.onNodeWithContentDescription("Receptsamling Helgmat", substring = true).performClick()

            // The new collection is empty: the user picks among the saved recipes.
            compose.awaitNode("Recipe collection empty state choose saved recipes")
            compose.onNodeWithText("Recipe collection empty state choose saved recipes", useUnmergedTree = true).performClick()
            compose.awaitNode("Kycklinggryta med tomat, inte tillagd i Helgmat")
            val kyckling = hasAnyAncestor(hasContentDescription("Kycklinggryta med tomat, inte tillagd i Helgmat"))
            compose.onNode(hasContentDescription("Ej vald", substring = true) and kyckling, useUnmergedTree = true).performClick()
            compose.awaitNode("Add recipes to collection button")
            compose.onNodeWithText("Add recipes to collection button", substring = true, useUnmergedTree = true).performClick()
            await(scenario) { gatewayList("folders").any { it["name"] == "Helgmat" && 7001L in it["items"].ids() } }
        }
    }
}
