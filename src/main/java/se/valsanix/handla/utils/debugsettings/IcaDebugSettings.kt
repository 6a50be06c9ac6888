/*
 * Builds a debug settings panel in Compose and wires it to IcaDevSettingsViewModel. DebugSettings
 * reads the view model's current values, packs them into one state object per section, and builds
 * a single handler that turns each DebugSettingsEvent into the matching view model call.
 * DebugContent draws a dimmed overlay holding a header and the scrolling DebugSections. It also
 * catches ShowShimmerPreview itself to open a local preview modal. State flows down as plain
 * values and user actions flow back up as events, so Preview can drive DebugContent with default
 * states and no-op callbacks and no view model.
 */
package se.valsanix.handla.utils.debugsettings

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.Environment
import se.valsanix.handla.MainActivity
import se.valsanix.handla.common.STORE_CARD_HEIGHT
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.noRippleClickable
import se.valsanix.handla.stores.ui.storecard.ShimmerStoreCard
import se.valsanix.handla.utils.debugsettings.components.DebugAccordion
import se.valsanix.handla.utils.debugsettings.components.SettingsHeader
import se.valsanix.handla.utils.debugsettings.login.LoginErrorUtil
import se.valsanix.handla.utils.debugsettings.sections.AppManagementSection
import se.valsanix.handla.utils.debugsettings.sections.BonusDataSection
import se.valsanix.handla.utils.debugsettings.sections.EnvironmentSection
import se.valsanix.handla.utils.debugsettings.sections.FeatureTogglesSection
import se.valsanix.handla.utils.debugsettings.sections.LoginErrorTriggers
import se.valsanix.handla.utils.debugsettings.sections.MiscellaneousSection
import se.valsanix.handla.utils.debugsettings.sections.ShoppingListSection
import se.valsanix.handla.utils.debugsettings.sections.StampCardSection
import se.valsanix.ids.components.cards.ShimmerOfferCard
import se.valsanix.ids.foundation.sizes.IcaCornerRadius
import se.valsanix.ids.theme.icaColors

/**
 * Entry point that connects the view model to the stateless DebugContent. Only errorLoggingOut and
 * selectedStampCardMockType are collected as flows here; every other value is read directly while
 * the state objects are rebuilt on each recomposition.
 */
