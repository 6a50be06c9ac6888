/*
 * Lays out the account home screen from state and callbacks passed in, keeping only UI state of
 * its own: scroll position, toolbar color and the tallest partner card height. One scroll state
 * feeds three users: the column itself, the toolbar's scrollOffset and the keyed effect that
 * recolors the toolbar and status bar. Taps never change state here. Each card either passes a
 * route string to onDestinationClick or calls another callback, and new values come back in as
 * parameters; for example, the settings sheet closes only when the caller passes showSettings as
 * false. The sheet is composed after the Scaffold, so it draws above it.
 */
package se.valsanix.handla.accounts.account_v2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import se.valsanix.handla.R
import se.valsanix.handla.accounts.api.AdvertBannerModel
import se.valsanix.handla.accounts.api.PartnerOffersModel
import se.valsanix.handla.bonus.models.AccountBalance
import se.valsanix.handla.bonus.models.BonusLevel
import se.valsanix.handla.bonus.ui.BonusScreenEvent
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ui.MessageCenterColorHolder
import se.valsanix.handla.settings.SettingsRowData

/**
 * The account home: toolbar with the greeting, the bonus card, the links to the account routes,
 * the member banners and partner offers, and the settings sheet while showSettings is set.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun UserAccountScreenContent(
    greeting: String,
    hasError: Boolean,
    isLoadingBonus: Boolean,
    hasAnimatedCarousel: Boolean,
    isRefreshing: Boolean,
    stammisError: Boolean,
    showSettings: Boolean,
    carouselPage: Int,
    fullBonusReached: Boolean,
    pagerState: PagerState,
    onDestinationClick: (String) -> Unit,
    isShown: Boolean,
    partnerCarouselError: Boolean,
    bonusLevels: List<BonusLevel>,
    accountBalance: AccountBalance?,
    hasBonusLevel: Boolean,
    settingsList: List<SettingsRowData>,
    carouselAnimated: Boolean,
    leftScreen: Boolean,
    advertBanners: List<AdvertBannerModel.AdvertBanner>,
    partnerOffersCarousel: List<PartnerOffersModel.PartnerOffer>,
    messageCenterBackgroundColor: MessageCenterColorHolder,
    onCarouselAnimated: () -> Unit,
    onShowSettings: () -> Unit,
    onRefresh: () -> Unit,
    onDismissSettings: () -> Unit,
    onUrlClicked: (String) -> Unit,
    onEvent: (BonusScreenEvent) -> Unit,
    onShowDigitalId: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // Starts pink and is written by both the scroll effect and the lifecycle effect below, so the
    // toolbar shows whichever color was set last.
    val toolbarColor = remember { mutableStateOf(Colors.icaPinkCard) }
    val systemUiController = rememberSystemUiController()
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    // Bound to isRefreshing and onRefresh. The Box's pullRefresh modifier drives it and the
    // indicator at the end of the Box reads it, so the spinner stays up until the caller passes
    // isRefreshing as false.
    val refreshState = rememberPullRefreshState(isRefreshing, onRefresh)
    // Only grows: each partner card reports its height through sizeCallback, and a larger value
    // replaces the stored one, which the row then receives again. Reports of 120, 150 and 130
    // leave 150.
    val maxCardHeight = remember { mutableIntStateOf(0) }

    // The toolbar and status bar fade from pink to white as the page scrolls.
    LaunchedEffect(scrollState.value, scrollState.maxValue) {
        // Keyed on both the offset and the maximum, so the color is recomputed when the content
        // height changes, not only on scroll. A new key cancels the running call and starts
        // another.
        userAccountScreenContentSyncToolbarStatusBarColor(
            toolbarColor, systemUiController, messageCenterBackgroundColor, scrollState.value, scrollState.maxValue,
        )
    }
    // Back on this screen, the bonus carousel returns to the page the user left it on.
    LaunchedEffect(carouselPage) {
        // Keyed on carouselPage, so it runs on first composition and on each page change, and it
        // does nothing while leftScreen is true.
        if (!leftScreen) scrollToCarouselPage(pagerState, carouselPage)
    }
    // Restarts only when the lifecycle owner changes, so the carouselPage it receives is the value
    // from when the effect started. The helper's return value becomes this effect's disposal
    // result.
    DisposableEffect(lifecycleOwner) {
        userAccountScreenContentLifecycleEffect(
            lifecycleOwner, pagerState, carouselPage, coroutineScope, messageCenterBackgroundColor, toolbarColor, systemUiController,
        )
    }

    Scaffold(
        topBar = {
            AccountToolbar(
                name = greeting,
                color = toolbarColor.value,
                title = stringResource(R.string.label_account),
                scrollOffset = scrollState.value,
                rightActionIcon = R.drawable.menu,
                contentDescription = R.string.label_settings,
                actionCallback = onShowSettings,
            )
        },
        containerColor = Colors.windowBackground,
    ) { padding ->
        Box(modifier = Modifier.padding(padding).pullRefresh(refreshState)) {
            Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
                Card(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp).fillMaxWidth(),
                    shape = RoundedCornerShape(4.dp),
                    colors = CardDefaults.cardColors(containerColor = Colors.icaWhite),
                ) {
                    // The call returns a function, which is invoked with the Card's column scope.
                    // No animation runs when the carousel has already animated or the screen is
                    // not shown; for example, hasAnimatedCarousel false with isShown false still
                    // gives noAnimation true. Both start flags also need carouselAnimated.
                    UserAccountCardContent(
                        accountBalance = accountBalance,
                        hasError = hasError,
                        isLoading = isLoadingBonus,
                        bonusPagerState = pagerState,
                        bonusLevels = bonusLevels,
                        noAnimation = hasAnimatedCarousel || !isShown,
                        startBonusAnimation = carouselAnimated && hasBonusLevel,
                        isExtraBonusLevelActive = fullBonusReached,
                        onEvent = onEvent,
                        shouldAnimateExtraBonusLevel = carouselAnimated && fullBonusReached,
                        swipeCallback = onCarouselAnimated,
                    )(this)
                }
                // Each link card hands a fixed route to onDestinationClick, except digital ID,
                // which calls onShowDigitalId directly.
                IconTextCard(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    icon = R.drawable.ic_extra_bonus,
                    title = stringResource(R.string.label_my_bonus),
                    onClick = { onDestinationClick(AccountDestination.BONUS_HOME) },
                )
                IconTextCard(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    icon = R.drawable.discount,
                    title = stringResource(R.string.label_my_discounts),
                    onClick = { onDestinationClick(AccountDestination.MY_DISCOUNTS) },
                )
                IconTextCard(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    icon = R.drawable.ic_credit_card,
                    title = stringResource(R.string.label_my_cards),
                    onClick = { onDestinationClick(AccountDestination.MY_CARDS) },
                )
                IconTextCard(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    icon = R.drawable.ic_shopping_cart,
                    title = stringResource(R.string.label_transactions),
                    onClick = { onDestinationClick(AccountDestination.MY_TRANS_HISTORY) },
                )
                IconTextCard(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    icon = R.drawable.ids_ic_qrcode,
                    title = stringResource(R.string.label_my_digit_id),
                    onClick = onShowDigitalId,
                )
                // On an error or an empty list, the banner block is left out entirely, with no
                // placeholder.
                if (!stammisError && advertBanners.isNotEmpty()) {
                    StamisktuelltImage(advertBanners, onUrlClicked)
                }
                // The heading card and the carousel share one condition, so the heading never
                // shows without offers.
                if (!partnerCarouselError && partnerOffersCarousel.isNotEmpty()) {
                    IconTextCard(
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                        icon = R.drawable.handshake,
                        title = stringResource(R.string.label_partner_offers_title),
                        onClick = { onDestinationClick(AccountDestination.PARTNER_OFFERS) },
                    )
                    LazyRow(modifier = Modifier.fillMaxWidth().background(Colors.windowBackground)) {
                        // A card's sizeCallback can only raise maxCardHeight, so a shorter card
                        // reporting later leaves the stored height as it is.
                        items(partnerOffersCarousel) { offer ->
                            PartnerOfferCard(
                                modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp),
                                offer = offer,
                                maxCardHeight = maxCardHeight.intValue,
                                onUrlClick = onUrlClicked,
                                sizeCallback = { height -> if (height > maxCardHeight.intValue) maxCardHeight.intValue = height },
                            )
                        }
                    }
                }
                // Feedback navigates through the same onDestinationClick using a settings route,
                // while customer service opens the settings sheet, just as the toolbar menu does.
                IconTextCardBottom(Modifier.padding(horizontal = 8.dp, vertical = 4.dp)) { type ->
                    when (type) {
                        ImprovementType.FEEDBACK -> onDestinationClick(SettingsDestination.HELP_US_HELP_YOU)
                        ImprovementType.CUSTOMER_SERVICE -> onShowSettings()
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
            // Placed after the Column inside the Box, so it draws on top of the scrolling content,
            // anchored at the top center.
            PullRefreshIndicator(isRefreshing, refreshState, Modifier.align(Alignment.TopCenter))
        }
    }

    if (showSettings) {
        // Rendered outside the Scaffold while showSettings is true. onBack only reports the
        // dismissal, and the sheet stays until the caller passes false.
        AccountSettingsBottomSheet(
            settingsViewModel = hiltViewModel(),
            settingsList = settingsList,
            onBack = onDismissSettings,
        )
    }
}
