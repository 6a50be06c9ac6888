/*
 * Builds the store selection screen in Jetpack Compose, along with the views it switches between.
 * StoreSelectionScreen owns the side effects. It collects one-off UI events from the view model,
 * asks for location permission on entry and polls location services and permission status every
 * second. It then lays out a bottom sheet scaffold with an optional GPS accuracy panel, plus a
 * developer settings overlay and a delayed loading overlay drawn above it.
 * StoreSelectionModeContent maps the current StoreSelectionMode to at most one of the
 * nearby-store, too-far-away, location-issue or waiting views. Each view sits in its own fade and
 * keeps its last data in remembered state, so an outgoing view can still draw while it fades out.
 * The remaining composables are building blocks shared by these views, plus previews that render
 * them with sample data.
 */
package se.valsanix.mss.ui.storeselection

import se.valsanix.mss.ui.common.DevicePreviews
import android.Manifest
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import se.valsanix.mss.R
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.external.NavigateToExternalScreenType
import se.valsanix.mss.models.StaffContact
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanel
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.ui.theme.bottomSheetCornerRadius
import se.valsanix.mss.ui.theme.LocalIcaColors as localIcaColors
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.NonMssStore
import se.valsanix.mss.models.StoreType
import se.valsanix.mss.trip.store.StoreSelectionMode
import se.valsanix.mss.trip.store.StoreSelectionMssStore
import se.valsanix.mss.trip.store.StoreSelectionNonMssStore
import timber.log.Timber
import se.valsanix.mss.ui.theme.LocalIcaColors
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import se.valsanix.mss.ui.common.IcaButton
import se.valsanix.mss.ui.common.IcaButtonSize
import se.valsanix.mss.ui.common.IcaPurchaseHistoryCard
import se.valsanix.mss.ui.common.launchAppSettings
import se.valsanix.mss.ui.common.launchLocationServicesSettings
import se.valsanix.mss.ui.theme.mssTypography
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.PreviewLightDark
import se.valsanix.mss.ui.theme.fontSizeML
import se.valsanix.mss.ui.theme.fontSizeXL
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.draw.scale
import androidx.compose.ui.tooling.preview.Preview
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Card
import se.valsanix.mss.ui.theme.roundedCornerShapes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import se.valsanix.mss.trip.store.distanceTextFromMeters
import android.location.Location
import androidx.compose.material.Divider
import androidx.compose.ui.text.font.FontWeight
import se.valsanix.mss.ui.theme.icaRubrikFamily
import androidx.compose.material.Icon
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.trip.store.debug.AccuracyReading
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.GpsFixed
import androidx.compose.material.icons.sharp.GpsNotFixed

/**
 * Entry composable that connects the view model to navigation. Navigation requests arrive as UI
 * events and are turned into calls on the four callbacks, while every user interaction inside the
 * screen goes back to the view model through onEvent. The screen reads its state directly from
 * view model properties, so any of those properties changing recomposes the affected part of this
 * tree.
 */