@Composable
fun DebugSettings(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    viewModel: IcaDevSettingsViewModel,
    showClose: Boolean = true,
    onCloseClicked: () -> Unit = {}
) {
    val context = LocalContext.current
    val environment = viewModel.environment
    // Maps the stored loginDebugError to an error type and wraps it in LoginErrorState;
    // DebugSections later passes its type on to LoginErrorTriggers.
    val currentErrorType = LoginErrorUtil.getErrorType(viewModel.loginDebugError)

    val loginErrorState = LoginErrorState(
        currentError = currentErrorType
    )

    // Collecting as state means a new value recomposes this function and restarts the
    // LaunchedEffect keyed on it.
    val errorLoggingOut by viewModel.errorLoggingOut.collectAsState()

    // Shown from an effect keyed on errorLoggingOut, so the toast appears once each time it
    // becomes true rather than on every recomposition.
    LaunchedEffect(errorLoggingOut) {
        // The effect also reruns when the flag turns false, but the guard means nothing is shown
        // in that case.
        if (errorLoggingOut) Toast.makeText(context, "Kunde inte logga ut.", Toast.LENGTH_LONG).show()
    }

    // Keyed on viewModel, context and onCloseClicked, so the same lambda instance is kept across
    // recompositions and a new one is built only when one of these changes; it therefore never
    // calls an outdated view model or close callback.
    val onEvent: (DebugSettingsEvent) -> Unit =
        remember(viewModel, context, onCloseClicked) {
            { event ->
                when (event) {
                    DebugSettingsEvent.Logout -> viewModel.logout(context)
                    is DebugSettingsEvent.GenerateRecipes -> {
                        // The recipes are requested first and the panel is closed afterwards
                        // through the caller's onCloseClicked.
                        viewModel.addRecipesToCollection(event.count)
                        onCloseClicked()
                    }

                    DebugSettingsEvent.ClearOffersCache -> viewModel.clearOffersCache()
                    // Finishes the MainActivity resolved from the composable's context; when that
                    // lookup returns null, the safe call makes KillApp do nothing.
                    DebugSettingsEvent.KillApp -> MainActivity.getMainActivity(context)?.finish()
                    DebugSettingsEvent.ResetHappyReviewPrompt -> viewModel.resetHappyReviewPrompt()
                    DebugSettingsEvent.ResetShowMigratedCardInfo -> viewModel.resetShowMigratedCardInfo()
                    DebugSettingsEvent.ShowShimmerPreview -> {} // Handled internally in DebugContent
                    is DebugSettingsEvent.SetStickyRecipeButtonsVariant ->
                        viewModel.setStickyRecipeButtonsVariant(event.variant)

                    is DebugSettingsEvent.ToggleFeature -> {
                        // Each FeatureToggle value selects exactly one view model call, and most
                        // of them forward event.enabled.
                        when (event.feature) {
                            FeatureToggle.AI_SHOPPING_LIST ->
                                viewModel.toggleShoppingListAiFeature(event.enabled)
                            FeatureToggle.SHOW_STORE_ID ->
                                viewModel.toggleStoreIdVisibility(event.enabled)
                            FeatureToggle.HIDE_SYSTEM_MESSAGES ->
                                viewModel.toggleHideSystemMessages(event.enabled)
                            FeatureToggle.HIDE_APP_REVIEW_DIALOG ->
                                viewModel.toggleHideAppReviewDialog(event.enabled)
                            FeatureToggle.SKIP_SMART_REMINDERS_WAITING_WEEK ->
                                viewModel.updateShouldSkipSmartRemindersWaitingWeek(event.enabled)
                            FeatureToggle.ENABLE_UPDATE_DELETE_RECIPE_COMMENTS ->
                                viewModel.toggleEnableDisableRecipeComments(event.enabled)
                            FeatureToggle.SHOW_CATERING_CARD ->
                                viewModel.toggleShowCateringCard(event.enabled)
                            FeatureToggle.DEBUG_ACTUAL_BARCODE_SCAN_AREA ->
                                viewModel.toggleDebugActualScanArea(event.enabled)
                            // The two mock entries call methods that take no argument, so the
                            // event's enabled value is not passed on for them.
                            FeatureToggle.MOCK_FAVORITE_STORE_ONBOARDING ->
                                viewModel.mockFavoriteStoreOnboarding()

                            FeatureToggle.MOCK_COOKIE_CONSENT ->
                                viewModel.mockCookieConsent()
                        }
                    }

                    is DebugSettingsEvent.UpdateBonusData -> {
                        // Binding the subject to setting lets each is-branch read value or points
                        // through a smart cast; ResetExtraBonusLevel is matched without is, so it
                        // is compared as a single object and carries no data.
                        when (val setting = event.setting) {
                            is BonusDataSetting.ToggleExtraBonusLevel ->
                                viewModel.updateShouldEnableExtraBonusLevel(setting.value)

                            is BonusDataSetting.ToggleFailstate ->
                                viewModel.updateShouldProvokeBonusFailstate(setting.value)

                            is BonusDataSetting.ToggleMockedBonusData ->
                                viewModel.updateShouldEnableMockedBonusData(setting.value)

                            BonusDataSetting.ResetExtraBonusLevel ->
                                viewModel.resetExtraBonusLevelShownState()

                            is BonusDataSetting.UpdateBonusPoints ->
                                viewModel.updateBonusPoints(setting.points)
                        }
                    }

                    is DebugSettingsEvent.UpdateEnvironment ->
                        viewModel.updateEnvironment(event.environment, context)

                    is DebugSettingsEvent.UpdateShoppingListLimit -> {
                        // The limit type picks which of the four view model limits receives
                        // event.value; these match the four fields of ShoppingListLimitsState
                        // built below.
                        when (event.limitType) {
                            ShoppingListLimitType.ITEMS_IN_LIST ->
                                viewModel.updateLimitInShoppingList(event.value)

                            ShoppingListLimitType.NUMBER_OF_LISTS ->
                                viewModel.updateLimitShoppingLists(event.value)

                            ShoppingListLimitType.TRIGGER_LIMIT ->
                                viewModel.updateTriggerLimitShoppingLists(event.value)

                            ShoppingListLimitType.INACTIVE_LIMIT ->
                                viewModel.updateInactiveLimitShoppingLists(event.value)
                        }
                    }

                    is DebugSettingsEvent.SimulateLoginError ->
                        viewModel.setLoginError(event.error)

                    is DebugSettingsEvent.SetStampCardMock -> {
                        viewModel.setStampCardMockType(event.mockType)
                    }
                }
            }
        }

    // Rebuilt from the view model on every recomposition. The last two fields are unwrapped
    // through .value, while the others are passed exactly as the view model exposes them.
    val featureToggleState = FeatureToggleState(
        forceEnableAiShoppingListFeature = viewModel.forceEnableAiShoppingListFeature,
        shouldShowStoreId = viewModel.shouldShowStoreId,
        hideSystemMessages = viewModel.hideSystemMessages,
        hideAppReviewDialog = viewModel.hideAppReviewDialog,
        shouldSkipSmartRemindersWaitingWeek = viewModel.shouldSkipSmartRemindersWaitingWeek,
        shouldEnableUpdateDeleteRecipeComments = viewModel.shouldEnableUpdateDeleteRecipeComments,
        shouldShowCateringCard = viewModel.shouldShowCateringCard,
        debugActualBarcodeScanArea = viewModel.debugActualBarcodeScanArea,
        mockFavoriteStoreOnboarding = viewModel.mockFavoriteStoreOnboarding.value,
        mockCookieConsent = viewModel.mockCookieConsent.value
    )

    // Each field here is the value that the branch with the same limit type in the event handler
    // updates.
    val shoppingListLimitsState = ShoppingListLimitsState(
        limitInShoppingList = viewModel.limitInShoppingList,
        limitShoppingLists = viewModel.limitShoppingLists,
        triggerLimitShoppingLists = viewModel.triggerLimitShoppingLists,
        inactiveLimitShoppingLists = viewModel.inactiveLimitShoppingLists
    )

    // The four fields mirror the toggle and update branches of UpdateBonusData;
    // ResetExtraBonusLevel has no field, because it only resets a shown-state in the view model.
    val bonusDataState = BonusDataState(
        shouldEnableMockedBonusData = viewModel.shouldEnableMockedBonusData,
        bonusPoints = viewModel.bonusPoints,
        shouldEnableExtraBonusLevel = viewModel.shouldEnableExtraBonusLevel,
        shouldProvokeFailstate = viewModel.shouldProvokeFailstate,
    )

    // Collected like errorLoggingOut, so a new mock type recomposes this function and a fresh
    // StampCardMockState is built from it.
    val selectedStampCardMockType by viewModel.selectedStampCardMockType.collectAsState()
    val stampCardMockState = StampCardMockState(selectedStampCardMockType)

    // The sticky button variant is unwrapped with .value here; every other section receives one of
    // the state objects built above.
    DebugContent(
        modifier = modifier,
        contentModifier = contentModifier,
        showClose = showClose,
        loginErrorState = loginErrorState,
        environmentState = EnvironmentState(environment),
        featureToggleState = featureToggleState,
        shoppingListLimitsState = shoppingListLimitsState,
        variant = viewModel.selectedStickyButtonVariant.value,
        stampCardMockState = stampCardMockState,
        bonusDataState = bonusDataState,
        onCloseClicked = onCloseClicked,
        onEvent = onEvent,
    )
}

