/*
 * Opens the feedback form from the account tab, picks a rating face, types a text and sends it.
 * The test then reads the newest feedback entry stored for user 1001 in the local servers' data
 * and checks that both values arrived.
 */
package se.valsanix.handla.accounts.account_v2

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp

/** App feedback from the account home (a rating face and a text) reaches the gateway. */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class FeedbackJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun feedbackIsSentToTheGateway() = compose.openAccountTab {
        compose.tapText("Tyck till om appen")
        // The form counts as open once any node accepts text input.
        compose.await { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // The node tagged rating-4 is the face whose rating is later expected to be stored as 4.
        compose.onNodeWithTag("rating-4", useUnmergedTree = true).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Bra app")
        compose.onNodeWithContentDescription("Skicka feedback").performClick()
        compose.awaitText("Thank you for your feedback!")
        // The list is read under the data's lock so the read does not overlap a server thread
        // writing to it; last() takes the newest entry.
        val sent = synchronized(LocalServers.app.data.lock) { LocalServers.app.data.userList(1001, "feedback").last() as Map<*, *> }
        assertEquals("Bra app", sent["text"])
        // The rating is cast to Number and turned into an Int, so a stored 4 and a stored 4.0 both
        // pass.
        assertEquals(4, (sent["rating"] as Number).toInt())
    }
}