@Composable
fun StoreSelectionScreen(
    viewModel: StoreSelectionScreenViewModel,
    onNavigate: (NavRoute) -> Unit,
    onNavigateToContactStoreStaff: (StaffContact) -> Unit,
    onNavigateToExternalScreen: (NavigateToExternalScreenType) -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once at the top so the sheet, the drag handle and the inner scaffold all use the same
    // theme colors for this composition.
    val icaColors = localIcaColors.current

    // Remembered state for both fine and coarse location. The same object is handed to the view
    // model on every poll and to the screen body, so both see the result of the same permission
    // request.
    val locationPermissionState =
        rememberMultiplePermissionsState(
            permissions =
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ),
        )

    // The constant key starts this collector once when the screen enters composition and cancels
    // it when the screen leaves, so each event on uiEvent is handled by the UiEventCollector built
    // from the current callbacks for the whole lifetime of the screen.
    LaunchedEffect(true) {
        viewModel.uiEvent.collect(
            UiEventCollector(
                onNavigate,
                onBackPressed,
                onNavigateToContactStoreStaff,
                onNavigateToExternalScreen,
            ),
        )
    }

    LaunchedEffect(true) {
        // With two permissions requested, more than one revoked means both are revoked. The system
        // dialog is therefore launched only when neither fine nor coarse location is granted. If
        // only coarse is granted, fine alone is revoked, the size is 1 and no request is made
        // here.
        if (locationPermissionState.revokedPermissions.size > 1) {
            locationPermissionState.launchMultiplePermissionRequest()
        }
    }

    // Re-check location services and permission status every second while the screen is active.
    LaunchedEffect(true) {
        // isActive turns false when the effect's coroutine is cancelled as the screen leaves
        // composition, which ends the loop. Each pass checks location services before permission
        // status and then waits 1000 ms, so a change made in system settings is picked up within
        // about a second.
        while (isActive) {
            viewModel.checkLocationServicesStatus()
            viewModel.checkLocationPermissionStatus(locationPermissionState)
            delay(1000)
        }
    }

    // Nothing is shown while a session is already active.
    if (viewModel.hasActiveMssSession) {
        // The early return comes after the three effects are declared, so event collection and the
        // one-second polling keep running while a session is active. Only the visible UI is
        // skipped.
        return
    }

    // Always enabled, so the system back gesture never leaves the screen directly. If the
    // developer panel is open, back sends the same event as the panel's close button. Otherwise it
    // reports a back click and leaves the view model to decide what happens.
    BackHandler(enabled = true) {
        if (viewModel.showDevSettingsPanel) {
            viewModel.onEvent(StoreSelectionScreenEvent.OnDevSettingsClick)
        } else {
            viewModel.onEvent(StoreSelectionScreenEvent.OnBackClick)
        }
    }

    // The sheet starts collapsed, which shows only its peek height. The user can drag it open to
    // reveal the 300 dp accuracy panel.
    val bottomSheetState =
        rememberBottomSheetState(initialValue = BottomSheetValue.Collapsed)
    val bottomSheetScaffoldState =
        rememberBottomSheetScaffoldState(bottomSheetState = bottomSheetState)

    Box(
        contentAlignment = Alignment.TopStart,
        modifier =
        modifier
            .navigationBarsPadding(),
    ) {
        // The scaffold is composed only after the trip state is known. Until then only the loading
        // overlay below can be visible, because its visibility also covers tripStateNotDetermined.
        if (!viewModel.tripStateNotDetermined) {
            // sheetPeekHeight drops to 0 dp when the accuracy panel is off. The collapsed sheet
            // then takes no space, and its content block is empty because of the check inside it.
            BottomSheetScaffold(
                sheetContent = {
                    if (viewModel.showPositionAccuracyEnabled) {
                        // Read once when the sheet content first composes and kept by remember,
                        // which has no keys, so a configuration change during the screen's
                        // lifetime is not picked up here. Casting to Number before toLong accepts
                        // any numeric type: for example, 140.0 becomes 140, while a value that is
                        // not a Number throws ClassCastException.
                        val radiusMeters =
                            remember {
                                (
                                    viewModel.configurationProvider.getBlocking(
                                        Configuration.StoreSelectionMaxHorizontalAccuracyRadiusMeters,
                                    )
                                    as
                                        Number
                                    )
                                    .toLong()
                            }
                        Column(
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top,
                            modifier =
                            Modifier
                                .padding(0.dp, 8.dp, 0.dp, 0.dp)
                                .height(300.dp),
                        ) {
                            // Drag handle of the sheet, a 32 by 4 dp pill at 30 percent opacity.
                            // It is clipped to a rounded shape before the background is drawn, so
                            // the color takes the pill's rounded corners.
                            Box(
                                modifier =
                                Modifier
                                    .width(32.dp)
                                    .height(4.dp)
                                    .align(Alignment.CenterHorizontally)
                                    .clip(RoundedCornerShape(4.dp))
                                    .alpha(.3f)
                                    .background(icaColors.systemForeground),

                            )
                            // The configured radius is the accuracy limit. A reading counts as
                            // good only when its accuracy is strictly below it.
                            AccuracyReadings(
                                viewModel.accuracyReadings,
                                radiusMeters,
                                viewModel.isFakedLocationModeActivated,
                                modifier =
                                Modifier
                                    .padding(
                                        16.dp,
                                        8.dp,
                                        16.dp,
                                        0.dp,
                                    )
                                    .background(icaColors.surfaceElevatedDefault),
                            )
                        }
                    }
                },
                sheetGesturesEnabled = true,
                sheetShape =
                RoundedCornerShape(
                    topStart = bottomSheetCornerRadius,
                    topEnd = bottomSheetCornerRadius,
                ),
                sheetBackgroundColor = icaColors.surfaceElevatedDefault,
                scaffoldState = bottomSheetScaffoldState,
                modifier =
                modifier
                    .navigationBarsPadding(),
                sheetPeekHeight = if (viewModel.showPositionAccuracyEnabled) 56.dp else 0.dp,
                content = {
                    Scaffold(
                        topBar = { StoreSelectionTopAppBar(viewModel, icaColors)() },
                        modifier =
                        modifier
                            .background(icaColors.surfaceDefault)
                            .systemBarsPadding(),
                    ) {
                        // Both StoreSelectionTopAppBar and StoreSelectionScreenBody return
                        // composable lambdas that are invoked right away. The body receives the
                        // scaffold's inner padding (it), so its content is placed clear of the top
                        // bar.
                        StoreSelectionScreenBody(icaColors, locationPermissionState, viewModel)(it)
                    }
                },
            )
        }
        // Declared after the scaffold inside the same Box, so the developer panel draws on top of
        // the whole screen when shown. Its close button sends the same event as back does while it
        // is open.
        AnimatedVisibility(
            visible = viewModel.showDevSettingsPanel,
            enter = fadeIn(),
            exit = fadeOut(),
            modifier = Modifier,
        ) {
            IcaDevSettingsPanel(
                viewModel = viewModel,
                modifier = Modifier
                    .systemBarsPadding()
                    .padding(start = 10.dp, top = 50.dp, end = 10.dp),
                backdropModifier = Modifier.fillMaxSize(),
                onCloseClicked = {
                    viewModel.onEvent(StoreSelectionScreenEvent.OnDevSettingsClick)
                },
            )
        }

        // The fade-in is delayed by 500 ms, so an initialisation that finishes within half a
        // second never shows the overlay, while fadeOut has no delay and hides it at once. The
        // overlay is declared last and covers everything beneath it with a half-transparent
        // surface color.
        AnimatedVisibility(
            visible = viewModel.initTripInProgress || viewModel.tripStateNotDetermined,
            enter = fadeIn(animationSpec = tween(delayMillis = 500)),
            exit = fadeOut(),
            content = {
                Column(
                    modifier =
                    Modifier
                        .fillMaxSize()
                        .background(localIcaColors.current.surfaceDefault.copy(alpha = .5f))
                        .padding(24.dp),
                ) {
                    // Places the loading modal at the bottom center, inset by the system bars,
                    // again by the navigation bar insets and then by 15 dp more.
                    Box(
                        modifier =
                        Modifier
                            .fillMaxSize()
                            .systemBarsPadding()
                            .padding(WindowInsets.navigationBars.asPaddingValues())
                            .padding(bottom = 15.dp),
                        contentAlignment = Alignment.BottomCenter,
                    ) {
                        LoadingModalMSS(
                            loadingText = stringResource(R.string.store_selection_loading_message),
                        )
                    }
                }
            },
        )
    }
}

/**
 * Renders the body of the store selection screen based on the current [storeSelectionMode].
 * Each mode has its own view, and the fade transitions swap between them. The fake-GPS store
 * picker is shown when [isDebugEnabled] is set and there are debug stores.
 *
 * @param storeSelectionMode The current mode, or null while waiting for a location.
 * @param hasFailedToInitiateTrip Whether starting a trip has failed; forwarded to the ready-to-start store.
 * @param isAccuracyHistoryEnabled Forwarded to the too-far-away view.
 * @param onEvent Receives all user interactions.
 */