/**
 * Draws the whole panel from the values passed in, and its only own state is the shimmer preview
 * flag. Because of this, Preview can render it with default states and without a view model.
 */
@Composable
private fun DebugContent(
    modifier: Modifier,
    contentModifier: Modifier = Modifier,
    showClose: Boolean = true,
    loginErrorState: LoginErrorState,
    environmentState: EnvironmentState,
    featureToggleState: FeatureToggleState,
    shoppingListLimitsState: ShoppingListLimitsState,
    variant: StickyRecipeButtonsVariant,
    stampCardMockState: StampCardMockState,
    bonusDataState: BonusDataState,
    onCloseClicked: () -> Unit,
    onEvent: (DebugSettingsEvent) -> Unit,
) {
    val colors = icaColors.current
    // Kept only in this composable and not in the view model, so the preview modal is closed again
    // whenever DebugContent leaves composition.
    var showShimmerPreview by remember { mutableStateOf(false) }

    // Wraps the caller's handler. ShowShimmerPreview only sets the local flag, and every other
    // event is forwarded unchanged. The wrapper is remembered on onEvent, so it is rebuilt only
    // when the handler itself changes.
    val onEventWithPreview: (DebugSettingsEvent) -> Unit =
        remember(onEvent) {
            { event ->
                if (event == DebugSettingsEvent.ShowShimmerPreview) {
                    showShimmerPreview = true
                } else {
                    onEvent(event)
                }
            }
        }

    // A half-transparent black scrim (ARGB alpha 0x80) fills the height; a tap anywhere on it that
    // no child consumes calls onCloseClicked.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .background(Color(0x80000000))
            .noRippleClickable(onClick = {
                onCloseClicked()
            }),
    ) {
        // The empty no-ripple click handler consumes taps on the panel, so they do not fall
        // through to the scrim and close it.
        Column(
            modifier = contentModifier
                .fillMaxHeight()
                .padding(8.dp)
                .noRippleClickable(onClick = {}),
        ) {
            // Pointer triangle
            Box(
                modifier = Modifier
                    .width(15.dp)
                    .height(15.dp)
                    .align(Alignment.End)
                    .offset(x = -15.dp, y = 11.dp)
                    .rotate(45f)
                    .background(colors.surfaceElevatedDefault)
            )
            // weight(1f) gives the card all the height left after the pointer triangle, and the
            // padding is applied inside the rounded background.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .background(colors.surfaceElevatedDefault, RoundedCornerShape(IcaCornerRadius.radiusSmall))
                    .padding(
                        start = 0.dp,
                        top = 16.dp,
                        bottom = 12.dp,
                        end = 0.dp
                    )
            ) {
                // Both the header and the sections receive the wrapped handler, so a
                // ShowShimmerPreview sent from either one opens the modal instead of reaching the
                // view model handler. showClose is passed on as showLogout.
                SettingsHeader(
                    showLogout = showClose,
                    onEvent = onEventWithPreview,
                    onCloseClicked = onCloseClicked
                )
                DebugSections(
                    loginErrorState = loginErrorState,
                    environmentState = environmentState,
                    featureToggleState = featureToggleState,
                    shoppingListLimitsState = shoppingListLimitsState,
                    bonusDataState = bonusDataState,
                    variant = variant,
                    stampCardMockState = stampCardMockState,
                    onEvent = onEventWithPreview
                )
            }
        }

        // Shimmer preview modal
        if (showShimmerPreview) {
            // Declared after the panel inside the same Box, so it is drawn on top of it;
            // dismissing only clears the local flag.
            ShimmerPreviewModal(
                onDismiss = { showShimmerPreview = false }
            )
        }
    }
}

