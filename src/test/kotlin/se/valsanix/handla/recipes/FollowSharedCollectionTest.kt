package se.valsanix.handla.recipes

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.R

/**
 * A collection another user shares with the user shows on the saved page with its owner; its page shows its recipes
 * to the end, none marked saved, since the user never saved them, and who made it; its manage sheet has no share
 * switch (only the owner has one), and leaving it takes it off the user's collections on the gateway.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class)
class FollowSharedCollectionTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun followedCollectionShowsItsOwnerAndCanBeLeft() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        openRecipesTab().use { scenario ->
            openSavedTab(scenario)
            compose.awaitCollectionCard("Receptsamling Karins soppor")
            compose.onNodeWithContentDescription("Receptsamling Karins soppor", substring = true).performSemanticsAction(SemanticsActions.OnClick)
            // The page's cards show a spinner while their images load, so Compose is never idle there: frames are stepped by hand.
            compose.mainClock.autoAdvance = false
            compose.awaitNode(app.getString(R.string.recipe_collection_created_by, "Karin"))
            // Newest first: the fish soup, then, at the end, the lentil soup.
            compose.awaitNode("Fisksoppa.")
            compose.onNode(hasScrollToIndexAction()).fetchSemanticsNode().config[SemanticsActions.ScrollToIndex].action!!(2)
            compose.awaitNode("Linssoppa.")
            compose.onNode(hasContentDescription("Linssoppa.", true) and hasContentDescription("Du har inte sparat detta recept", true)).assertExists()
            compose.onAllNodes(hasContentDescription("Du har sparat detta recept", true)).assertCountEquals(0)

            compose.onNodeWithContentDescription("Hantera samling").performClick()
            val delete = app.getString(R.string.recipe_collections_delete)
            compose.awaitNode(delete)
            compose.onAllNodesWithText(app.getString(R.string.manage_shares_shared_with_header)).assertCountEquals(0)
            compose.onNodeWithText(delete, useUnmergedTree = true).performClick()
            // The dialog tells that the collection is a shared one.
            compose.awaitNode(app.getString(R.string.delete_collection_dialog_shared_text))
            val confirm = app.getString(R.string.delete_collection_alert_confirm)
            compose.onNodeWithText(confirm, useUnmergedTree = true).performClick()
            compose.awaitGateway { gatewayList("folders").none { it["name"] == "Karins soppor" } }
        }
    }
}
