/*
 * Shows the user's cards as a pager carousel, with a modal bottom sheet that hosts either an
 * available-amount flow or a Swish authentication step. CardsScreen collects state from
 * AccountViewModel and AvailableAmountViewModel, starts one card reload on entry and wires back
 * navigation, then passes plain values and callbacks to CardsScreenContent. CardsScreenContent
 * owns the sheet state and the sheet flow holder, a MutableState of TempFlowSheetState, and shares
 * both with the body so the body can open a flow. Closing the sheet always goes through onDismiss,
 * which hides the sheet in a coroutine. The previews feed fixed sample cards through the same
 * content function.
 */
package se.valsanix.handla.cards

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import kotlinx.coroutines.launch
import se.valsanix.handla.accounts.account_v2.AccountCallBack
import se.valsanix.handla.accounts.api.Api
import se.valsanix.handla.accounts.ui.account.AccountUiState
import se.valsanix.handla.accounts.ui.account.AccountViewModel
import se.valsanix.handla.accounts.ui.account.AvailableAmountEvent
import se.valsanix.handla.accounts.ui.account.AvailableAmountViewModel
import se.valsanix.handla.accounts.ui.account.Card
import se.valsanix.handla.accounts.ui.account.CardViewModel
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.curity.temptoken.CurityAuthScreen
import se.valsanix.handla.utils.ui.ObserveEvent

