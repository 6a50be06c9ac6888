/*
 * Lays out the My cards screen and its modal sheet. CardsScreenContentMain fades between loading,
 * error and CardsCarousel according to AccountUiState. The carousel pages come from
 * createCarouselList: one per card plus a final link page. The page in view decides what appears
 * below it, either link text or CardActions. Actions that need the sheet report a TempFlow upward,
 * where CardsScreenContentMain writes the matching state into the shared sheetContentState and
 * then shows sheetState. cardsScreenContentAnimated reads that same state to draw the sheet and
 * moves it from Choice to Authenticate.
 */
package se.valsanix.handla.cards

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.valsanix.handla.R
import se.valsanix.handla.accounts.account_v2.AccountCallBack
import se.valsanix.handla.accounts.ui.account.AccountUiState
import se.valsanix.handla.accounts.ui.account.AvailableAmountEvent
import se.valsanix.handla.accounts.ui.account.CardViewModel
import se.valsanix.handla.analytics.logQuickBalanceShow
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.ModalTopBar
import se.valsanix.handla.compose.ui.StandardRedButton
import se.valsanix.handla.curity.temptoken.CurityAuthScreen
import se.valsanix.handla.payment.PaymentLoadingIndicator
import se.valsanix.handla.payment.verticalOffsetByPercentage

/*
 * Source form of My cards' parts. The compiled app held them only as compiler output (lambda
 * classes and a ComposableSingletons object beside this file, which stay out of the build); each
 * composable here lays out what those classes show for it.
 */

/** The carousel: one page per card, in the cards' order (pages index the card list), then the link-a-card page. */
fun List<CardViewModel>.createCarouselList(): List<CarouselContent> =
    map { CarouselContent.Card(it) } + CarouselContent.LinkCard

/** The card pages' maximum height. */
internal val maxCardHeight: Dp = 220.dp

/** The available-amount sheet: the choice, then the BankID sign-in it leads to (AvailableAmountContent's body). */
@Composable
internal fun AnimatedContentScope.cardsScreenContentAnimated(
    onDismiss: () -> Unit,
    onAvailableAmountEvent: (AvailableAmountEvent) -> Unit,
    sheetContentState: MutableState<TempFlowSheetState>,
) {
    // The shared state is read on each recomposition. Choice draws the question and, once it is
    // answered, replaces itself with Authenticate carrying that answer. Authenticate draws the
    // sign-in screen at three quarters of the available height. On success the sheet is dismissed
    // first, and only then is the event sent with the stored longValidity; cancelling only
    // dismisses. Any other state draws nothing here.
    when (val state = sheetContentState.value) {
        is AvailableAmountState.Choice -> AvailableAmountBottomSheet { longValidity ->
            sheetContentState.value = AvailableAmountState.Authenticate(longValidity = longValidity)
        }

        is AvailableAmountState.Authenticate -> CurityAuthScreen(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.75f)
                .background(Colors.icaWhite),
            onAuthSuccess = {
                onDismiss()
                onAvailableAmountEvent(AvailableAmountEvent.AuthenticateWithBankId(longTicketValidity = state.longValidity))
            },
            onDismiss = onDismiss,
        )

        else -> {}
    }
}

/** Asks to show the available amount; the answer is whether a long ticket validity is wanted (here: no). */
@Composable
internal fun AvailableAmountBottomSheet(onChoice: (Boolean) -> Unit) {
    // The title and the button both use R.string.card_available_amount.
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.card_available_amount),
            color = Colors.icaBrownDark,
            fontSize = 20.sp,
            fontWeight = FontWeight.W700,
            fontFamily = ComposableFonts.icaRubrikPSFamily,
        )
        StandardRedButton(
            Modifier.padding(top = 24.dp),
            PaddingValues(horizontal = 24.dp, vertical = 12.dp),
            stringResource(R.string.card_available_amount),
            click = { onChoice(false) },
        )
    }
}

