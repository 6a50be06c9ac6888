package se.valsanix.mss.ui.storeselection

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
import se.valsanix.mss.ui.theme.localIcaColors

@Composable
fun StoreSelectionScreen(
    viewModel: StoreSelectionScreenViewModel,
    onNavigate: (NavRoute) -> Unit,
    onNavigateToContactStoreStaff: (StaffContact) -> Unit,
    onNavigateToExternalScreen: (NavigateToExternalScreenType) -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val icaColors = localIcaColors.current

    val locationPermissionState =
        rememberMultiplePermissionsState(
            permissions =
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ),
        )

    // The constant key starts this collector once when the screen enters composition and cancels
    // it when the screen leaves.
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
        // Only asks when both location permissions are revoked; if coarse location is still
        // granted, no prompt is shown here.
        if (locationPermissionState.revokedPermissions.size > 1) {
            locationPermissionState.launchMultiplePermissionRequest()
        }
    }

    // Re-check location services and permission status every second while the screen is active.
    LaunchedEffect(true) {
        // Stops when the effect is cancelled on leaving composition; delay is also a cancellation
        // point, so at most one check runs after the screen goes away.
        while (isActive) {
            viewModel.checkLocationServicesStatus()
            viewModel.checkLocationPermissionStatus(locationPermissionState)
            delay(1000)
        }
    }

    // Nothing is shown while a session is already active.
    if (viewModel.hasActiveMssSession) {
        // The effects above are already launched by now, so event collection and status polling
        // keep running while nothing is drawn.
        return
    }

    // Always takes over system back: an open dev settings panel is closed first, and only
    // otherwise is the back event passed on.
    BackHandler(enabled = true) {
        if (viewModel.showDevSettingsPanel) {
            viewModel.onEvent(StoreSelectionScreenEvent.OnDevSettingsClick)
        } else {
            viewModel.onEvent(StoreSelectionScreenEvent.OnBackClick)
        }
    }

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
        // The scaffold is not composed until the trip state is known; the loading overlay below
        // covers that time.
        if (!viewModel.tripStateNotDetermined) {
            // With accuracy display off, the peek height is 0 and the sheet has no content, so it
            // stays hidden.
            BottomSheetScaffold(
                sheetContent = {
                    if (viewModel.showPositionAccuracyEnabled) {
                        // Read once for as long as the sheet content stays composed, with a
                        // blocking call on the composing thread. Any Number is accepted and
                        // truncated, e.g. 25.7 becomes 25; a non-number value throws.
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
                            // Drag handle, 32 by 4 dp.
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
                        topBar = { StoreSelectionTopBar(viewModel, icaColors) },
                        modifier =
                        modifier
                            .background(icaColors.surfaceDefault)
                            .systemBarsPadding(),
                    ) {
                        StoreSelectionContent(icaColors, locationPermissionState, viewModel)
                    }
                },
            )
        }
        // Box draws later children on top, so this panel sits above the scaffold and below the
        // loading overlay.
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
                screenModifier = Modifier.fillMaxSize(),
                onClose = {
                    viewModel.onEvent(StoreSelectionScreenEvent.OnDevSettingsClick)
                },
            )
        }

        // The fade-in waits 500 ms, so work that finishes sooner leaves the overlay unseen. It
        // stays on screen while the trip state is undetermined, because the scaffold is absent
        // then.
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
                    // System bar and navigation bar insets plus 15 dp keep the loading modal clear
                    // of the bottom bar.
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
