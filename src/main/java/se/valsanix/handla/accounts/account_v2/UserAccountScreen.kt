package se.valsanix.handla.accounts.account_v2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavController
import kotlinx.coroutines.launch
import se.valsanix.handla.accounts.ui.account.AccountViewModel
import se.valsanix.handla.analytics.logBonusCarouselSwipe
import se.valsanix.handla.bonus.ui.BonusAnimationView
import se.valsanix.handla.bonus.ui.BonusScreenViewModel
import se.valsanix.handla.compose.ui.MessageCenterColorHolder
import se.valsanix.handla.settings.SettingsRowData

@Composable
fun UserAccountScreen(
    viewModel: AccountViewModel,
    navController: NavController,
    settingsList: List<SettingsRowData>,
    bonusViewModel: BonusScreenViewModel,
    partnerOffersViewModel: PartnerOffersViewModel,
    messageCenterBackgroundColor: MessageCenterColorHolder,
    onUrlClicked: (shareUrl: String) -> Unit,
    onBack: () -> Unit,
    onShowDigitalId: () -> Unit,
) {
    val hasError = bonusViewModel.hasError
    var s = "Hej ${viewModel.firstName}"
    val loadingBonus = bonusViewModel.isLoadingBonus
    val carouselAnimated = remember { mutableStateOf(false) }
    val stammisError = partnerOffersViewModel.stammisError.collectAsState()
    val partnerCarouselError = partnerOffersViewModel.partnerCarouselError.collectAsState()
    val advertBanners = partnerOffersViewModel.advertBanners.collectAsState()
    val partnerOffersCarousel = partnerOffersViewModel.partnerOffersCarousel.collectAsState()

    // This runs on every recomposition; carouselAnimated is remembered, so once set it stays true
    // until the animation callback below clears it.
    if (bonusViewModel.bonusLevel != null) {
        // Bonus data has succeeded:
        if (!bonusViewModel.isAnimatedToUserThisMonth(BonusAnimationView.CAROUSEL)) {
            // ...and user hasn't been animated this month yet
            bonusViewModel.setIsAnimatedToUserThisMonth(BonusAnimationView.CAROUSEL)
            carouselAnimated.value = true
        }
    }

    // Mark this view as visited from now on this month:
    bonusViewModel.setIsShownToUser(true)

    val pagerState = rememberPagerState(
        pageCount = { 2 },
    )

    val targetPage = pagerState.targetPage
    // Keyed on targetPage, so this runs when a page change starts; the swipe is only logged while
    // the pager is still moving away from its current page, so the first composition (both 0) logs
    // nothing.
    LaunchedEffect(targetPage) {
        if (pagerState.currentPage != pagerState.targetPage) {
            logBonusCarouselSwipe()
        }
    }

    // A constant key runs this once per entry into composition, not on recomposition.
    LaunchedEffect(key1 = true) {
        partnerOffersViewModel.subscribeCarousel()
        partnerOffersViewModel.subscribeStammisAktuellt()
    }

    val coroutineScope = rememberCoroutineScope()
    val showLeaveDialog = remember { mutableStateOf(false) }
    val showConfirmDialog = remember { mutableStateOf(false) }
    val destination = remember { mutableStateOf("") }

    // Stores the current carousel page and resets the pager to the first page
    fun saveCarouselState() {
        // scrollToPage suspends, hence the launch. The page is saved before the reset so the
        // stored value is the one the user was viewing.
        coroutineScope.launch {
            viewModel.setCurrentCarouselPage(pagerState.currentPage)
            pagerState.scrollToPage(0)
        }
    }

    val onDestinationClick = { dest: String ->
        destination.value = dest
        saveCarouselState()
        bonusViewModel.setConfettiHasAnimatedForThisView(BonusAnimationView.CAROUSEL)
        if (dest == "accountSettings") {
            showConfirmDialog.value = true
        } else {
            showConfirmDialog.value = false
            showLeaveDialog.value = true
            navController.navigate(dest)
        }
    }

    //region are you sure dialog intercept of back press action
    BackHandler(
        enabled = true,
    ) {
        // Back with the confirm dialog open only dismisses it and drops the pending destination;
        // the screen is not left.
        if (showConfirmDialog.value) {
            showConfirmDialog.value = false
            destination.value = ""
            return@BackHandler
        }

        // Finally if interceptors are in place the back button works as expected
        showLeaveDialog.value = true
        onBack()
    }

    // Positional arguments follow the named ones, so those two must stay in their own slots and
    // the order must match UserAccountScreenContent.
    UserAccountScreenContent(
        s,
        hasError,
        loadingBonus,
        bonusViewModel.hasAnimatedCarousel,
        bonusViewModel.isRefreshing,
        stammisError.value,
        showConfirmDialog.value,
        viewModel.carouselPage,
        bonusViewModel.fullBonusReached,
        pagerState,
        onDestinationClick,
        bonusViewModel.isShown,
        partnerCarouselError.value,
        bonusViewModel.bonusLevels,
        bonusViewModel.accountBalance,
        bonusViewModel.bonusLevel != null,
        settingsList,
        carouselAnimated.value,
        showLeaveDialog.value,
        advertBanners.value,
        partnerOffersCarousel = partnerOffersCarousel.value,
        messageCenterBackgroundColor = messageCenterBackgroundColor,
        {
            carouselAnimated.value = false
            bonusViewModel.setConfettiHasAnimatedForThisView(BonusAnimationView.CAROUSEL)
        },
        { showConfirmDialog.value = true },
        {
            // Launched in the screen's scope, so the refresh is cancelled if the screen leaves
            // composition.
            coroutineScope.launch {
                bonusViewModel.userPulledToRefresh(partnerOffersViewModel)
            }
        },
        { showConfirmDialog.value = false },
        onUrlClicked,
        { event -> bonusViewModel.onEvent(event) },
        onShowDigitalId,
    )
}
