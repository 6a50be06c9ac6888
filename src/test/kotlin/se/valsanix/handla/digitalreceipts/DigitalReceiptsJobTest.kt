/*
 * Sets the customer's digital-receipt preference in the in-process server data, opens the purchase
 * history from the account tab, and checks that the opted-in card shows and that tapping it starts
 * an activity of the package in KIVRA_PACKAGE. The package manager is first given a launcher
 * activity for that package, so the app has something to start.
 */
package se.valsanix.handla.digitalreceipts

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.accounts.account_v2.DigitalReceiptsRepository
import se.valsanix.handla.accounts.account_v2.await
import se.valsanix.handla.accounts.account_v2.openAccountTab
import se.valsanix.handla.accounts.account_v2.tapText

/** The purchase history's Kivra card follows the customer's digital-receipt preference at the gateway, and opens Kivra. */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class DigitalReceiptsJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Changes customer 1001's opt-in entry in place while holding the data's lock; single throws
     * unless exactly one preference has the opt-in key.
     */
    private fun setOptIn(active: Boolean) = synchronized(LocalServers.app.data.lock) {
        @Suppress("UNCHECKED_CAST")
        (LocalServers.app.data.customer(1001)!!["preferences"] as List<MutableMap<String, Any?>>)
            .single { it["preference"] == DigitalReceiptsRepository.DIGITAL_RECEIPTS_OPT_IN }["active"] = active
    }

    @Test
    fun kivraCardShowsTheOptInAndOpensKivra() {
        val kivra = ComponentName(DigitalReceiptsViewModel.KIVRA_PACKAGE, "com.kivra.Kivra.MainActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(kivra)
        // A MAIN/LAUNCHER filter lets a launch intent for the package resolve to this component.
        shadowOf(app.packageManager).addIntentFilterForActivity(kivra, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        setOptIn(true)
        try {
            compose.openAccountTab {
                compose.tapText("Köphistorik")
                // The history fades from loading to its months; both show the card until the fade ends.
                compose.await { compose.onAllNodesWithText(OPTED_IN, useUnmergedTree = true).fetchSemanticsNodes().size == 1 }
                compose.tapText(OPTED_IN)
                val started = mutableListOf<ComponentName?>()
                // Each poll drains every started activity into started, since generateSequence
                // stops at the first null; the list then goes into the failure message.
                runCatching { compose.await { started += generateSequence { shadowOf(app).nextStartedActivity }.map { it.component }; kivra in started } }
                    .onFailure { throw AssertionError(started.toString(), it) }
            }
        } finally {
            // Resets the shared server data even when the test fails, so later tests don't inherit
            // the opt-in.
            setOptIn(false)
        }
    }

    private companion object {
        const val OPTED_IN = "Öppna Kivra för att se dina kvitton"
    }
}