/**
 * Passes every argument, in the same order, to CardsScreenContentBody and invokes the composable
 * that call returns. This lower-case entry point only adapts the call.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun cardsScreenContentBody(
    sheetState: ModalBottomSheetState,
    sheetContentState: MutableState<TempFlowSheetState>,
    onBack: () -> Unit,
    uiState: AccountUiState,
    cards: List<CardViewModel>,
    isStartingBankId: Boolean,
    isAppInstalled: (String) -> Boolean,
    isTopUpEnabled: Boolean,
    isLoading: Boolean,
    isLoggedInWithBankId: Boolean,
    pagerState: PagerState,
    initialPage: Int,
    setInitialPage: (Int) -> Unit,
    migratedCardBoxHasBeenDismissed: Boolean,
    openIcaBankenApp: () -> Unit,
    openWebLink: (String) -> Unit,
    isLongValidityEnabled: Boolean,
    onAvailableAmountEvent: (AvailableAmountEvent) -> Unit,
    scope: CoroutineScope,
    closeBox: () -> Unit,
    accountCallback: AccountCallBack,
    carouselCards: State<List<CarouselContent>>,
) {
    CardsScreenContentBody(
        sheetState, sheetContentState, onBack, uiState, cards, isStartingBankId, isAppInstalled, isTopUpEnabled,
        isLoading, isLoggedInWithBankId, pagerState, initialPage, setInitialPage, migratedCardBoxHasBeenDismissed,
        openIcaBankenApp, openWebLink, isLongValidityEnabled, onAvailableAmountEvent, scope, closeBox, accountCallback,
        carouselCards,
    )()
}

@Composable
internal fun CardsScreenContentTopBar(onBack: () -> Unit) {
    ModalTopBar(title = stringResource(R.string.label_my_cards), onBack = onBack)
}

/** Loading, error or the carousel, faded between (CardsScreenContentPaddingLambda's body). */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CardsScreenContentMain(
    contentPadding: PaddingValues,
    uiState: AccountUiState,
    cards: List<CardViewModel>,
    isStartingBankId: Boolean,
    isAppInstalled: (String) -> Boolean,
    isTopUpEnabled: Boolean,
    isLoading: Boolean,
    isLoggedInWithBankId: Boolean,
    pagerState: PagerState,
    initialPage: Int,
    setInitialPage: (Int) -> Unit,
    migratedCardBoxHasBeenDismissed: Boolean,
    openIcaBankenApp: () -> Unit,
    openWebLink: (String) -> Unit,
    isLongValidityEnabled: Boolean,
    onAvailableAmountEvent: (AvailableAmountEvent) -> Unit,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    closeBox: () -> Unit,
    accountCallback: AccountCallBack,
    carouselCards: State<List<CarouselContent>>,
    sheetContentState: MutableState<TempFlowSheetState>,
) {
    // The caller's content padding is applied once, outside AnimatedContent. Loading, error and
    // carousel all share it, and it is not animated.
    Box(modifier = Modifier.padding(contentPadding).fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The incoming state fades in over 1000 ms while the outgoing one fades out over 555 ms.
        // For the last 445 ms only the new content is visible, still brightening.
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
                is AccountUiState.Error -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    // The 32 dp side padding keeps long error text away from the screen edges.
                    CardsError(
                        modifier = Modifier.padding(start = 32.dp, end = 32.dp).verticalOffsetByPercentage(0.25f),
                        image = R.drawable.empty_pot,
                        title = stringResource(id = R.string.error_title_cards),
                        message = stringResource(id = R.string.error_message_cards),
                    )
                }
                is AccountUiState.Success -> {
                    // With long validity on, the amount is toggled at once; otherwise the sheet asks first.
                    val onTempFlow: (TempFlow) -> Unit = { flow ->
                        when (flow) {
                            is TempFlow.AvailableAmount ->
                                if (isLongValidityEnabled) {
                                    // The flag sent is false, the same answer
                                    // AvailableAmountBottomSheet always gives.
                                    onAvailableAmountEvent(AvailableAmountEvent.ToggleLongTicketValidity(false))
                                } else {
                                    // The event is logged, with the source "kort", only on the
                                    // path that opens the sheet. The long-validity path logs
                                    // nothing here.
                                    logQuickBalanceShow("kort")
                                    // The sheet content is set before show() is launched, so the
                                    // sheet opens on the question and not on whatever state it
                                    // held last.
                                    sheetContentState.value = AvailableAmountState.Choice
                                    // show() is a suspend call, so it is launched in the caller's
                                    // scope from this non-suspending handler.
                                    scope.launch { sheetState.show() }
                                }

                            is TempFlow.Swish -> {
                                // Carries the card whose Swish button was pressed, so the sheet
                                // state holds that card.
                                sheetContentState.value = TempFlowSheetState.Swish(flow.card)
                                scope.launch { sheetState.show() }
                            }

                            else -> {}
                        }
                    }
                    // The list is read from its State here, so the carousel recomposes when the
                    // list changes.
                    CardsCarousel(
                        cards = cards,
                        carouselCards = carouselCards.value,
                        isStartingBankId = isStartingBankId,
                        isTopUpEnabled = isTopUpEnabled,
                        isLoading = isLoading,
                        pagerState = pagerState,
                        initialPage = initialPage,
                        setInitialPage = setInitialPage,
                        migratedCardHasBeenDismissed = migratedCardBoxHasBeenDismissed,
                        openIcaBankenApp = openIcaBankenApp,
                        openTempSheet = onTempFlow,
                        closeMigratedBox = closeBox,
                        accountCallback = accountCallback,
                    )
                }
                else -> {}
            }
        }
    }
}