@Composable
internal fun StoreSelectionModeContent(
    storeSelectionMode: StoreSelectionMode?,
    debugStores: DebugStores,
    hasFailedToInitiateTrip: Boolean,
    isAccuracyHistoryEnabled: Boolean,
    isDebugEnabled: Boolean,
    onEvent: (StoreSelectionScreenEvent) -> Unit,
) {
    // Logs the mode on every recomposition of this function, not only when the mode changes.
    Timber.d("StoreSelectionMode = $storeSelectionMode")
    // Each block below is visible for a single mode. Blocks can still overlap briefly, since the
    // old one is fading out while the new one fades in. The fake GPS block is independent of the
    // mode and can appear over any of them.
    AnimatedVisibility(
        visible = storeSelectionMode is StoreSelectionMode.ReadyToStart,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // These handle cases when coming out of animations - these vars are mutable states,
        // so the animation will still include the correct info
        var store by remember { mutableStateOf<MssStore?>(null) }
        // The initial type is never drawn, because store stays null until the first ReadyToStart
        // sets both values.
        var storeType by remember { mutableStateOf<StoreType>(StoreType.Nara) }

        if (storeSelectionMode is StoreSelectionMode.ReadyToStart) {
            store = storeSelectionMode.mssStore.store
            storeType = storeSelectionMode.mssStore.store.storeType
        }

        // A failed trip start is shown through isClosed. The card click opens purchase history,
        // and the trip callback is re-remembered whenever the store changes, so OnInitTrip always
        // carries the store currently shown.
        store?.let { storeNotNull ->
            NearbyStore(
                name = storeNotNull.storeName,
                type = storeType,
                isSelected = true,
                isClosed = hasFailedToInitiateTrip,
                hasScanner = false,
                onClick = remember(onEvent) {{ onEvent(StoreSelectionScreenEvent.OnPurchaseHistoryClick) }},
                onTrip = remember(onEvent, storeNotNull) {{ onEvent(StoreSelectionScreenEvent.OnInitTrip(storeNotNull)) }}
            )
        }
    }

    AnimatedVisibility(
        visible = storeSelectionMode is StoreSelectionMode.TooCloseToNonMssStore,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // These handle cases when coming out of animations - these vars are mutable states,
        // so the animation will still include the correct info
        var nonMssStore by remember { mutableStateOf<NonMssStore?>(null) }
        var storeType by remember { mutableStateOf<StoreType>(StoreType.Nara) }

        if (storeSelectionMode is StoreSelectionMode.TooCloseToNonMssStore) {
            nonMssStore = storeSelectionMode.nonMssStore.store
            storeType = storeSelectionMode.nonMssStore.store.storeType
        }

        // isSelected false makes NearbyStore show the text for stores without mobile self-scan.
        // hasScanner reports whether the store has its own scanners, and the secondary action asks
        // for store services by the store's id.
        nonMssStore?.let { nonMssStoreNotNull ->
            NearbyStore(
                name = nonMssStoreNotNull.storeName,
                type = storeType,
                isSelected = false,
                hasScanner = nonMssStoreNotNull.hasIcaScanna,
                onClick = remember(onEvent) {{ onEvent(StoreSelectionScreenEvent.OnPurchaseHistoryClick) }},
                onSecondary = remember(onEvent, nonMssStoreNotNull) {{ onEvent(StoreSelectionScreenEvent.OnStoreServicesClick(nonMssStoreNotNull.storeId)) }},
            )
        }
    }

    AnimatedVisibility(
        visible = storeSelectionMode is StoreSelectionMode.TooFarFromAnyStore,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // These handle cases when coming out of animations - these vars are mutable states,
        // so the animation will still include the correct info
        var mssStores by remember { mutableStateOf<List<StoreSelectionMssStore>>(emptyList()) }
        var nonMssStores by remember { mutableStateOf<List<StoreSelectionNonMssStore>>(emptyList()) }

        if (storeSelectionMode is StoreSelectionMode.TooFarFromAnyStore) {
            mssStores = storeSelectionMode.mssStores
            // A null list from the mode is replaced with an empty one. That makes
            // TooFarAwayFromStore show its no-other-stores message instead of an empty card.
            nonMssStores = storeSelectionMode.nonMssStores ?: emptyList()
        }

        // isAccuracyHistoryEnabled fills the showBottomSpacer slot positionally. When true, the
        // list gets 56 dp of extra bottom space, the same as the sheet's peek height when the
        // accuracy panel is shown.
        TooFarAwayFromStore(mssStores, nonMssStores, isAccuracyHistoryEnabled, onEvent = onEvent)
    }

    AnimatedVisibility(
        visible = storeSelectionMode is StoreSelectionMode.UnableToFindValidLocation,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Like the stored values above, this keeps the last known flag while the block fades out.
        // Before the first such mode it is false, which shows the precise-permission prompt.
        var isPreciseLocationGranted by remember { mutableStateOf(false) }

        if (storeSelectionMode is StoreSelectionMode.UnableToFindValidLocation) {
            isPreciseLocationGranted = storeSelectionMode.isPreciseLocationGranted
        }

        // If precise location is granted but no valid position was found, the user gets a retry
        // button. Otherwise the prompt asks for precise location, and its button opens the app's
        // system settings.
        if (isPreciseLocationGranted) {
            LocationIssue(type = LocationIssueType.NoReliableLocation, onEvent = onEvent)
        } else {
            LocationIssue(type = LocationIssueType.AllowPreciseLocationPermission, onEvent = onEvent)
        }
    }

    AnimatedVisibility(
        visible = storeSelectionMode == null,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // A null mode means no location result has been produced yet.
        WaitingForLocation(onEvent = onEvent)
    }

    // Handle fake gps
    AnimatedVisibility(
        visible = isDebugEnabled && debugStores.mssStores.isNotEmpty(),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The wrapper lambda is remembered per onEvent, so the fake GPS picker receives the same
        // function instance until onEvent itself changes.
        FakeGpsStoreSelection(debugStores, remember(onEvent) {{ event -> onEvent(event) }})
    }
}

