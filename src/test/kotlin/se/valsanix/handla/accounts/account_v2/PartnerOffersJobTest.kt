package se.valsanix.handla.accounts.account_v2

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServersApp

/** From the account tab the partner offers page lists all the gateway's partner offers, not only the carousel's. */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class PartnerOffersJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun partnerOffersPageListsEveryPartnerOffer() = compose.openAccountTab {
        compose.tapText("Partnererbjudanden")
        compose.awaitText("Hemförsäkring")
        compose.awaitText("Sparkonto med bra ränta")
    }
}
