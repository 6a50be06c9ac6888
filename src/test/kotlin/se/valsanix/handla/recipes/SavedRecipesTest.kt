package se.valsanix.handla.recipes

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServersApp

/** From the recipes tab's saved page the user opens all saved recipes and sees what the gateway holds. */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class)
class SavedRecipesTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun allSavedRecipesShowTheUsersRecipe() {
        openRecipesTab().use { scenario ->
            openSavedTab(scenario)
            compose.awaitNode("Alla sparade recept")
            compose.onNodeWithContentDescription("Alla sparade recept", substring = true).performClick()
            // The page's card, loaded by id after the paged favourites.
            compose.awaitNode("Kycklinggryta med tomat.Detta recept")
        }
    }
}