/**
 * Renders the location-services variant of LocationIssue full-screen on the theme's default
 * background, with events ignored.
 */
@Composable
private fun ContentEnableLocationServicesOnDevicePreview() {
    val colors = LocalIcaColors.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.backgroundDefault),
        contentAlignment = Alignment.TopStart,
    ) {
        LocationIssue(
            type = LocationIssueType.EnableLocationServicesOnDevice,
            onEvent = {},
        )
    }
}

/**
 * Same full-screen setup as above for the variant that asks for location permission.
 */
@Composable
private fun ContentAllowLocationPermissionPreview() {
    val colors = LocalIcaColors.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.backgroundDefault),
        contentAlignment = Alignment.TopStart,
    ) {
        LocationIssue(
            type = LocationIssueType.AllowLocationPermission,
            onEvent = {},
        )
    }
}

/**
 * Same setup for the precise-location variant. Its body text is empty, so the header shows only
 * icon and title.
 */
@Composable
private fun ContentAllowPreciseLocationPermissionPreview() {
    val colors = LocalIcaColors.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.backgroundDefault),
        contentAlignment = Alignment.TopStart,
    ) {
        LocationIssue(
            type = LocationIssueType.AllowPreciseLocationPermission,
            onEvent = {},
        )
    }
}

// Preview of the location issue shown when no reliable location is available,
// drawn on the default background of the current theme.
@Composable
private fun ContentNoLocationPreview() {
    val colors = LocalIcaColors.current
    Box(modifier = Modifier.fillMaxSize().background(colors.backgroundDefault)) {
        LocationIssue(
            type = LocationIssueType.NoReliableLocation,
            onEvent = {},
        )
    }
}

/**
 * Picks a title, body and action label for the issue type, then lays out the purchase history
 * card, a header and one action. NoReliableLocation gets a filled retry button that reports
 * OnLocationTryAgainClick to the caller. Every other type gets a text button that opens system
 * settings directly from here, without going through onEvent.
 */
@Composable
internal fun LocationIssue(
    type: LocationIssueType,
    modifier: Modifier = Modifier,
    onEvent: (StoreSelectionScreenEvent) -> Unit,
) {
    val context = LocalContext.current
    val colors = LocalIcaColors.current
    // These when expressions have no else branch, so the compiler requires every LocationIssueType
    // value to be covered. Adding a new value stops compilation until each of the three is
    // extended. The two permission-free types share a title and body but keep different action
    // labels.
    val title = when (type) {
        LocationIssueType.AllowLocationPermission,
        LocationIssueType.EnableLocationServicesOnDevice -> stringResource(R.string.location_needed_title)
        LocationIssueType.AllowPreciseLocationPermission -> stringResource(R.string.precise_location_not_found_title)
        LocationIssueType.NoReliableLocation -> stringResource(R.string.precise_location_not_found_title)
    }
    val text = when (type) {
        LocationIssueType.AllowLocationPermission,
        LocationIssueType.EnableLocationServicesOnDevice -> stringResource(R.string.location_needed_text)
        // An empty body makes LocationHeader skip both the subtitle and the spacer above it.
        LocationIssueType.AllowPreciseLocationPermission -> ""
        LocationIssueType.NoReliableLocation -> stringResource(R.string.precise_location_not_found_text)
    }
    val actionText = when (type) {
        LocationIssueType.EnableLocationServicesOnDevice -> stringResource(R.string.location_services_disabled_action_text)
        LocationIssueType.AllowLocationPermission -> stringResource(R.string.location_permission_action_text)
        LocationIssueType.AllowPreciseLocationPermission -> stringResource(R.string.fine_location_permission_action_text)
        LocationIssueType.NoReliableLocation -> stringResource(R.string.mss_try_again)
    }
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(8.dp))
        // The purchase history card stays at the top for every issue type, so purchase history is
        // reachable even without a location.
        IcaPurchaseHistoryCard {
            onEvent(StoreSelectionScreenEvent.OnPurchaseHistoryClick)
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 72.dp, end = 32.dp, bottom = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LocationHeader(title, text)
            // The action is chosen by type. Only the no-reliable-location case can be fixed by
            // retrying in the app, while the others need a change in system settings.
            if (type == LocationIssueType.NoReliableLocation) {
                Spacer(Modifier.height(24.dp))
                IcaButton(actionText, size = IcaButtonSize.Medium) {
                    onEvent(StoreSelectionScreenEvent.OnLocationTryAgainClick)
                }
            } else {
                Spacer(Modifier.height(4.dp))
                TextButton(
                    onClick = {
                        // Sends the user to the system settings screen that resolves the issue
                        when (type) {
                            // Both permission types go to the app's settings page, where the user
                            // can grant location and choose precise location. The else branch
                            // would only match NoReliableLocation, which never gets here because
                            // the outer if already handles it.
                            LocationIssueType.AllowLocationPermission,
                            LocationIssueType.AllowPreciseLocationPermission -> launchAppSettings(context)
                            LocationIssueType.EnableLocationServicesOnDevice -> launchLocationServicesSettings(context)
                            else -> {}
                        }
                    },
                    colors = ButtonDefaults.textButtonColors(contentColor = colors.backgroundOverlay),
                ) {
                    // The text color is set explicitly. The button's contentColor therefore mainly
                    // affects its press ripple, not the label.
                    Text(
                        text = actionText,
                        color = colors.linkPrimaryDefault,
                        textAlign = TextAlign.Center,
                        style = mssTypography.button,
                    )
                }
            }
        }
    }
}

/**
 * Shared header: an optional location illustration, a title marked as a heading, and a subtitle
 * shown only when it is not empty. largeTitle switches the title size from fontSizeML to
 * fontSizeXL while keeping the h1 style.
 */
