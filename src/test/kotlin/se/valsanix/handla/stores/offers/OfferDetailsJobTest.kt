package se.valsanix.handla.stores.offers

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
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
import se.valsanix.handla.stores.shown

/**
 * J18: an offer on the start page opens its details (its end date as a plain date, the articles it covers, from the
 * gateway's offer 9001), and "add to shopping list" puts it on a new list that the user creates there (the app's list
 * store keeps it).
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class OfferDetailsJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun offerDetailsShowTheArticlesAndTheOfferGoesOnAList() {
        SignedInSession.start()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.tapText("Kycklingfilé")
            compose.awaitText("Varor som ingår")
            compose.awaitText("Kycklingfilé 900 g")
            compose.await { compose.shown("Gäller t.o.m. 2030-12-31") }
            compose.tapText("Lägg till i inköpslista")
            compose.tapText("Skapa ny inköpslista")
            compose.tapText("Skapa")
            compose.awaitText("Tillagt i inköpslistan")
            val app = ApplicationProvider.getApplicationContext<Context>()
            compose.await { File(app.applicationInfo.dataDir).walk().any { it.isFile && "Kycklingfilé" in it.readText() } }
        }
    }
}
