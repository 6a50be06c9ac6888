package se.valsanix.handla.stores

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.MainActivity
import se.valsanix.handla.SignedInSession
import se.valsanix.handla.accounts.account_v2.await
import se.valsanix.handla.accounts.account_v2.awaitText
import se.valsanix.handla.accounts.account_v2.tapText

internal fun ComposeTestRule.shown(text: String) = onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

/**
 * J16 and J17: a store's link (ica://app?screen=store) opens its store page with the gateway's offers of that store
 * (data.json: store 2, Butiken Hamnen, has offer 9001 Kycklingfilé in Kött, 9003 Pasta in Skafferi and the personal
 * discount 9101); from there the user filters them by category, or opens the store's info sheet: its phone, its
 * opening hours by weekday and its services from the gateway's store details.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class StorePagesJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun openStorePage(): ActivityScenario<MainActivity> {
        SignedInSession.start()
        compose.mainClock.autoAdvance = false
        val link = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setAction(Intent.ACTION_VIEW).setData(Uri.parse("ica://app?screen=store&storeId=2"))
        return ActivityScenario.launch<MainActivity>(link).also { compose.awaitText("Pasta") }
    }

    @Test
    fun storePageFiltersTheStoresOffersByCategory() = openStorePage().use {
        compose.tapText("3 erbjudanden")
        compose.tapText("Kött (1)")
        compose.tapText("Visa 2 erbjudanden")
        compose.await { compose.shown("Kycklingfilé") && !compose.shown("Pasta") && !compose.shown("Kaffe 20% rabatt") }
    }

    @Test
    fun storeInfoShowsOpeningHoursServicesAndContact() = openStorePage().use {
        compose.tapText("Store info")
        compose.awaitText("08-100 02")
        compose.onNodeWithContentDescription("Butikens alla öppetider").performClick()
        compose.awaitText("Måndag-Fredag")
        compose.onNodeWithContentDescription("Butikens tjänster").performClick()
        compose.awaitText("Post")
    }
}