@Composable
private fun LocationHeader(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    showIcon: Boolean = true,
    largeTitle: Boolean = false,
) {
    val colors = LocalIcaColors.current
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (showIcon) {
            // Decorative illustration, hidden from accessibility services
            Image(
                painter = painterResource(id = R.drawable.ic_illustration_location),
                contentDescription = "",
                modifier = Modifier
                    .size(92.dp)
                    .semantics { invisibleToUser() },
            )

            Spacer(Modifier.height(8.dp))
        }
        // Heading semantics let screen-reader users jump straight to the title.
        Text(
            modifier = Modifier
                .semantics { heading() },
            text = title,
            color = colors.foregroundPrimary,
            fontSize = if (largeTitle) fontSizeXL else fontSizeML,
            style = mssTypography.h1,
            textAlign = TextAlign.Center
        )
        // An empty subtitle, as in the precise-permission prompt and possibly in callers' strings,
        // removes both the text and its 8 dp spacer, so the layout does not leave a gap.
        if (subtitle.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            Text(
                text = subtitle,
                style = mssTypography.body1,
                color = colors.foregroundPrimary,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Light and dark previews of the waiting view with side padding. That padding reaches only the
 * inner column, because WaitingForLocation applies its modifier there.
 */
@PreviewLightDark
@Composable
private fun ContentWaitingForLocationPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalIcaColors.current.backgroundDefault),
        contentAlignment = Alignment.TopStart,
    ) {
        WaitingForLocation(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            onEvent = {}
        )
    }
}

