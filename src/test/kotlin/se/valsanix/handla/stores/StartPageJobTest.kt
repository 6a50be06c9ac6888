package se.valsanix.handla.stores

import android.Manifest
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.valsanix.handla.IcaApp
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.SignedInSession
import se.valsanix.handla.accounts.account_v2.awaitText
import se.valsanix.handla.accounts.account_v2.tapText

/**
 * The start page's quick navigation and its compensation check, from MainActivity on the gateway's data:
 * J14 the digital-ID button shows the customer's digital ID, J15 the pay button opens card payment with the
 * customer's card (data.json: Betalkort), J53 the favourite store's compensation check (data.json: store 1).
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class StartPageJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<IcaApp>()

    private fun startPage(block: () -> Unit) {
        SignedInSession.start()
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.awaitText("Butikens erbjudanden")
            block()
        }
    }

    @Test
    fun digitalIdButtonShowsTheCustomersDigitalId() = startPage {
        compose.tapText(app.getString(R.string.start_digital_id))
        compose.awaitText("Anna Andersson")
    }

    @Test
    fun payButtonOpensCardPaymentWithTheCustomersCard() = startPage {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        compose.tapText(app.getString(R.string.start_pay))
        compose.awaitText(app.getString(R.string.label_main_title))
        compose.awaitText("Betalkort")
    }

    @Test
    fun startPageShowsTheFavouriteStoresCompensationCheck() = startPage {
        compose.awaitText("Kompensation för en utebliven rabatt. Gäller vid ett köptillfälle 1/1-31/12, 2030")
    }
}
