/*
 * Renders the cards screen as a Scaffold with a top bar wired to onBack and a main body, keeping
 * every value and callback in constructor properties and forwarding them unchanged to
 * CardsScreenContentMain. Calling the instance inside a composition does the work. An effect keyed
 * on the bottom sheet's current value reruns the sheet check each time that value changes. The
 * same sheetState and sheetContentState go to both that effect and the main body, so both work on
 * one sheet.
 */
package se.valsanix.handla.cards

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import se.valsanix.handla.accounts.account_v2.AccountCallBack
import se.valsanix.handla.accounts.ui.account.AccountUiState
import se.valsanix.handla.accounts.ui.account.AvailableAmountEvent
import se.valsanix.handla.accounts.ui.account.CardViewModel
import se.valsanix.handla.compose.Colors

/**
 * Properties are plain vals, so new inputs need a new instance; carouselCards is a State and can
 * still be read for changes.
 */
internal class CardsScreenContentBody(
    private val sheetState: ModalBottomSheetState,
    private val sheetContentState: MutableState<TempFlowSheetState>,
    private val onBack: () -> Unit,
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
    private val closeBox: () -> Unit,
    private val accountCallback: AccountCallBack,
    private val carouselCards: State<List<CarouselContent>>
) {
    /**
     * As an operator invoke, callers compose the screen by writing the instance followed by
     * parentheses.
     */
    @Composable
    operator fun invoke() {
        // LaunchedEffect cancels its previous coroutine and starts again whenever currentValue
        // changes, for example from Expanded to Hidden, so the check runs after every sheet
        // transition and not just once.
        LaunchedEffect(sheetState.currentValue) {
            sheetState.hideSheetIfHidden(sheetContentState)
        }

        // The Scaffold supplies contentPadding that covers the top bar, and passing it on keeps
        // the main content from being drawn under that bar.
        Scaffold(
            topBar = {
                CardsScreenContentTopBar(onBack)
            },
            containerColor = Colors.windowBackground
        ) { contentPadding ->
            CardsScreenContentMain(
                contentPadding = contentPadding,
                uiState = uiState,
                cards = cards,
                isStartingBankId = isStartingBankId,
                isAppInstalled = isAppInstalled,
                isTopUpEnabled = isTopUpEnabled,
                isLoading = isLoading,
                isLoggedInWithBankId = isLoggedInWithBankId,
                pagerState = pagerState,
                initialPage = initialPage,
                setInitialPage = setInitialPage,
                migratedCardBoxHasBeenDismissed = migratedCardBoxHasBeenDismissed,
                openIcaBankenApp = openIcaBankenApp,
                openWebLink = openWebLink,
                isLongValidityEnabled = isLongValidityEnabled,
                onAvailableAmountEvent = onAvailableAmountEvent,
                scope = scope,
                sheetState = sheetState,
                closeBox = closeBox,
                accountCallback = accountCallback,
                carouselCards = carouselCards,
                sheetContentState = sheetContentState,
            )
        }
    }
}