@Composable
fun CardsScreen(
    viewModel: AccountViewModel,
    availableAmountViewModel: AvailableAmountViewModel,
    navController: NavController,
    isAppInstalled: (String) -> Boolean,
    openIcaBankenApp: () -> Unit,
    openWebLink: (String) -> Unit,
    accountCallback: AccountCallBack,
) {
    val uiState by viewModel.uiState.collectAsState()
    val cards by viewModel.cardsOld.collectAsState()
    val initialPage by viewModel.initialPage.collectAsState()
    val isLongValidityEnabled by availableAmountViewModel.isLongValidityEnabled.collectAsState()
    // Read with a plain call rather than collected, so this value is only picked up again when the
    // screen recomposes for some other reason.
    val isTopUpEnabled = viewModel.isTopUpEnabled()
    val isStartingBankId by availableAmountViewModel.isStartingBankId.collectAsState()
    // The LiveData is read as false until its first emission, so the screen starts out as not
    // loading.
    val isLoadingCards by viewModel.isLoadingCards.observeAsState(false)
    val isLoginWithBankIdCompleted by viewModel.isLoggedInWithBankId.collectAsState()
    // Keyed on both inputs, so a new derived state is built whenever either changes; for example,
    // isStartingBankId false and isLoadingCards true gives true.
    val isLoadingOrStarting: State<Boolean> = remember(isStartingBankId, isLoadingCards) {
        derivedStateOf { isStartingBankId || isLoadingCards }
    }
    val migratedCardBoxHasBeenDismissed by viewModel.migratedCardBoxHasBeenDismissed.collectAsState()

    // A ReloadCards event from the available-amount flow triggers a refreshing reload, so balances
    // change after that flow completes.
    ObserveEvent(availableAmountViewModel.event) {
        if (it is AvailableAmountEvent.ReloadCards) {
            viewModel.reloadCards(isRefreshing = true)
        }
    }

    // The constant key runs this once per entry into composition, using the first collected
    // values. isRefreshing is true only when uiState is Success and at least one card has a
    // non-null account.available. A Success list of two cards where only one has a balance gives
    // true, while a Loading state gives false.
    LaunchedEffect(true) {
        viewModel.reloadCards(
            isRefreshing = uiState is AccountUiState.Success &&
                    cards.any { cardViewModel -> cardViewModel.card.account?.available != null }
        )
    }

    // The UI state is reset before navigating, so the screen is not shown again in its old state.
    // Up navigation is routed through NavigationController.navigateUp with the controller.
    fun onNavigateUp() {
        viewModel.resetUiState()
        when (val nav = navController) {
            is NavController -> NavigationController.navigateUp(nav)
            else -> nav.navigateUp()
        }
    }

    BackHandler { onNavigateUp() }

    // The trailing lambda is the onBack argument, so the toolbar back and the system back both
    // take the same reset-then-navigate path.
    CardsScreenContent(
        uiState,
        cards,
        isLongValidityEnabled,
        isLoadingOrStarting.value,
        isTopUpEnabled,
        isAppInstalled,
        isLoadingCards,
        isLoginWithBankIdCompleted,
        initialPage,
        { page -> viewModel.setInitialPage(page) },
        migratedCardBoxHasBeenDismissed,
        openIcaBankenApp,
        openWebLink,
        { viewModel.setMigratedCardInfoBoxShown() },
        availableAmountViewModel::onAvailableAmountEvent,
        accountCallback,
    ) { onNavigateUp() }
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun CardsScreenContent(
    uiState: AccountUiState,
    cards: List<CardViewModel>,
    isLongValidityEnabled: Boolean = false,
    isLoadingOrStarting: Boolean,
    isTopUpEnabled: Boolean,
    isAppInstalled: (String) -> Boolean,
    isLoadingCards: Boolean,
    isLoginWithBankIdCompleted: Boolean,
    initialPage: Int,
    setInitialPage: (Int) -> Unit,
    migratedCardBoxHasBeenDismissed: Boolean,
    openIcaBankenApp: () -> Unit,
    openWebLink: (String) -> Unit,
    closeBox: () -> Unit,
    onAvailableAmountEvent: (AvailableAmountEvent) -> Unit,
    accountCallback: AccountCallBack,
    onBack: () -> Unit,
) {
    // skipHalfExpanded limits the sheet to hidden or fully expanded, which the 75% height Swish
    // content relies on.
    val state = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // The carousel list is rebuilt only when a different cards list arrives. The pager reads
    // displayItems.value.size, so its page count follows that list.
    val displayItems: State<List<CarouselContent>> = remember(cards) {
        derivedStateOf { cards.createCarouselList() }
    }
    val pagerState = rememberPagerState { displayItems.value.size }
    val scope = rememberCoroutineScope()
    // This holder decides which flow the sheet shows, and Hidden means none. It is passed to the
    // animated content and to the body, both of which receive it and can change it.
    val sheetContent: MutableState<TempFlowSheetState> = remember {
        mutableStateOf(TempFlowSheetState.Hidden)
    }
    // Hiding the sheet happens inside a coroutine launched from the composition scope, so this
    // callback can be called from plain click handlers.
    val onDismiss: () -> Unit = {
        scope.launch {
            CardsScreenHideSheet(state, sheetContent)
        }
    }

    val isVisible = sheetContent.value != TempFlowSheetState.Hidden
    // Enabled only while a flow is set. Because it is composed after the handler in CardsScreen,
    // it takes priority while enabled, so system back first closes the sheet instead of leaving
    // the screen.
    BackHandler(isVisible, onDismiss)

    ModalBottomSheetLayout(
        sheetContent = {
            if (sheetContent.value != TempFlowSheetState.Hidden) {
                val content: TempFlowSheetState = sheetContent.value
                if (content is AvailableAmountState) {
                    // Switching between AvailableAmountState values animates. The lambda ignores
                    // its target parameter, and cardsScreenContentAnimated receives sheetContent
                    // instead.
                    AnimatedContent(
                        targetState = content
                    ) {
                        cardsScreenContentAnimated(
                            onDismiss,
                            onAvailableAmountEvent,
                            sheetContent,
                        )
                    }
                } else if (content is TempFlowSheetState.Swish) {
                    // The Swish step fills the full width and 75% of the height, on the same white
                    // as the sheet background.
                    val modifier: Modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.75f)
                        .background(color = Colors.icaWhite)
                    // The sheet is dismissed before swishClick runs, so the next step starts with
                    // the sheet closing. The card comes from the Swish state that opened the
                    // sheet.
                    val onNextClick: () -> Unit = {
                        onDismiss()
                        accountCallback.swishClick(content.card)
                    }
                    CurityAuthScreen(
                        modifier = modifier,
                        onAuthSuccess = onNextClick,
                        onDismiss = onDismiss
                    )
                }
            }
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
            )
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = state,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        sheetBackgroundColor = Colors.icaWhite
    ) {
        // The body receives the sheet state, the flow holder and the scope so it can open a sheet
        // flow, along with the shared pager state and carousel list.
        cardsScreenContentBody(
            state,
            sheetContent,
            onBack,
            uiState,
            cards,
            isLoadingOrStarting,
            isAppInstalled,
            isTopUpEnabled,
            isLoadingCards,
            isLoginWithBankIdCompleted,
            pagerState,
            initialPage,
            setInitialPage,
            migratedCardBoxHasBeenDismissed,
            openIcaBankenApp,
            openWebLink,
            isLongValidityEnabled,
            onAvailableAmountEvent,
            scope,
            closeBox,
            accountCallback,
            displayItems,
        )
    }
}

