/*
 * Builds the account area's navigation graph around one NavController. The bonus and
 * partner-offers view models are created once at the host level and handed to the routes that use
 * them, while the other routes get view models scoped to their own back-stack entry. Each route
 * reports through onToggleNavBar whether the bottom bar shows: account home, bonus home and
 * settings show it, and deeper routes hide it. Links, app checks and leaving the account go out
 * through the callbacks, and only moves inside the graph use navController.
 */
package se.valsanix.handla.accounts.account_v2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import se.valsanix.handla.accounts.account_v2.settings.SettingsScreen
import se.valsanix.handla.accounts.account_v2.settings.SettingsViewModel
import se.valsanix.handla.accounts.account_v2.settings.debug.DebugScreen
import se.valsanix.handla.accounts.account_v2.settings.debug.DebugData
import se.valsanix.handla.accounts.account_v2.settings.getSettingsList
import se.valsanix.handla.accounts.account_v2.settings.news.WhatsNewScreen
import se.valsanix.handla.accounts.account_v2.settings.technicalinfo.TechnicalInfoScreen
import se.valsanix.handla.accounts.ui.account.AccountViewModel
import se.valsanix.handla.accounts.ui.account.AvailableAmountViewModel
import se.valsanix.handla.accounts.ui.account.transactions.TransactionScreen
import se.valsanix.handla.accounts.ui.digitalId.digitalIdStartPage.DigitalIdModalBottomSheet
import se.valsanix.handla.bonus.ui.BonusHistoryScreen
import se.valsanix.handla.bonus.ui.BonusHistoryViewModel
import se.valsanix.handla.bonus.ui.BonusHowToScreen
import se.valsanix.handla.bonus.ui.BonusScreen
import se.valsanix.handla.bonus.ui.BonusScreenViewModel
import se.valsanix.handla.bonus.ui.old.BonusViewModel
import se.valsanix.handla.cards.CardsScreen
import se.valsanix.handla.compose.ui.MessageCenterColorHolder
import se.valsanix.handla.onboarding.WhatsNewRepository
import se.valsanix.mss.ui.external.purchasehistory.PurchaseHistoryItemViewModel
import se.valsanix.mss.ui.mssViewModelFactory

/**
 * Compose host of the account routes (AccountDestination) and the settings sub-routes
 * (SettingsDestination), started at startScreen ("accountHome" or "bonusHome").
 */