// Placeholder shown while the device is locating the user.
@Composable
private fun WaitingForLocation(
    modifier: Modifier = Modifier,
    onEvent: (StoreSelectionScreenEvent) -> Unit,
) {
    val colors = LocalIcaColors.current
    // One infinite transition drives both values with the same 800 ms tween, reversing each cycle,
    // so they stay in step. The needle moves between 15 dp raised (-15) and resting (0), while its
    // shadow scales between 1.5 and 1.0. The shadow is therefore largest when the needle is
    // highest.
    val transition = rememberInfiniteTransition()
    val bounceDistance = transition.animateFloat(
        -15f,
        0f,
        infiniteRepeatable(
            animation = tween(800, easing = FastOutLinearInEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
    val shadowScale = transition.animateFloat(
        1.5f,
        1.0f,
        infiniteRepeatable(
            animation = tween(800, easing = FastOutLinearInEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
    // The modifier parameter is applied to the inner column only. The purchase history card keeps
    // its own layout whatever the caller passes.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(8.dp))
        IcaPurchaseHistoryCard(
            onClick = remember(onEvent) {
                { onEvent(StoreSelectionScreenEvent.OnPurchaseHistoryClick) }
            }
        )
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 128.dp, end = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The shadow and the needle are stacked bottom-centered, with the needle declared
            // second so it draws on top. The needle sits 5 dp above the shadow before its bounce
            // offset is applied.
            Box(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                Image(
                    modifier = Modifier.align(Alignment.BottomCenter)
                            .scale(shadowScale.value)
                            .semantics { invisibleToUser() },
                    painter = painterResource(id = R.drawable.ic_illustration_location_shadow),
                    contentDescription = "",
                )
                // Reading bounceDistance.value and shadowScale.value during composition makes this
                // part of the tree recompose on every animation frame for as long as the view is
                // shown.
                Image(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 5.dp)
                        .offset(y = bounceDistance.value.dp)
                            .semantics { invisibleToUser() },
                    painter = painterResource(id = R.drawable.ic_illustration_location_needle),
                    contentDescription = ""
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = stringResource(R.string.trying_to_locate_your_position),
                style = mssTypography.body1,
                textAlign = TextAlign.Center,
                color = colors.foregroundPrimary
            )
        }
    }
}

/**
 * Preview of a store that offers mobile self-scan, shown selected with no trip failure.
 */
@Composable
@Preview(showBackground = true)
fun ContentNearbyMssStorePreview() {
    NearbyStore(
        name = "Demo Grocery Northside",
        StoreType.Supermarket,
        isSelected = true,
        hasScanner = false,
        onClick = {},
    )
}

@Preview
@Composable
internal fun ContentNearbyScannaStorePreview() {
    // Preview of a store without mobile self-scan that has its own scanners, which turns on the
    // traditional self-scan tips.
    NearbyStore(
        name = "ICA Supermarket Täby Kyrkby",
        type =
            StoreType.Supermarket,
        isSelected = false,
        hasScanner = true,
        onClick = {},
    )
}

/** Preview of nearby store without scan. */
@Preview
@Composable
internal fun ContentNearbyNoScanStorePreview() {
    // Preview of a store with neither mobile self-scan nor scanners.
    NearbyStore(
        name = "ICA Supermarket Täby Kyrkby",
        type =
            StoreType.Supermarket,
        isSelected = false,
        hasScanner = false,
        onClick = {},
    )
}

// region ErrorContent

/** Preview of error content. */
@Preview
@Composable
internal fun ErrorContentPreview() {
    // Preview with fixed headline and body text. Its retry click does nothing.
    ErrorContent(
        headline = "Något gick fel",
        body = "Kunde inte hämta butiken.",
        onEvent = {
        },
    )
}

/** Error content with location retry button. */
@Composable
internal fun ErrorContent(
    headline: String,
    body: String,
    onEvent: (StoreSelectionScreenEvent) -> Unit,
) {
    val colors = localIcaColors.current
    // The header is drawn without the location icon, below a 66 dp gap. The retry label is a fixed
    // literal, not a string resource, and the retry button sends the same event as the retry in
    // LocationIssue.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(colors.backgroundDefault)
                .padding(
                    top = 8.dp,
                    bottom = 8.dp,
                ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        IcaPurchaseHistoryCard(
            onClick =
                remember(onEvent) {
                    { onEvent(StoreSelectionScreenEvent.OnPurchaseHistoryClick) }
                },
        )
        Spacer(Modifier.height(66.dp))
        LocationHeader(
            title = headline,
            subtitle = body,
            showIcon = false,
        )
        Spacer(Modifier.height(24.dp))
        IcaButton(
            text = "Testa igen",
            size = IcaButtonSize.Medium,
            onClick =
                remember(onEvent) {
                    { onEvent(StoreSelectionScreenEvent.OnLocationTryAgainClick) }
                },
        )
    }
}

// endregion

/**
 * The nearby store card under the purchase history card: a self-scan store (isSelected) offers to
 * start a trip (onTrip), another store its store services (onSecondary). isClosed shows the
 * failed-to-start warning. Both extra callbacks default to no-ops.
 */
@Composable
private fun NearbyStore(
    name: String,
    type: StoreType,
    isSelected: Boolean,
    isClosed: Boolean = false,
    hasScanner: Boolean,
    onClick: () -> Unit,
    onTrip: () -> Unit = {},
    onSecondary: () -> Unit = {},
) {
    // isSelected is treated as the store offering mobile self-scan. It chooses the title resource,
    // the body sentence, whether a trip can be started, and which of onTrip or onSecondary the
    // content can call.
    val currentNearbyStoreName = name
    val isMSSStore = isSelected
    val icaColors = localIcaColors.current
    val nearbyStoreTitle = if (isMSSStore) stringResource(R.string.nearby_mss_store_text) else stringResource(R.string.nearby_nonmss_store_text)
    // The body is a literal sentence template with the store name inserted, so it stays the same
    // whatever the device language.
    val nearbyStoreText = if (isMSSStore) "Välkommen att självscanna i $currentNearbyStoreName" else "Du kan inte självscanna med ICA-appen i $currentNearbyStoreName"

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(icaColors.backgroundDefault)
            .verticalScroll(rememberScrollState())
            .padding(top = 8.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        IcaPurchaseHistoryCard(onClick = onClick)
        Spacer(Modifier.height(8.dp))
        Card(modifier = Modifier.fillMaxWidth(), shape = roundedCornerShapes.small, backgroundColor = icaColors.surfaceDefault, elevation = 2.dp) {
            // The accessibility text joins title, store name and body. For a store named N it
            // reads as the title, a space, N, a period, a space, then the body sentence. Trip
            // failure, the self-scan flag and the scanner tips are passed straight through.
            NearbyStoreContent(
                storeType = type,
                adjustedTalkBack = "$nearbyStoreTitle $currentNearbyStoreName. $nearbyStoreText",
                hasFailedToInitiateTrip = isClosed,
                hasMobileSelfscan = isMSSStore,
                onInitTrip = onTrip,
                showTraditionalSelfscanTips = hasScanner,
                colors = icaColors,
                onStoreServicesClick = onSecondary,
                storeName = currentNearbyStoreName,
                text = nearbyStoreText,
            )
        }
    }
}

@Composable
fun IcaTips(@DrawableRes iconRes: Int, text: String) {
    val icaColors = localIcaColors.current
    Box(
        modifier = Modifier
            .clip(roundedCornerShapes.small)
            .background(icaColors.surfaceThemeRed)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null
            )
            Spacer(Modifier.width(16.dp))
            Text(
                text = text,
                color = icaColors.foregroundPrimary,
                style = mssTypography.body1
            )
        }
    }
}

@Composable
internal fun IcaFramedStoreLogo(type: StoreType) {
    // Exhaustive with no else branch, so every StoreType must map to a logo drawable and a new
    // type fails compilation until one is added here.
    val drawable = when (type) {
        StoreType.Kvantum -> R.drawable.ic_ica_kvantum
        StoreType.Maxi -> R.drawable.ic_ica_maxi
        StoreType.Nara -> R.drawable.ic_ica_nara
        StoreType.Supermarket -> R.drawable.ic_ica_supermarket
    }

    val icaColors = LocalIcaColors.current
    // A 96 dp box with 10 dp padding leaves 76 dp for the image. Modifier.size respects incoming
    // constraints, so the 90 dp image is laid out at 76 dp.
    Box(
        modifier = Modifier
            .size(96.dp)
            .border(
                border = BorderStroke(1.dp, icaColors.borderDivider),
                shape = RoundedCornerShape(20.dp),
            )
            .padding(10.dp),
    ) {
        Image(
            painter = painterResource(drawable),
            contentDescription = null,
            modifier = Modifier
                .size(90.dp)
                .align(Alignment.Center),
        )
    }
}

@DevicePreviews
@Composable
fun ContentTooFarAwayFromStorePreview() {
    val colors = LocalIcaColors.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.backgroundDefault),
    ) {
        // Sample self-scan stores from storesMock, with distances of 500, 2437 and 5742 meters
        // turned into text by distanceTextFromMeters.
        val mssStores = listOf(
            StoreSelectionMssStore(
                storesMock[0],
                distanceTextFromMeters(500f),
            ),
            StoreSelectionMssStore(
                storesMock[1],
                distanceTextFromMeters(2437f),
            ),
            StoreSelectionMssStore(
                storesMock[2],
                distanceTextFromMeters(5742f),
            ),
        )
        val nonMssStores = listOf(
            StoreSelectionNonMssStore(
                nonMssStoresMock[0],
                distanceTextFromMeters(741f),
            ),
            StoreSelectionNonMssStore(
                nonMssStoresMock[1],
                distanceTextFromMeters(1000f),
            ),
            StoreSelectionNonMssStore(
                nonMssStoresMock[2],
                distanceTextFromMeters(24828f),
            ),
        )

        // The preview turns off the bottom spacer because it has no accuracy sheet to make room
        // for.
        TooFarAwayFromStore(
            mssStores = mssStores,
            nonMssStores = nonMssStores,
            showBottomSpacer = false,
            onEvent = {},
        )
    }
}

/**
 * Scrollable view for a user who is not at any store. It shows a header, a card of stores with
 * mobile self-scan, a button listing all such stores, and a card of other nearby stores, or a
 * message when there are none. The optional 56 dp spacer at the end keeps the last content above a
 * peeking bottom sheet.
 */
