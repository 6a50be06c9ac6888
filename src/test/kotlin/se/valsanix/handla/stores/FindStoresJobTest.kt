package se.valsanix.handla.stores

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.accounts.account_v2.await
import se.valsanix.handla.accounts.account_v2.awaitText
import se.valsanix.handla.accounts.account_v2.tapText

/**
 * From My stores' search field the user finds stores: the list view of all stores (data.json's three), a search
 * by name narrowing it to one, and that store's page.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class FindStoresJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun searchFindsAStoreAndOpensItsPage() = compose.openMyStores {
        compose.tapText("Sök butik")
        compose.tapText("Kartvy")
        compose.awaitText("Butiker (3)")
        compose.awaitText("Butiken Söder")
        compose.onNode(hasSetTextAction()).performTextInput("Söder")
        compose.await { compose.shown("Butiker (1)") && !compose.shown("Butiken Hamnen") }
        compose.tapText("Butiken Söder")
        compose.awaitText("Tomater")
    }
}
