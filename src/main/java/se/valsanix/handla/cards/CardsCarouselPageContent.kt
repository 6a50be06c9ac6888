/*
 * Renders a horizontal pager of payment cards and link-card pages from a PagerState the caller
 * owns. Each page takes its composable from the CarouselContent at its index, and card pages also
 * read the CardViewModel at that same index. Only the page equal to currentPage exposes merged
 * semantics with a spoken description and previous/next actions. These actions launch
 * previousPageJob or nextPageJob in a composition-scoped coroutine.
 */
package se.valsanix.handla.cards

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import se.valsanix.handla.R
import se.valsanix.handla.accounts.ui.account.CardViewModel

@OptIn(ExperimentalFoundationApi::class)
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
internal fun BoxWithConstraintsScope.CardsCarousel(
    modifier: Modifier,
    pagerState: PagerState,
    carouselCards: List<CarouselContent>,
    cards: List<CardViewModel>,
    minHeight: Dp,
    firstVisit: MutableState<Boolean>,
    toggleFirstVisit: () -> Unit
) {

    // Labels are resolved here during composition because stringResource is composable and cannot
    // be called inside the action lambdas.
    val previousPageLabel = stringResource(R.string.accessibility_show_previous_card)
    val nextPageLabel = stringResource(R.string.accessibility_show_next_card)
    val scope = rememberCoroutineScope()

    // The action returns true at once to report it was handled, while the scroll animation
    // continues in the launched coroutine.
    val previousPageAction = CustomAccessibilityAction(
        label = previousPageLabel,
        action = {
            scope.launch { previousPageJob(pagerState) }
            true
        }
    )
    val nextPageAction = CustomAccessibilityAction(
        label = nextPageLabel,
        action = {
            scope.launch { nextPageJob(pagerState) }
            true
        }
    )

    // One extra page is kept composed on each side beyond the viewport. The page index serves as
    // the key.
    HorizontalPager(
        state = pagerState,
        beyondViewportPageCount = 1,
        modifier = Modifier
            .heightIn(min = minHeight, max = maxCardHeight)
            .then(modifier),
        contentPadding = PaddingValues(horizontal = 68.dp, vertical = 1.dp),
        key = { it },
        pageSize = PageSize.Fixed(290.dp),
    ) { page ->
        val content = carouselCards[page]
        // The offered actions follow the pager's current page. With 4 pages, page 0 gets only
        // next, page 3 only previous, and pages 1 and 2 get both.
        val accessibilityActions = when (pagerState.currentPage) {
            0 -> listOf(nextPageAction)
            pagerState.pageCount - 1 -> listOf(previousPageAction)
            else -> listOf(previousPageAction, nextPageAction)
        }

        when (content) {
            is CarouselContent.Card -> {
                // Indexes cards by the pager page, so cards must hold an entry at every position
                // where carouselCards holds a Card.
                val card = cards[page]
                val cardPan = card.cardPan
                val cardType = card.cardType
                val expireYear = card.card.expireYear
                val expireMonth = card.card.expireMonth
                // isRestingPosition is true only when this page is both the settled page and the
                // scroll target, so it is false while the pager moves toward or away from it.
                CarouselCard(
                    modifier = when (page) {
                        // Merging makes the current card a single accessibility node carrying the
                        // description and actions. Every other page uses clearAndSetSemantics, so
                        // screen readers skip it.
                        pagerState.currentPage -> Modifier.semantics(mergeDescendants = true) {
                            customActions = accessibilityActions
                            val cardName = card.name
                            // Spaces out the digits so screen readers read them one by one
                            val pan = card.cardPan.map { "$it " }.joinToString("")
                            val pages =
                                carouselCards.size
                            // Example: page index 1 with 3 carousel entries ends the description
                            // with "sida 2 av 3", and a PAN of "1234" is spoken as "1 2 3 4 ".
                            contentDescription =
                                "$cardName som slutar på $pan  sida ${page + 1} av $pages"
                        }

                        else -> Modifier.clearAndSetSemantics { }
                    },
                    cardDesignVersion = card.cardDesignVersion,
                    cardType = cardType,
                    cardPan = cardPan,
                    expireYear = expireYear,
                    expireMonth = expireMonth,
                    settledPage = pagerState.settledPage,
                    isRestingPosition = page == pagerState.settledPage && page == pagerState.targetPage,
                    currentPage = pagerState.currentPage,
                    firstVisit = firstVisit.value,
                    toggleFirstVisit = toggleFirstVisit
                )
            }

            else -> {
                val linkCardTitle = stringResource(id = R.string.card_link_title)
                LinkCardToAccountCard(
                    modifier = when (page) {
                        pagerState.currentPage -> Modifier.semantics(mergeDescendants = true) {
                            customActions = accessibilityActions
                            contentDescription =
                                "$linkCardTitle sida ${page + 1} av ${carouselCards.size}"
                        }

                        else -> Modifier.clearAndSetSemantics { }
                    },
                    settledPage = pagerState.settledPage,
                    isRestingPosition = page == pagerState.settledPage && page == pagerState.targetPage,
                    currentPage = pagerState.currentPage
                )
            }
        }
    }
}