@Composable
private fun TooFarAwayFromStore(
    mssStores: List<StoreSelectionMssStore>,
    nonMssStores: List<StoreSelectionNonMssStore>,
    showBottomSpacer: Boolean,
    modifier: Modifier = Modifier,
    onEvent: (StoreSelectionScreenEvent) -> Unit,
) {
    Column(
        modifier =
            modifier
                .background(LocalIcaColors.current.backgroundDefault)
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(8.dp))

        IcaPurchaseHistoryCard(onClick = {
            onEvent(StoreSelectionScreenEvent.OnPurchaseHistoryClick)
        })

        LocationHeader(
            title = stringResource(id = R.string.too_far_away_title),
            subtitle = stringResource(id = R.string.too_far_away_text),
            modifier = Modifier.padding(32.dp),
        )

        Text(
            text = stringResource(id = R.string.stores_with_mobile_selfscan),
            modifier = Modifier.padding(start = 8.dp).semantics { heading() },
            color = LocalIcaColors.current.foregroundPrimary,
            fontFamily = icaRubrikFamily,
            style = mssTypography.h4,
        )

        Spacer(modifier = Modifier.height(12.dp))

        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = roundedCornerShapes.small,
            backgroundColor = LocalIcaColors.current.surfaceDefault,
            elevation = 2.dp,
        ) {
            Column {
                // Self-scan rows show the self-scan icon and use the same 16 and 24 dp padding as
                // the other list. An empty list still draws the card, but with no rows and no
                // message.
                mssStores.forEachIndexed { index, it ->
                    StoreItem(
                        name = it.store.storeName,
                        street = it.store.street,
                        city = it.store.city,
                        distanceToStore = it.distanceAsText,
                        showSelfscanIcon = true,
                        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp),
                    )

                    // A divider is drawn only between rows. With three stores, rows 0 and 1 get
                    // one and row 2 does not, and a single store gets none.
                    if (index < mssStores.lastIndex) {
                        Divider(
                            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
                            color = LocalIcaColors.current.borderDivider,
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Sends OnShowAllMssStoresClick. The list itself is not affected here, so whatever follows
        // is up to the event handler.
        TextButton(
            onClick = { onEvent(StoreSelectionScreenEvent.OnShowAllMssStoresClick) },
            modifier = Modifier.align(Alignment.CenterHorizontally),
            colors = ButtonDefaults.textButtonColors(contentColor = LocalIcaColors.current.backgroundOverlay),
        ) {
            Text(
                text = stringResource(id = R.string.all_stores_with_selfscan),
                color = LocalIcaColors.current.linkPrimaryDefault,
                textAlign = TextAlign.Center,
                style = mssTypography.button,
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(id = R.string.other_nearby_stores),
            modifier = Modifier.padding(start = 8.dp).semantics { heading() },
            color = LocalIcaColors.current.foregroundPrimary,
            fontFamily = icaRubrikFamily,
            style = mssTypography.h4,
        )

        Spacer(modifier = Modifier.height(12.dp))

        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = roundedCornerShapes.small,
            backgroundColor = LocalIcaColors.current.surfaceDefault,
            elevation = 2.dp,
        ) {
            Column {
                // An empty list shows a two-line message in place of rows, so the card never
                // appears blank for this section.
                if (nonMssStores.isNotEmpty()) {
                    nonMssStores.forEachIndexed { index, it ->
                        StoreItem(
                            name = it.store.storeName,
                            street = it.store.street,
                            city = it.store.city,
                            distanceToStore = it.distanceAsText,
                            showSelfscanIcon = false,
                            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp),
                        )
                        if (index < nonMssStores.lastIndex) {
                            Divider(
                                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
                                color = LocalIcaColors.current.borderDivider,
                            )
                        }
                    }
                } else {
                    Column(
                        modifier = Modifier.padding(40.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(id = R.string.store_selection_no_other_stores_title),
                            color = LocalIcaColors.current.foregroundPrimary,
                            fontWeight = FontWeight.Bold,
                            style = mssTypography.body1,
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = stringResource(id = R.string.store_selection_no_other_stores_text),
                            color = LocalIcaColors.current.foregroundPrimary,
                            textAlign = TextAlign.Center,
                            style = mssTypography.body1,
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(24.dp))

        // Extra 56 dp so the end of the list can scroll above the sheet's 56 dp peek height when
        // the accuracy panel is on.
        if (showBottomSpacer) {
            Spacer(modifier = Modifier.height(56.dp))
        }
    }
}

/**
 * Builds a Location with only latitude and longitude set. Every other field, such as accuracy or
 * time, keeps the defaults of a newly constructed Location.
 */
fun getFakeLocation(lat: Double, lng: Double): Location =
    Location("").let {
        it.latitude = lat
        it.longitude = lng
        it
    }

@Preview
@Composable
fun StoreItemPreview2() {
    // Preview of a self-scan store row using the first sample store and a fixed distance of 12 km.
    StoreItem(
        name = storesMock[0].storeName,
        street = storesMock[0].street,
        city = storesMock[0].city,
        distanceToStore = "12 km",
        showSelfscanIcon = true,
        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp),
    )
}

/**
 * One store row: an optional self-scan icon, then name, address and distance. For accessibility,
 * the whole text column is replaced by a single sentence built from the distance, name, street and
 * city.
 */
@Composable
fun StoreItem(
    name: String,
    street: String,
    city: String,
    distanceToStore: String,
    showSelfscanIcon: Boolean,
    modifier: Modifier = Modifier,
) {
    val colors: IcaColors = localIcaColors.current

    Row(
        modifier = modifier
            .background(colors.surfaceDefault),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only self-scan rows get the icon and the 16 dp gap. Text in other rows starts at the
        // row's padded edge.
        if (showSelfscanIcon) {
            MobileSelfscanIcon()
            Spacer(modifier = Modifier.width(16.dp))
        }
        // weight(1f) lets the text column take all width left after the icon. clearAndSetSemantics
        // drops every descendant's semantics, so the nested semantics below never reach
        // accessibility services. For example, with distance 12 km the announcement is the fixed
        // sentence containing 12 km, followed by name, street and city separated by spaces.
        Column(
            Modifier
                .weight(1f)
                .clearAndSetSemantics {
                    contentDescription =
                        "Du är $distanceToStore ifrån $name $street $city"
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                Modifier.semantics(mergeDescendants = true) {
                    contentDescription = ""
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = name,
                    color = colors.foregroundPrimary,
                    style = mssTypography.h4,
                )
                Spacer(modifier = Modifier.height(2.dp))
                // Visibly the address reads street, comma, city, while the spoken sentence above
                // separates them with a space only.
                Text(
                    text = "$street, $city",
                    color = colors.foregroundSecondary,
                    style = mssTypography.body1,
                )
                Spacer(modifier = Modifier.height(2.dp))
                // Distance line with a decorative pin icon tinted in the secondary foreground
                // color, spaced 2 dp from the text.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(
                            id = R.drawable.ic_location,
                        ),
                        contentDescription = null,
                        tint = colors.foregroundSecondary,
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = distanceToStore,
                        color = colors.foregroundSecondary,
                        style = mssTypography.body1,
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            invisibleToUser()
                        },
                    )
                }
            }
        }
    }
}

