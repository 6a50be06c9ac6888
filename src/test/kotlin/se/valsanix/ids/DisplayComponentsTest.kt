/*
 * Checks that the display components (cards, labels, list items, a QR widget, recipe metadata)
 * show what they are given and expose the right accessibility text, plus two plain lookups: a
 * label icon size and a component search. Most tests compose inside the light theme and query the
 * semantics tree. Queries for text that sits inside a merged node use the unmerged tree, since
 * merging folds child texts into the parent. The loading test switches off the automatic clock and
 * advances frames by hand, because a spinner never settles.
 */
package se.valsanix.ids

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.valsanix.ids.components.cards.MetaLabelData
import se.valsanix.ids.components.cards.RecipeCard
import se.valsanix.ids.components.cards.RecipeMetaData
import se.valsanix.ids.components.cards.RecipeSocialItemsData
import se.valsanix.ids.components.cards.stampcards.ErrorCard
import se.valsanix.ids.components.cards.variants.RecipeCardEndContent
import se.valsanix.ids.components.labels.LabelType
import se.valsanix.ids.components.labels.MetaLabel
import se.valsanix.ids.components.labels.MetaLabelItem
import se.valsanix.ids.components.lists.StoreListItem
import se.valsanix.ids.components.lists.StoreListItemEndContent
import se.valsanix.ids.components.widgets.QrComposed
import se.valsanix.ids.components.widgets.RecipeMeta
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.lexicon.PrimarySections
import se.valsanix.ids.search.ComponentSearchImpl
import se.valsanix.ids.sizes.LabelSizes
import se.valsanix.ids.theme.IcaTheme
import se.valsanix.ids.theme.ThemeMode

@RunWith(RobolectricTestRunner::class)
class DisplayComponentsTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun cardLabelAndListItemShowTheirContent() {
        rule.setContent {
            IcaTheme(ThemeMode.LIGHT) { Column {
                ErrorCard(title = "Stämpelkort saknas", message = "Försök igen senare")
                MetaLabel(text = "30 min")
                StoreListItem(
                    address = "Storgatan 1",
                    storeName = "Kvantum City",
                    labels = listOf(MetaLabelItem("Öppet")),
                    endContent = StoreListItemEndContent.None,
                )
            } }
        }
        // The error card's title and message are each found as displayed text in the merged tree.
        rule.onNodeWithText("Stämpelkort saknas").assertIsDisplayed()
        rule.onNodeWithText("Försök igen senare").assertIsDisplayed()
        // The label and store name sit inside nodes whose semantics are merged, so they are
        // checked in the unmerged tree and only for existence.
        rule.onNodeWithText("30 min", useUnmergedTree = true).assertExists()
        rule.onNodeWithText("Kvantum City", useUnmergedTree = true).assertExists()
    }

    @Test
    fun qrWidgetDrawsCodeForText() {
        rule.setContent {
            IcaTheme(ThemeMode.LIGHT) {
                // The widget gets a 12-character pid and a user name.
                QrComposed(modifier = Modifier.testTag("qr"), size = 200.dp, pid = "191212121212", userName = "Test Testsson")
            }
        }
        // The description carries the user name and only the first eight characters of pid:
        // "191212121212" is spoken as "19121212".
        rule.onNodeWithTag("qr").assert(
            SemanticsMatcher.expectValue(
                SemanticsProperties.ContentDescription,
                listOf("Digitalt ID för Test Testsson, personnummer: 19121212"),
            ),
        )
    }

    @Test
    fun recipeCardShowsTheContentItIsGiven() {
        var opened = 0
        rule.setContent {
            IcaTheme(ThemeMode.LIGHT) {
                // Offer and favourite flags are on so that both show up in the card's combined
                // description.
                RecipeCard(
                    title = "Tacos",
                    size = Size.MEDIUM,
                    isOffer = true,
                    isFavorite = true,
                    imageUrl = null,
                    isLoading = false,
                    recipeMetaData = RecipeMetaData(time = "30 min"),
                    endContent = RecipeCardEndContent.Favorite {},
                    metaLabelData = MetaLabelData("Nytt recept"),
                    recipeSocialData = RecipeSocialItemsData(Modifier, Size.SMALL, 4, 2, false, 3.5f, true, false, 12, true),
                    onMoreClick = {},
                    onRecipeClick = { opened++ },
                )
            }
        }
        // One spoken label for the whole card: title, offer and saved state.
        rule.onNodeWithContentDescription("Tacos.Detta recept är ett erbjudande Du har sparat detta recept.", substring = true)
            .assertIsDisplayed()
            .performClick()
        // The meta label text is inside the card's merged node, so the unmerged tree is searched.
        rule.onNodeWithText("Nytt recept", useUnmergedTree = true).assertExists()
        // The recipe metadata row carries its own content description.
        rule.onNodeWithContentDescription("Meta-data för recept").assertExists()
        assert(opened == 1)
    }

    @Test
    fun recipeCardShowsTheImageStateWhenTheCallerStopsLoading() {
        // Compose state, so the card recomposes when the test flips it later on.
        var loading by mutableStateOf(true)
        // the spinner turns for ever: drive the clock by hand
        rule.mainClock.autoAdvance = false
        rule.setContent {
            IcaTheme(ThemeMode.LIGHT) {
                RecipeCard(
                    title = "Tacos",
                    size = Size.SMALL,
                    imageUrl = null,
                    isLoading = loading,
                    recipeMetaData = RecipeMetaData(),
                    endContent = RecipeCardEndContent.Favorite {},
                    recipeSocialData = RecipeSocialItemsData(Modifier, Size.SMALL, 4, 2, false, 3.5f, true, false, 12, true),
                    onMoreClick = {},
                    onRecipeClick = {},
                )
            }
        }
        // The image (no URL) fails while the caller still loads, then the caller is done.
        repeat(20) { Thread.sleep(20); rule.mainClock.advanceTimeByFrame() }
        // Stopping the caller's loading only after the image has failed checks that the card then
        // shows the image's state and not a spinner.
        loading = false
        // A few hand-advanced frames let the recomposition after the flip take effect.
        repeat(5) { rule.mainClock.advanceTimeByFrame() }
        // The error image is found by its description in the unmerged tree.
        rule.onNodeWithContentDescription("Fel på laddning av bild", useUnmergedTree = true).assertExists()
    }

    @Test
    fun recipeMetaShowsInAHorizontallyScrollingRow() {
        rule.setContent {
            IcaTheme(ThemeMode.LIGHT) {
                // A horizontally scrolling row gives its child an unbounded width, so this checks
                // that the metadata still lays out and is displayed.
                Row(Modifier.horizontalScroll(rememberScrollState())) {
                    RecipeMeta(modifier = Modifier.testTag("meta"), duration = "30 min", level = "Enkel")
                }
            }
        }
        rule.onNodeWithTag("meta").assertIsDisplayed()
    }

    @Test
    fun commentCountLabelHasAnIconSize() {
        // The small comment-count label at scale 1f uses a 20dp icon.
        assertEquals(20.dp, LabelSizes.getIconSize(Size.SMALL, LabelType.COMMENT_COUNT, 1f))
    }

    @Test
    fun searchFindsAComponentWhenAWordStartsTwoOfItsKeywords() {
        // "lin" starts both "Linje" and "Line" of every divider.
        assertTrue(PrimarySections.DIVIDERS in ComponentSearchImpl().searchUIComponents("lin").map)
    }
}
