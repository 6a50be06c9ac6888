package se.valsanix.handla.accounts.ui.account.transactions

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.accounts.account_v2.awaitText
import se.valsanix.handla.accounts.account_v2.openAccountTab
import se.valsanix.handla.accounts.account_v2.tapText

/** The transaction history, from the account home, lists the customer's purchases by month; a month opens to its stores. */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class TransactionHistoryJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun historyListsThePurchases() = compose.openAccountTab {
        compose.tapText("Köphistorik")
        compose.tapText("Maj")
        compose.awaitText("Butiken Hamnen")
    }
}