/**
 * Full-height surface that shows the shimmer placeholders; tapping the background dismisses it.
 * The suppression only silences deprecation warnings for calls in this body.
 */
@Composable
@Suppress("DEPRECATION")
private fun ShimmerPreviewModal(
    onDismiss: () -> Unit
) {
    val colors = icaColors.current
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .background(colors.surfaceElevatedDefault)
            .noRippleClickable(onClick = onDismiss),
        contentAlignment = Alignment.Center
    ) {
        // Like the main panel, the empty click handler keeps taps on the title and cards from
        // reaching the background's onDismiss.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .noRippleClickable(onClick = {}),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Shimmer Preview",
                modifier = Modifier.padding(bottom = 16.dp),
                color = colors.foregroundPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.W700,
                fontFamily = ComposableFonts.icaRubrikPSFamily
            )
            ShimmerOfferCard()
            // The store card placeholder is given STORE_CARD_HEIGHT explicitly, while the offer
            // card uses its own default size.
            ShimmerStoreCard(
                Modifier.height(STORE_CARD_HEIGHT)
            )
        }
    }
}

/**
 * One scrolling column: the environment section is always visible, followed by a heading and seven
 * accordions that each start collapsed. The scroll position is remembered, so it survives
 * recomposition.
 */
@Composable
private fun DebugSections(
    loginErrorState: LoginErrorState,
    environmentState: EnvironmentState,
    featureToggleState: FeatureToggleState,
    shoppingListLimitsState: ShoppingListLimitsState,
    bonusDataState: BonusDataState,
    variant: StickyRecipeButtonsVariant,
    stampCardMockState: StampCardMockState,
    onEvent: (DebugSettingsEvent) -> Unit,
) {
    val colors = icaColors.current
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 8.dp)
    ) {
        // 1. Environment
        EnvironmentSection(
            modifier = Modifier,
            state = environmentState,
            onEvent = onEvent,
        )

        Spacer(Modifier.height(16.dp))
        Text(
            text = "Settings",
            modifier = Modifier.padding(bottom = 12.dp),
            color = colors.foregroundPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
            fontFamily = ComposableFonts.icaTextFamilyTemp,
            letterSpacing = 0.04.sp
        )

        // 2. Login error triggers (accordion)
        var loginExpanded by remember { mutableStateOf(false) }
        // Every accordion has its own remembered flag that starts false, and each call to
        // onExpandedChange flips it. All flags reset when DebugSections leaves composition.
        DebugAccordion(
            title = "Login UI Tests",
            expanded = loginExpanded,
            onExpandedChange = { loginExpanded = !loginExpanded }
        ) {
            // Receives only the type taken from LoginErrorState, not the whole state object.
            LoginErrorTriggers(
                modifier = Modifier,
                currentError = loginErrorState.currentError.type,
                onEvent = onEvent,
            )
        }

        // 3. Feature toggles (accordion)
        var featureExpanded by remember { mutableStateOf(false) }
        DebugAccordion(
            title = "Feature Toggles",
            expanded = featureExpanded,
            onExpandedChange = { featureExpanded = !featureExpanded }
        ) {
            FeatureTogglesSection(
                modifier = Modifier,
                state = featureToggleState,
                onEvent = onEvent
            )
        }

        // 4. Shopping list limits (accordion)
        var shoppingExpanded by remember { mutableStateOf(false) }
        DebugAccordion(
            title = "Shopping List Settings",
            expanded = shoppingExpanded,
            onExpandedChange = { shoppingExpanded = !shoppingExpanded }
        ) {
            ShoppingListSection(
                modifier = Modifier,
                state = shoppingListLimitsState,
                onEvent = onEvent,
            )
        }

        // 5. Bonus data (accordion)
        var bonusExpanded by remember { mutableStateOf(false) }
        DebugAccordion(
            title = "Bonus Data Settings",
            expanded = bonusExpanded,
            onExpandedChange = { bonusExpanded = !bonusExpanded }
        ) {
            BonusDataSection(
                modifier = Modifier,
                state = bonusDataState,
                onEvent = onEvent,
            )
        }

        // 6. App management (accordion)
        var appExpanded by remember { mutableStateOf(false) }
        DebugAccordion(
            title = "App Management",
            expanded = appExpanded,
            onExpandedChange = { appExpanded = !appExpanded }
        ) {
            // App management gets the bare sticky button variant instead of a state object; a
            // variant change reaches the view model through SetStickyRecipeButtonsVariant.
            AppManagementSection(
                modifier = Modifier,
                stickyButtonVariant = variant,
                onEvent = onEvent,
            )
        }

        // 7. Stamp card mock (accordion)
        var stampExpanded by remember { mutableStateOf(false) }
        DebugAccordion(
            title = "Stämpelkort",
            expanded = stampExpanded,
            onExpandedChange = { stampExpanded = !stampExpanded }
        ) {
            StampCardSection(
                modifier = Modifier,
                state = stampCardMockState,
                onEvent = onEvent,
            )
        }

        // 8. Miscellaneous (accordion)
        var miscExpanded by remember { mutableStateOf(false) }
        DebugAccordion(
            title = "Miscellaneous",
            expanded = miscExpanded,
            onExpandedChange = { miscExpanded = !miscExpanded }
        ) {
            // This section receives no state, only the event handler, so it can only send events.
            MiscellaneousSection(
                modifier = Modifier,
                onEvent = onEvent,
            )
        }
    }
}