@Composable
internal fun CardsCarouselLoading() {
    // The 48 dp spinner sits 96 dp below the top, centred horizontally, not in the middle of the
    // screen.
    Box(modifier = Modifier.fillMaxSize().padding(top = 96.dp), contentAlignment = Alignment.TopCenter) {
        PaymentLoadingIndicator(modifier = Modifier.size(48.dp))
    }
}

@Composable
internal fun CardsError(modifier: Modifier, image: Int, title: String, message: String) {
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The image is decorative (null description) and fixed at 96 dp whatever the drawable's
        // size.
        androidx.compose.foundation.Image(painter = painterResource(image), contentDescription = null, modifier = Modifier.size(96.dp))
        Text(
            text = title,
            modifier = Modifier.padding(top = 16.dp),
            color = Colors.icaBrownDark,
            fontSize = 20.sp,
            fontWeight = FontWeight.W700,
            textAlign = TextAlign.Center,
            fontFamily = ComposableFonts.icaRubrikPSFamily,
        )
        Text(text = message, modifier = Modifier.padding(top = 8.dp), color = Colors.icaBrownDark, textAlign = TextAlign.Center)
    }
}

/** The pager of cards, and under it what can be done with the card in view. */
@Composable
internal fun CardsCarousel(
    cards: List<CardViewModel>,
    carouselCards: List<CarouselContent>,
    isStartingBankId: Boolean,
    isTopUpEnabled: Boolean,
    isLoading: Boolean,
    pagerState: PagerState,
    initialPage: Int,
    setInitialPage: (Int) -> Unit,
    migratedCardHasBeenDismissed: Boolean,
    openIcaBankenApp: () -> Unit,
    openTempSheet: (TempFlow) -> Unit,
    closeMigratedBox: () -> Unit,
    accountCallback: AccountCallBack,
) {
    // Starts true and is flipped to false through toggleFirstVisit. remember ties it to this
    // composable, so it is true again each time the carousel re-enters composition.
    val firstVisit = remember { mutableStateOf(true) }
    // Back on this screen, the page last looked at is shown again.
    LaunchedEffect(Unit) {
        // With pageCount 3, an initialPage from 0 to 2 scrolls there. A value of 3 or -1 is
        // ignored, and the pager stays where it is.
        if (initialPage in 0 until pagerState.pageCount) pagerState.scrollToPage(initialPage)
    }
    // Reruns each time the settled page changes and stores it through setInitialPage for the next
    // visit. settledPage changes only once a swipe comes to rest, not during a drag.
    LaunchedEffect(pagerState.settledPage) { setInitialPage(pagerState.settledPage) }

    // The whole column scrolls vertically, so actions below a tall card stay reachable on short
    // screens.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        BoxWithConstraints {
            CardsCarousel(
                modifier = Modifier.padding(top = 24.dp),
                pagerState = pagerState,
                carouselCards = carouselCards,
                cards = cards,
                minHeight = 180.dp,
                firstVisit = firstVisit,
                toggleFirstVisit = { firstVisit.value = false },
            )
        }
        // This follows currentPage, which changes during a swipe, so the actions switch as soon as
        // another page is nearest, before it settles. In a list from createCarouselList for two
        // cards, page 2 is LinkCard, and card is null there. getOrNull also gives null for an
        // index outside the list.
        val card = (carouselCards.getOrNull(pagerState.currentPage) as? CarouselContent.Card)?.card
        Column(modifier = Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Null covers both the link page and an index outside the list, and either case shows
            // the link invitation.
            if (card == null) {
                Text(text = stringResource(R.string.card_link_text), color = Colors.icaBrownDark)
                StandardRedButton(text = stringResource(R.string.card_link_title), click = openIcaBankenApp)
            } else {
                CardActions(card, isStartingBankId, isTopUpEnabled, isLoading, migratedCardHasBeenDismissed, openTempSheet, closeMigratedBox, accountCallback)
            }
        }
    }
}

