package se.valsanix.handla.recipes

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.accounts.account_v2.await
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbar
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbarViewModel
import se.valsanix.handla.recipes.managecollection.ManageCollectionViewModel
import se.valsanix.handla.recipes.recipecollectiondetail.RecipeCollectionDetailFragment
import se.valsanix.handla.recipes.recipecollectiondetail.RecipeCollectionDetailViewModel

/**
 * On the recipes tab's saved page the user creates a collection, opens it and adds a saved recipe; on the
 * collection's page the user removes the recipe again, makes the (new, shared) collection private, renames and
 * deletes it. The gateway keeps each change.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class)
class RecipeCollectionsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun createdCollectionGetsARecipeLosesItIsRenamedAndDeleted() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        openRecipesTab().use { scenario ->
            openSavedTab(scenario)
            compose.awaitNode("Skapa ny samling")
            compose.onNodeWithText("Skapa ny samling", useUnmergedTree = true).performClick()
            compose.onNode(hasSetTextAction()).performTextInput("Helgmat")
            compose.onNode(hasText("Skapa samling") and hasClickAction()).performClick()
            compose.awaitCollectionCard("Receptsamling Helgmat")
            // Below the user's other collections, maybe past the screen's end: opened through its click action.
            compose.onNodeWithContentDescription("Receptsamling Helgmat", substring = true).performSemanticsAction(SemanticsActions.OnClick)

            // The new collection is empty: the user picks among the saved recipes.
            compose.awaitNode("Välj bland sparade recept")
            compose.onNodeWithText("Välj bland sparade recept", useUnmergedTree = true).performClick()
            compose.awaitNode("Kycklinggryta med tomat, inte tillagd i Helgmat")
            val notAdded = hasAnyAncestor(hasContentDescription("Kycklinggryta med tomat, inte tillagd i Helgmat"))
            compose.onNode(hasContentDescription("Ej vald", substring = true) and notAdded, useUnmergedTree = true).performClick()
            compose.awaitNode("Lägg till 1 recept")
            compose.onNodeWithText("Lägg till 1 recept", substring = true, useUnmergedTree = true).performClick()
            await(scenario) { helgmat()?.get("items")?.ids() == listOf(7001L) }

            // The page's cards show a spinner while their images load, so Compose is never idle there: frames are stepped by hand.
            compose.mainClock.autoAdvance = false
            // The collection's recipe is a saved one, and its card says so.
            compose.awaitNode("Kycklinggryta med tomat.")
            compose.awaitNode("Du har sparat detta recept")

            // The card's menu removes the recipe from the collection, for good once its undo snackbar has gone.
            val card = hasAnyAncestor(hasContentDescription("Kycklinggryta med tomat.", substring = true))
            compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.StateDescription, "Mera") and card).performClick()
            val remove = app.getString(R.string.recipe_collection_remove_from_collection)
            compose.awaitNode(remove)
            compose.onNodeWithText(remove, useUnmergedTree = true).performClick()
            compose.awaitGateway { helgmat()?.get("items")?.ids() == emptyList<Long>() }

            // A new collection is shared; the page's menu makes it private, which reaches the gateway as the sheet closes.
            compose.awaitGateway { helgmat()?.get("shared") == true }
            compose.onNodeWithContentDescription("Hantera samling").performClick()
            val rename = app.getString(R.string.recipe_collections_change_name)
            compose.awaitNode(rename)
            compose.onNodeWithContentDescription("på").performClick()
            val close = app.getString(R.string.accessibility_generic_bottom_sheet_close)
            compose.onNodeWithContentDescription(close).fetchSemanticsNode().config[SemanticsActions.CustomActions].single().action()
            compose.awaitGateway { helgmat()?.get("shared") == false }
            // The app stores the gateway's answer after the gateway has it; the menu opens on the page's collection.
            compose.await { page(scenario).recipeCollectionDetailViewStateFlow.value.collection.shareStatus.isShared().not() }
            compose.mainClock.advanceTimeByFrame()

            // The menu shows the collection private, and renames it; the page shows the new name.
            compose.onNodeWithContentDescription("Hantera samling").performClick()
            compose.awaitNode(rename)
            compose.onNodeWithContentDescription("av").assertExists()
            compose.onNodeWithText(rename, useUnmergedTree = true).performClick()
            compose.awaitNode(app.getString(R.string.create_collection_textfield_placeholder))
            compose.onNode(hasSetTextAction()).performTextReplacement("Helgmat och fest")
            compose.onNode(hasText(rename) and hasClickAction()).performClick()
            compose.awaitGateway { helgmat()?.get("name") == "Helgmat och fest" }
            compose.awaitNode("Helgmat och fest")

            // And deletes it.
            compose.onNodeWithContentDescription("Hantera samling").performClick()
            val delete = app.getString(R.string.recipe_collections_delete)
            compose.awaitNode(delete)
            compose.onNodeWithText(delete, useUnmergedTree = true).performClick()
            val confirm = app.getString(R.string.delete_collection_alert_confirm)
            compose.awaitNode(confirm)
            compose.onNodeWithText(confirm, useUnmergedTree = true).performClick()
            compose.awaitGateway { helgmat() == null }
        }
    }

    @Test
    fun failedRenameSaysNothingOfANewName() {
        openRecipesTab().use { scenario ->
            lateinit var model: ManageCollectionViewModel
            lateinit var snackbars: SharedFlow<CrudSnackbar>
            scenario.onActivity { a ->
                model = ViewModelProvider(a)[ManageCollectionViewModel::class.java]
                snackbars = ViewModelProvider(a)[CrudSnackbarViewModel::class.java].flow
            }
            val shown = mutableListOf<CrudSnackbar>()
            val collecting = CoroutineScope(Dispatchers.Unconfined).launch { snackbars.toList(shown) }
            // A collection the gateway no longer has (deleted on another device): the rename fails.
            scenario.onActivity { model.renameCollection(RecipeCollection(99999, 0, "Borta", null, null), "Helgmat") }
            await(scenario) { model.viewModelScope.coroutineContext.job.children.none() }
            collecting.cancel()
            assertTrue(shown.toString(), CrudSnackbar.CollectionNameChanged !in shown)
        }
    }

    private fun helgmat() = gatewayList("folders").singleOrNull { it["name"].toString().startsWith("Helgmat") }

    /** The view model of the collection's page, as its fragment holds it. */
    private fun page(scenario: ActivityScenario<MainActivity>): RecipeCollectionDetailViewModel {
        lateinit var model: RecipeCollectionDetailViewModel
        scenario.onActivity { model = ViewModelProvider(it.supportFragmentManager.find<RecipeCollectionDetailFragment>()!!)[RecipeCollectionDetailViewModel::class.java] }
        return model
    }
}

/** Runs frames and the main looper, as [awaitNode] does, until what the gateway holds meets [done]. */
internal fun ComposeTestRule.awaitGateway(done: () -> Boolean) {
    val autoAdvance = mainClock.autoAdvance
    mainClock.autoAdvance = false
    try {
        repeat(200) {
            if (done()) return
            mainClock.advanceTimeBy(100)
            Thread.sleep(50)
        }
        error("the gateway never got there")
    } finally {
        mainClock.autoAdvance = autoAdvance
    }
}
