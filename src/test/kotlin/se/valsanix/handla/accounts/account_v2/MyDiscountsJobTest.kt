/*
 * One test opens the personal discounts list from the account tab and waits for a store name and a
 * discount line from the local servers' data. Each wait fails after the await helper's time limit
 * and dumps the screen.
 */
package se.valsanix.handla.accounts.account_v2

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServersApp

/** From the account tab, "my discounts" lists the customer's personal discount under each favourite store. */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class MyDiscountsJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun myDiscountsListsThePersonalDiscountPerStore() = compose.openAccountTab {
        compose.tapText("Mina rabatter")
        compose.awaitText("Butiken Hamnen")
        compose.awaitText("Kaffe 20% rabatt")
    }
}