/**
 * 64 dp framed square with a 1 dp divider-colored border and 16 dp rounded corners. The 10 dp
 * padding leaves 44 dp inside, so the 32 dp logo fits at full size, centered.
 */
@Composable
fun MobileSelfscanIcon() {
    val colors = LocalIcaColors.current
    val iconSize = 64.dp
    val borderRadius = 16.dp
    val logoSize = 32.dp

    Box(
        modifier = Modifier
            .size(iconSize)
            .border(
                BorderStroke(1.dp, colors.borderDivider),
                shape = RoundedCornerShape(borderRadius),
            )
            .padding(10.dp),
    ) {
        // The content description is set, but invisibleToUser keeps screen readers from announcing
        // it.
        Image(
            painter = painterResource(id = R.drawable.ic_mss_store),
            contentDescription = "ICA Logo",
            modifier = Modifier
                .size(logoSize)
                .align(Alignment.Center)
                // Hidden from accessibility services.
                .semantics(mergeDescendants = false) {
                    invisibleToUser()
                },
        )
    }
}

/**
 * Sample history with a 140 m limit. The first reading, 80 m, is below the limit, so the header
 * shows the fixed icon in green. A first reading of exactly 140 m would show red, because the
 * comparison is strict.
 */
@Composable
@Preview(showBackground = true)
fun AccuracyValueAndHistoryPreview() {
    // Preview uses AccuracyReadings directly
    val sampleReadings = listOf(
        AccuracyReading("21:01:17", 80L),
        AccuracyReading("21:01:16", 140L),
        AccuracyReading("21:01:15", 200L),
        AccuracyReading("21:01:13", 539L),
    )
    val colors = LocalIcaColors.current
    AccuracyReadings(
        accuracyReadings = sampleReadings,
        accuracyLimit = 140L,
        fakeGps = false,
        modifier = Modifier.background(colors.surfaceElevatedDefault),
    )
}

// ---------------------------------------------------------------------------
// GPS accuracy panel – debug only
// ---------------------------------------------------------------------------
@Composable
fun AccuracyReadings(
    accuracyReadings: List<AccuracyReading>,
    accuracyLimit: Long,
    fakeGps: Boolean,
    modifier: Modifier = Modifier,
) {
    val colors = LocalIcaColors.current
    // Fills the width given by the caller. Inside the sheet, the 300 dp column around it gives the
    // LazyColumn below a bounded height, which lets the history list scroll.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header row: icon + current accuracy
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (accuracyReadings.isNotEmpty()) {
                // Only the first reading decides the header's icon, color and value. The order of
                // the list comes from the caller, and accuracy equal to the limit counts as not
                // good.
                val good = accuracyReadings[0].accuracyMeters < accuracyLimit
                Icon(
                    imageVector = if (good) Icons.Sharp.GpsFixed else Icons.Sharp.GpsNotFixed,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = if (good) colors.foregroundThemeGreen else colors.foregroundThemeRed,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "GPS-NOGGRANNHET: ±${accuracyReadings[0].accuracyMeters}m",
                    color = colors.foregroundPrimary,
                    style = mssTypography.h4,
                )
            } else {
                // With no readings yet, a neutral icon and a fixed waiting message are shown, and
                // the history section below is omitted entirely.
                Icon(
                    imageVector = Icons.Sharp.GpsNotFixed,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = colors.foregroundPrimary,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "Väntar på GPS-position",
                    color = colors.foregroundPrimary,
                    style = mssTypography.h4,
                )
            }
        }

        // History list
        if (accuracyReadings.isNotEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
            // The history title gets a fixed suffix while fake location mode is on, so faked
            // readings are not mistaken for real GPS.
            Text(
                text = "HISTORIK${if (fakeGps) " [FEJKAD GPS-POSITION]" else ""}",
                color = colors.foregroundPrimary,
                style = mssTypography.h4,
            )
            Spacer(modifier = Modifier.height(4.dp))
            LazyColumn(
                contentPadding = PaddingValues(top = 4.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // One row per reading, with time and accuracy in meters, in list order. Every row
                // uses the fixed-GPS icon in the primary color whatever its accuracy, so only the
                // header reflects the limit.
                items(items = accuracyReadings) { reading ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            imageVector = Icons.Sharp.GpsFixed,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = colors.foregroundPrimary,
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = reading.time,
                            color = colors.foregroundPrimary,
                            style = mssTypography.body1,
                        )
                        Spacer(modifier = Modifier.width(14.dp))
                        Text(
                            text = "± ${reading.accuracyMeters}m",
                            color = colors.foregroundPrimary,
                            style = mssTypography.body1,
                        )
                    }
                }
            }
            // Final 16 dp gap after the list, added only when there are readings.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