/** What can be done with the card in view: the migration note, the available amount, pay, Swish, transactions. */
@Composable
private fun CardActions(
    card: CardViewModel,
    isStartingBankId: Boolean,
    isTopUpEnabled: Boolean,
    isLoading: Boolean,
    migratedCardHasBeenDismissed: Boolean,
    openTempSheet: (TempFlow) -> Unit,
    closeMigratedBox: () -> Unit,
    accountCallback: AccountCallBack,
) {
    // spacedBy adds 12 dp only between the rows actually shown, so hidden actions leave no gap.
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The note shows for a migrated card while the caller's dismissed flag is false. Close
            // only calls closeMigratedBox, so hiding the note depends on the caller updating that
            // flag.
            if (card.isMigratedIcaCard && !migratedCardHasBeenDismissed) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = stringResource(R.string.card_migrated_info), modifier = Modifier.weight(1f), color = Colors.icaBrownDark)
                    TextButton(onClick = closeMigratedBox) { Text(stringResource(R.string.close)) }
                }
            }
            if (card.canShowAvailableAmount) {
                // The whole row opens the available-amount flow, not just the amount.
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { openTempSheet(TempFlow.AvailableAmount) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(text = stringResource(R.string.card_available_amount), modifier = Modifier.weight(1f), color = Colors.icaGreyDark)
                    val available = card.account?.available
                    // The spinner takes priority over the amount while a sign-in is starting or
                    // data is loading. Otherwise the amount shows only when there is an account
                    // with an available value, so a card without an account shows just the label.
                    if (isStartingBankId || isLoading) {
                        PaymentLoadingIndicator(modifier = Modifier.size(24.dp))
                    } else if (available != null) {
                        // The value is inserted through string templating, with its toString(),
                        // not through a DecimalFormat.
                        Text(text = "$available kr", color = Colors.icaBrownDark, fontWeight = FontWeight.W700)
                    }
                }
            }
            if (card.isPaymentMethod) {
                // Paying sends the card back through accountCallback; no sheet is involved.
                StandardRedButton(text = stringResource(R.string.label_pay_title), click = { accountCallback.payClick(card) })
            }
            // == true treats a missing account or a null swishable as false. The button also needs
            // top-up enabled.
            if (isTopUpEnabled && card.account?.swishable == true) {
                StandardRedButton(text = stringResource(R.string.label_swish), primary = false, click = { openTempSheet(TempFlow.Swish(card)) })
            }
            // Shown for any card that has an account. balanceClick receives the card, not the
            // account.
            if (card.account != null) {
                StandardRedButton(text = stringResource(R.string.label_transactions), primary = false, click = { accountCallback.balanceClick(card) })
            }
    }
}

/** One card page, drawn by CarouselCardContent; it is lifted a little while at rest in the middle. */
@Composable
internal fun CarouselCard(
    modifier: Modifier,
    cardDesignVersion: Int,
    cardType: String,
    cardPan: String,
    expireYear: String?,
    expireMonth: String?,
    settledPage: Int,
    isRestingPosition: Boolean,
    currentPage: Int,
    firstVisit: Boolean,
    toggleFirstVisit: () -> Unit,
) {
    // Keyed on Unit, so this runs once when the page enters composition. If firstVisit is still
    // true then, toggleFirstVisit is called.
    LaunchedEffect(Unit) { if (firstVisit) toggleFirstVisit() }
    // Scaling in graphicsLayer changes only drawing, not layout. A page away from rest is drawn at
    // 94%, about 273 dp wide, while still taking up 290 dp.
    BoxWithConstraints(
        modifier = modifier
            .width(290.dp)
            .graphicsLayer { val scale = if (isRestingPosition) 1f else 0.94f; scaleX = scale; scaleY = scale },
        contentAlignment = Alignment.BottomStart,
    ) {
        // cardPan feeds both cardNumberText and maskedPan, and cardType feeds both
        // externalCardText and cardType. BiasAlignment(0f, 0.2f) is centred horizontally and 60%
        // of the free height from the top, since a vertical bias maps -1 to the top and 1 to the
        // bottom. Content() is called with the CarouselCardContent as its receiver.
        with(
            CarouselCardContent(
                cardNumberText = cardPan,
                externalCardText = cardType,
                painter = painterResource(R.drawable.card_default),
                cardDesignVersion = cardDesignVersion,
                maskedPan = cardPan,
                cardType = cardType,
                textOffset = BiasAlignment(0f, 0.2f),
                expireYear = expireYear,
                expireMonth = expireMonth,
            ),
        ) { Content() }
    }
}

/** The last page: a card-shaped invitation to link a card to the account. */
@Composable
internal fun LinkCardToAccountCard(modifier: Modifier, settledPage: Int, isRestingPosition: Boolean, currentPage: Int) {
    // The width matches CarouselCard at 290 dp, and aspectRatio 1.55 makes the card about 187 dp
    // tall (290 / 1.55). clip comes before background, so the white fill gets the 12 dp rounded
    // corners.
    Box(
        modifier = modifier
            .width(290.dp)
            .aspectRatio(1.55f)
            .clip(RoundedCornerShape(12.dp))
            .background(Colors.icaWhite),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = stringResource(R.string.card_link_title), color = Colors.icaBrownDark, fontWeight = FontWeight.W700)
    }
}
