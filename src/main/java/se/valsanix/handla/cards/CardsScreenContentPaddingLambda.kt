/*
 * Renders the cards screen body for one account UI state inside the padding the caller supplies.
 * All inputs are fixed as constructor fields, and calling the instance with padding values draws a
 * cross-fade between loading, error and success views chosen by uiState. In the success view, taps
 * that start a temporary flow write new content into the shared sheetContentState and then launch
 * a coroutine in scope that shows the modal bottom sheet, so the content is in place before the
 * sheet is asked to appear. When long validity is enabled, an available-amount tap skips the sheet
 * and is reported through onAvailableAmountEvent instead.
 */
package se.valsanix.handla.cards

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.valsanix.handla.R
import se.valsanix.handla.accounts.account_v2.AccountCallBack
import se.valsanix.handla.accounts.ui.account.AccountUiState
import se.valsanix.handla.accounts.ui.account.AvailableAmountEvent
import se.valsanix.handla.accounts.ui.account.CardViewModel
import se.valsanix.handla.analytics.logQuickBalanceShow
import se.valsanix.handla.payment.verticalOffsetByPercentage

// Cards screen content, laid out inside the padding it is given.
internal class CardsScreenContentPaddingLambda(
    private val uiState: AccountUiState,
    private val cards: List<CardViewModel>,
    private val isStartingBankId: Boolean,
    private val isAppInstalled: (String) -> Boolean,
    private val isTopUpEnabled: Boolean,
    private val isLoading: Boolean,
    private val isLoggedInWithBankId: Boolean,
    private val pagerState: PagerState,
    private val initialPage: Int,
    private val setInitialPage: (Int) -> Unit,
    private val migratedCardBoxHasBeenDismissed: Boolean,
    private val openIcaBankenApp: () -> Unit,
    private val openWebLink: (String) -> Unit,
    private val isLongValidityEnabled: Boolean,
    private val onAvailableAmountEvent: (AvailableAmountEvent) -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val closeBox: () -> Unit,
    private val accountCallback: AccountCallBack,
    private val carouselCardsState: State<List<CarouselContent>>,
    private val sheetContentState: MutableState<TempFlowSheetState>,
) {

    /**
     * As an operator function, the instance is called like a function, for example
     * content(padding), and each call reads the current constructor fields.
     */
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues,
    ) {
        // Padding is applied before fillMaxSize, so the box fills only the space inside the given
        // insets. AnimatedContent keys on uiState: when the state changes, the new view fades in
        // from alpha 0 over 1000 ms while the old one fades out over 555 ms, so for the last 445
        // ms only the incoming view remains visible.
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
            content = {
                AnimatedContent(
                    targetState = uiState,
                    transitionSpec = {
                        fadeIn(animationSpec = tween(1000), initialAlpha = 0f) togetherWith
                                fadeOut(animationSpec = tween(555), targetAlpha = 0f)
                    },
                    label = "contentTransition",
                ) { currentUiState ->
                    when (currentUiState) {
                        is AccountUiState.Loading -> CardsCarouselLoading()
                        is AccountUiState.Error -> {
                            // The error content gets its own full-size box aligned top-start, so
                            // it begins from the same corner as the outer box.
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // A 32 dp start and end padding keeps the text off the screen
                                // edges, and verticalOffsetByPercentage is given 0.25f. Title and
                                // message come from string resources, so they follow the device
                                // locale.
                                CardsError(
                                    modifier = Modifier
                                        .padding(start = 32.dp, end = 32.dp)
                                        .verticalOffsetByPercentage(0.25f),
                                    image = R.drawable.empty_pot,
                                    title = stringResource(id = R.string.error_title_cards),
                                    message = stringResource(id = R.string.error_message_cards),
                                )
                            }
                        }

                        is AccountUiState.Success -> {
                            // The carousel list is read only in this branch, so only the success
                            // view subscribes to its updates.
                            val carouselCards = carouselCardsState.value
                            // The handler is remembered and rebuilt only when one of these four
                            // keys changes, so CardsCarousel gets the same lambda across
                            // recompositions. isLongValidityEnabled must be a key because the
                            // branch decision is made inside the lambda; without it, a stale flag
                            // would be used.
                            val onTempFlow:  (TempFlow) -> Unit = remember(
                                isLongValidityEnabled,
                                onAvailableAmountEvent,
                                scope,
                                sheetState,
                            ) {
                                { flow ->
                                    when (flow) {
                                        is TempFlow.AvailableAmount -> {
                                            // With long validity on, an available-amount tap never
                                            // opens the sheet; it only sends one event.
                                            if (isLongValidityEnabled) {
                                                // Sends a ToggleLongTicketValidity event with false
                                                // as its argument.
                                                onAvailableAmountEvent(
                                                    AvailableAmountEvent.ToggleLongTicketValidity(
                                                        false
                                                    )
                                                )
                                            } else {
                                                // The quick-balance analytics event is logged only
                                                // on this path, when the sheet is about to open.
                                                logQuickBalanceShow("kort")
                                                // Content is set before show is launched. show() is
                                                // a suspending call, so it runs in scope rather than
                                                // directly in the tap handler.
                                                sheetContentState.value = AvailableAmountState.Choice
                                                scope.launch { sheetState.show() }
                                            }
                                        }

                                        is TempFlow.Swish -> {
                                            // The Swish flow carries the card it was started from,
                                            // and that card is stored in the sheet state before
                                            // the sheet is shown, in the same order as the
                                            // available-amount case.
                                            sheetContentState.value = TempFlowSheetState.Swish(flow.card)
                                            scope.launch { sheetState.show() }
                                        }
                                    }
                                }
                            }
                            // Screen fields are forwarded unchanged. isLongValidityEnabled is
                            // passed as isTicketValidityEnabled, so the carousel and onTempFlow
                            // act on the same flag, and closeBox becomes closeMigratedBox.
                            CardsCarousel(
                                cards = cards,
                                carouselCards = carouselCards,
                                isStartingBankId = isStartingBankId,
                                isAppInstalled = isAppInstalled,
                                isTopUpEnabled = isTopUpEnabled,
                                isLoading = isLoading,
                                isLoggedInWithBankId = isLoggedInWithBankId,
                                pagerState = pagerState,
                                initialPage = initialPage,
                                setInitialPage = setInitialPage,
                                migratedCardHasBeenDismissed = migratedCardBoxHasBeenDismissed,
                                openIcaBankenApp = openIcaBankenApp,
                                openWebLink = openWebLink,
                                openTempSheet = onTempFlow,
                                closeMigratedBox = closeBox,
                                isTicketValidityEnabled = isLongValidityEnabled,
                                accountCallback = accountCallback,
                            )
                        }
                    }
                }
            },
        )
    }
}