@Composable
fun AccountNavigation(
    startScreen: String,
    model: AccountViewModel,
    back: AccountCallBack,
    messageCenterBackgroundColor: MessageCenterColorHolder,
    onUrlClick: (String) -> Unit,
    onBonusReadMore: () -> Unit,
    onStartPage: () -> Unit,
    isAppInstalled: (String) -> Boolean,
    onOpenIcaBanken: () -> Unit,
    onToggleNavBar: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    // Remembered across recompositions, so the back stack survives while this composable stays in
    // the tree.
    val navController = rememberNavController()
    // Obtained outside the NavHost, so it belongs to the hosting owner: the account home and bonus
    // home share this instance and its loaded data.
    val bonusViewModel: BonusScreenViewModel = hiltViewModel()
    val partnerOffersViewModel: PartnerOffersViewModel = hiltViewModel()
    // The bonus (home carousel, bonus page) loads once when the account opens; pull to refresh loads it again.
    androidx.compose.runtime.LaunchedEffect(bonusViewModel) { bonusViewModel.loadBonus() }
    // Keyed on navController because the list is built with it, so the list is rebuilt only if the
    // controller changes.
    val settingsList = remember(navController) { getSettingsList(context, context.resources, navController) }
    // Leaving a route pops back to where it was opened; from the start screen back leaves the account.
    val navigateUp: () -> Unit = { if (!navController.navigateUp()) onStartPage() }

    // startScreen must match a route declared below, such as ACCOUNT_HOME or BONUS_HOME, and
    // navigateUp cannot pop it.
    NavHost(navController = navController, startDestination = startScreen) {
        composable(AccountDestination.ACCOUNT_HOME) {
            // Called on every composition of the route, not once, so the bar state follows
            // whichever route is showing.
            onToggleNavBar(true)
            // Saved across configuration changes, so an open digital ID sheet is still open after
            // rotation.
            var showDigitalId by androidx.compose.runtime.saveable.rememberSaveable { androidx.compose.runtime.mutableStateOf(false) }
            UserAccountScreen(
                viewModel = model,
                navController = navController,
                settingsList = settingsList,
                bonusViewModel = bonusViewModel,
                partnerOffersViewModel = partnerOffersViewModel,
                messageCenterBackgroundColor = messageCenterBackgroundColor,
                onUrlClicked = onUrlClick,
                onBack = onStartPage,
                onShowDigitalId = { showDigitalId = true },
            )
            // The sheet is drawn over the account home, and closing it resets the flag rather than
            // navigating.
            if (showDigitalId) {
                DigitalIdModalBottomSheet(onClose = { showDigitalId = false })
            }
        }
        composable(AccountDestination.MY_TRANS_HISTORY) {
            onToggleNavBar(false)
            // Two view models come from Hilt for this entry; the purchase-history one is made by
            // mssViewModelFactory instead.
            TransactionScreen(
                hiltViewModel(),
                hiltViewModel(),
                viewModel<PurchaseHistoryItemViewModel>(factory = mssViewModelFactory),
            ) { navController.navigateUp() }
        }
        composable(AccountDestination.MY_CARDS) {
            onToggleNavBar(false)
            // Shares the account view model with the home route, while the available-amount model
            // is created for this entry.
            CardsScreen(
                viewModel = model,
                availableAmountViewModel = hiltViewModel<AvailableAmountViewModel>(),
                navController = navController,
                isAppInstalled = isAppInstalled,
                openIcaBankenApp = onOpenIcaBanken,
                openWebLink = onUrlClick,
                accountCallback = back,
            )
        }
        composable(AccountDestination.MY_DISCOUNTS) {
            onToggleNavBar(false)
            MyDiscountsScreen(viewModel = hiltViewModel<DiscountsViewModel>(), navController = navController)
        }
        composable(AccountDestination.BONUS_HOME) {
            onToggleNavBar(true)
            // Back goes through navigateUp, unlike the sub-routes, because bonus home can be the
            // start screen.
            BonusScreen(
                viewModel = bonusViewModel,
                onHistoryClick = { navController.navigate(AccountDestination.BONUS_HISTORY) },
                onHowToClick = { navController.navigate(AccountDestination.BONUS_HOW_TO) },
                onBack = navigateUp,
            )
        }
        composable(AccountDestination.BONUS_HISTORY) {
            onToggleNavBar(false)
            // The older bonus view model is scoped to this entry and wrapped by a
            // BonusHistoryViewModel built through an initializer, since that model is its
            // constructor argument.
            val oldBonusViewModel: BonusViewModel = hiltViewModel()
            BonusHistoryScreen(
                viewModel = viewModel { BonusHistoryViewModel(oldBonusViewModel) },
                onBack = { navController.navigateUp() },
            )
        }
        composable(AccountDestination.BONUS_HOW_TO) {
            onToggleNavBar(false)
            BonusHowToScreen(onBonusHowToReadMoreClick = onBonusReadMore, onBack = { navController.navigateUp() })
        }
        composable(AccountDestination.PARTNER_OFFERS) {
            onToggleNavBar(false)
            // Gets the same host-level partner-offers instance as the account home.
            PartnerOffersScreen(viewModel = partnerOffersViewModel, onUrlClicked = onUrlClick, navController = navController)
        }
        composable(AccountDestination.ACCOUNT_SETTINGS) {
            onToggleNavBar(true)
            // Uses the same remembered settings list as the account home, so both show the same
            // entries.
            SettingsScreen(settingsViewModel = hiltViewModel<SettingsViewModel>(), settingsList = settingsList)
        }
        composable(SettingsDestination.DEBUG) {
            onToggleNavBar(false)
            // The debug items are read once while the route stays composed, not on each
            // recomposition.
            DebugScreen(list = remember { DebugData.getDebugInfoItems(context) }, navController = navController)
        }
        composable(SettingsDestination.HELP_US_HELP_YOU) {
            onToggleNavBar(false)
            // Both callbacks only pop the feedback route, returning to where it was opened.
            FeedbackScreen(
                viewModel = model,
                setActiveScreen = { navController.navigateUp() },
                onBack = { navController.navigateUp() },
            )
        }
        composable(SettingsDestination.NEWS) {
            onToggleNavBar(false)
            // The pages are loaded once when the route is first composed, and the read-more link
            // is hidden here.
            val pages = remember { WhatsNewRepository.getData(context) }
            WhatsNewScreen(list = pages, showReadMoreLink = false, callBack = { navController.navigateUp() })
        }
        composable(SettingsDestination.TECHNICAL_INFO) {
            onToggleNavBar(false)
            TechnicalInfoScreen(viewModel = hiltViewModel(), onBack = { navController.navigateUp() })
        }
    }
}