/**
 * Renders DebugContent with default state objects and no-op callbacks, so no view model is
 * involved; showClose and contentModifier keep their defaults.
 */
@Composable
fun Preview() {
    val modifier = Modifier
    val loginErrorState = LoginErrorState()
    // EnvironmentState takes the environment's enum index rather than the enum value, so VER is
    // passed as its ordinal.
    val environmentState = EnvironmentState(selectedEnvironment = Environment.VER.ordinal)
    val featureToggleState = FeatureToggleState()
    val shoppingListLimitsState = ShoppingListLimitsState()
    val variant = StickyRecipeButtonsVariant.A
    val stampCardMockState = StampCardMockState()
    val bonusDataState = BonusDataState()
    // Remembering the no-op lambdas keeps the same instances across recompositions, so the
    // remember keyed on onEvent inside DebugContent does not rebuild its wrapper on every pass.
    val onCloseClicked = remember { {} }
    val onEvent = remember { { _: DebugSettingsEvent -> } }

    DebugContent(
        modifier = modifier,
        loginErrorState = loginErrorState,
        environmentState = environmentState,
        featureToggleState = featureToggleState,
        shoppingListLimitsState = shoppingListLimitsState,
        variant = variant,
        stampCardMockState = stampCardMockState,
        bonusDataState = bonusDataState,
        onCloseClicked = onCloseClicked,
        onEvent = onEvent,
    )
}