/**
 * Renders the content in the Success state with two sample cards, a bank card and then an ICA
 * card. isLoadingCards is true, so the loading-while-loaded combination is shown.
 */
@Composable
fun CardsScreenPreview() {
    CardsScreenContent(
        cards = arrayOf(
            CardViewModel(
                card = Card("Bankkort", cardType = Api.CardType.BankKort.type, maskedPan = "1234"),
                cardHolder = "Bob Smith"
            ),
            CardViewModel(
                card = Card("IcaKort", cardType = Api.CardType.IcaKort.type, maskedPan = "1234"),
                cardHolder = "Bob Smith"
            ),
        ).toList(),
        uiState = AccountUiState.Success(
            arrayOf(
                CardViewModel(
                    card = Card("Bankkort", cardType = Api.CardType.BankKort.type, maskedPan = "1234"),
                    cardHolder = "Bob Smith"
                ),
                CardViewModel(
                    card = Card("IcaKort", cardType = Api.CardType.IcaKort.type, maskedPan = "1234"),
                    cardHolder = "Bob Smith"
                ),
            ).toList()
        ),
        isLoadingOrStarting = false,
        initialPage = 0,
        setInitialPage = {},
        accountCallback = CardsScreenPreviewAccountCallback,
        isTopUpEnabled = true,
        isAppInstalled = { true },
        isLoadingCards = true,
        isLoginWithBankIdCompleted = true,
        migratedCardBoxHasBeenDismissed = true,
        openIcaBankenApp = {},
        openWebLink = {},
        closeBox = {},
        onAvailableAmountEvent = {},
        isLongValidityEnabled = true,
        onBack = {},
    )
}

/**
 * Same sample data as CardsScreenPreview, with the ICA card first and uiState set to Loading.
 */
@Composable
fun CardsScreenLoadingPreview() {
    CardsScreenContent(
        cards = arrayOf(
            CardViewModel(
                card = Card("IcaKort", cardType = Api.CardType.IcaKort.type, maskedPan = "1234"),
                cardHolder = "Bob Smith"
            ),
            CardViewModel(
                card = Card("Bankkort", cardType = Api.CardType.BankKort.type, maskedPan = "1234"),
                cardHolder = "Bob Smith"
            )
        ).toList(),
        uiState = AccountUiState.Loading,
        isLoadingOrStarting = false,
        initialPage = 0,
        setInitialPage = {},
        accountCallback = CardsScreenPreviewAccountCallback,
        isTopUpEnabled = true,
        isAppInstalled = { true },
        isLoadingCards = true,
        isLoginWithBankIdCompleted = true,
        migratedCardBoxHasBeenDismissed = true,
        openIcaBankenApp = {},
        openWebLink = {},
        closeBox = {},
        onAvailableAmountEvent = {},
        isLongValidityEnabled = true,
        onBack = {},
    )
}

/**
 * Same cards as the loading preview, with uiState set to Error.
 */
@Composable
fun CardsScreenErrorPreview() {
    CardsScreenContent(
        cards = arrayOf(
            CardViewModel(
                card = Card("IcaKort", cardType = Api.CardType.IcaKort.type, maskedPan = "1234"),
                cardHolder = "Bob Smith"
            ),
            CardViewModel(
                card = Card("Bankkort", cardType = Api.CardType.BankKort.type, maskedPan = "1234"),
                cardHolder = "Bob Smith"
            )
        ).toList(),
        uiState = AccountUiState.Error,
        isLoadingOrStarting = false,
        initialPage = 0,
        setInitialPage = {},
        accountCallback = CardsScreenPreviewAccountCallback,
        isTopUpEnabled = true,
        isAppInstalled = { true },
        isLoadingCards = true,
        isLoginWithBankIdCompleted = true,
        migratedCardBoxHasBeenDismissed = true,
        openIcaBankenApp = {},
        openWebLink = {},
        closeBox = {},
        onAvailableAmountEvent = {},
        isLongValidityEnabled = true,
        onBack = {},
    )
}

/**
 * Each callback does nothing, so preview taps have no effect.
 */
private val CardsScreenPreviewAccountCallback = object : AccountCallBack {

    override fun balanceClick(viewModel: CardViewModel) {}

    override fun payClick(viewModel: CardViewModel) {}

    override fun swishClick(viewModel: CardViewModel) {}

    override fun upgradeClick() {}

}
