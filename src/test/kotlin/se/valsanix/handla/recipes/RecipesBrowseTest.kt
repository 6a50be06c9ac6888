package se.valsanix.handla.recipes

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServersApp

/** The recipes tab of the main screen shows the gateway's categories, each a carousel of its recipes. */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class)
class RecipesBrowseTest {

    // The screens hold Compose parts; the rule drives their frames (and stops endless animations), as on the other screens' tests.
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun recipesTabShowsCategoriesAndTheirRecipes() {
        openRecipesTab().use { scenario ->
            val texts = scrollHomeTo(scenario, "Vegetariskt")
            assertTrue(texts.toString(), listOf("Veckans mix", "Kycklinggryta med tomat", "Kyckling", "Pasta med tomatsås").all { it in texts })
        }
    }
}
