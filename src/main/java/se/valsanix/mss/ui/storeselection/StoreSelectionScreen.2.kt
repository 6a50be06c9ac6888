package se.valsanix.mss.ui.storeselection

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.NonMssStore
import se.valsanix.mss.models.StoreType
import se.valsanix.mss.trip.store.StoreSelectionMode
import se.valsanix.mss.trip.store.StoreSelectionMssStore
import se.valsanix.mss.trip.store.StoreSelectionNonMssStore
import timber.log.Timber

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
    // This logs on every recomposition, not only when the mode changes.
    Timber.d("StoreSelectionMode = $storeSelectionMode")
    // The mode checks below are disjoint, so only one mode view is visible at a time. During a
    // switch, one view fades out while the next fades in, and both are composed for the length of
    // the fade.
    AnimatedVisibility(
        visible = storeSelectionMode is StoreSelectionMode.ReadyToStart,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // These handle cases when coming out of animations - these vars are mutable states,
        // so the animation will still include the correct info
        var store by remember { mutableStateOf<MssStore?>(null) }
        // The default type is never drawn: store starts null, and both values are set together
        // before store becomes non-null.
        var storeType by remember { mutableStateOf<StoreType>(StoreType.Nara) }

        // When the mode is no longer ReadyToStart, nothing is assigned, so the last store stays on
        // screen while it fades out.
        if (storeSelectionMode is StoreSelectionMode.ReadyToStart) {
            store = storeSelectionMode.mssStore.store
            storeType = storeSelectionMode.mssStore.store.storeType
        }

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
            // A null list of non-MSS stores is shown the same as an empty one.
            nonMssStores = storeSelectionMode.nonMssStores ?: emptyList()
        }

        TooFarAwayFromStore(mssStores, nonMssStores, isAccuracyHistoryEnabled, onEvent = onEvent)
    }

    AnimatedVisibility(
        visible = storeSelectionMode is StoreSelectionMode.UnableToFindValidLocation,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The block is only visible once the mode is UnableToFindValidLocation, so this is
        // assigned before it first appears. Keeping the value during the exit stops the view from
        // switching to the permission prompt mid-fade.
        var isPreciseLocationGranted by remember { mutableStateOf(false) }

        if (storeSelectionMode is StoreSelectionMode.UnableToFindValidLocation) {
            isPreciseLocationGranted = storeSelectionMode.isPreciseLocationGranted
        }

        if (isPreciseLocationGranted) {
            LocationIssue(type = LocationIssueType.NoReliableLocation, onEvent = onEvent)
        } else {
            LocationIssue(type = LocationIssueType.AllowPreciseLocationPermission, onEvent = onEvent)
        }
    }

    // A null mode means no location has arrived yet.
    AnimatedVisibility(
        visible = storeSelectionMode == null,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        WaitingForLocation(onEvent = onEvent)
    }

    // Handle fake gps
    AnimatedVisibility(
        visible = isDebugEnabled && debugStores.mssStores.isNotEmpty(),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // This can show on top of whichever mode view is visible. The wrapping lambda is
        // remembered per onEvent, so it keeps the same identity across recompositions.
        FakeGpsStoreSelection(debugStores, remember(onEvent) {{ event -> onEvent(event) }})
    }
}
