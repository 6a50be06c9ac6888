/*
 * Holds the state and logic behind the store selection screen. It tracks location-services and
 * permission status, subscribes to fused location updates and forwards each location (real or
 * faked) to StoreSelectionManager. It fetches the store selection mode and then keeps it current
 * from the manager's too-far flow. It also reacts to trip state changes by navigating, flagging
 * errors or stopping location updates. inject must run first: it wires dependencies, checks
 * location services, builds the location request and callback, and starts collecting accuracy
 * readings. Location updates begin only once checkLocationPermissionStatus sees a status change.
 */
package se.valsanix.mss.ui.storeselection

import kotlin.collections.listOf
import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.NonMssStore
import se.valsanix.mss.models.StoreType
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.viewModelScope
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.isGranted
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import se.valsanix.mss.R
import se.valsanix.mss.analytics.logLocationServicesStatus
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.external.NavigateToExternalScreenManager
import se.valsanix.mss.init.MSS_DEBUG
import se.valsanix.mss.models.LocationServicesStatus
import se.valsanix.mss.models.StaffContact
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.models.toPrintableError
import se.valsanix.mss.sound.SoundPlayer
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.trip.store.SelectionModeAsync
import se.valsanix.mss.trip.store.StoreSelectionManager
import se.valsanix.mss.trip.store.StoreSelectionMode
import se.valsanix.mss.trip.store.debug.AccuracyReading
import se.valsanix.mss.trip.store.debug.AvailableDebugStoresResult
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel
import se.valsanix.mss.ui.contactstaff.ContactStaffScreenType
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.ui.utils.isActiveMssSession
import timber.log.Timber

/**
 * A fixed sample list of stores, built on first access by the lazy delegate.
 */
val storesMock: List<MssStore> by lazy { listOf(
    MssStore(
        storeId = 1,
        extendaStoreId = "foo",
        storeName = "ICA Supermarket Täby Kyrkby",
        street = "Midgårdsvägen 2",
        zip = "187 76",
        city = "Täby",
        latitude = 59.4935069,
        longitude = 18.0634489,
        storeType = StoreType.Maxi,
    ),
    MssStore(
        storeId = 2,
        extendaStoreId = "foo",
        storeName = "ICA Nära Kragsta",
        street = "Bällstabergsvägen 4",
        zip = "186 55",
        city = "Vallentuna",
        latitude = 59.5122313,
        longitude = 18.0662971,
        storeType = StoreType.Maxi,
    ),
    MssStore(
        storeId = 3,
        extendaStoreId = "foo",
        storeName = "ICA Maxi Häggvik",
        street = "Mossvägen 1",
        zip = "187 76",
        city = "Sollentuna",
        latitude = 59.4381129,
        longitude = 17.9297462,
        storeType = StoreType.Maxi,
    ),
    MssStore(
        storeId = 4,
        extendaStoreId = "foo",
        storeName = "ICA Kvantum Kiruna",
        street = "Österleden 2",
        zip = "187 76",
        city = "Kiruna",
        latitude = 67.8483887,
        longitude = 20.2539234,
        storeType = StoreType.Maxi,
    ),
    MssStore(
        storeId = 5,
        extendaStoreId = "foo",
        storeName = "ICA Kvantum Ystad",
        street = "Almelundsvägen 4",
        zip = "187 76",
        city = "Ystad",
        latitude = 55.4393008,
        longitude = 13.8160248,
        storeType = StoreType.Maxi,
    ),
    MssStore(
        storeId = 5,
        extendaStoreId = "foo",
        storeName = "ICA Kvantum Sjöbo",
        street = "Råkvista 4",
        zip = "187 76",
        city = "Sjöbo",
        latitude = 55.4393008,
        longitude = 13.8160248,
        storeType = StoreType.Maxi,
        ),
) }

/**
 * A fixed sample list of non-MSS stores, built lazily in the same way as storesMock.
 */
val nonMssStoresMock: List<NonMssStore> by lazy { listOf(
    NonMssStore(
        storeId = 4,
        storeName = "ICA Kvantum Kiruna",
        street = "Österleden 2",
        zip = "187 76",
        city = "Kiruna",
        latitude = 67.8483887,
        longitude = 20.2539234,
        hasIcaScanna = true,
            storeType = StoreType.Kvantum,
    ),
    NonMssStore(
        storeId = 5,
        storeName = "ICA Kvantum Ystad",
        street = "Almelundsvägen 4",
        zip = "187 76",
        city = "Ystad",
        latitude = 55.4393008,
        longitude = 13.8160248,
        hasIcaScanna = false,
        storeType = StoreType.Kvantum,
    ),
        NonMssStore(
            storeId = 5,
            storeName = "ICA Kvantum Sjöbo",
            street = "Råkvista 4",
            zip = "187 76",
            city = "Sjöbo",
            latitude = 55.4393008,
            longitude = 13.8160248,
            hasIcaScanna = false,
            storeType = StoreType.Kvantum,
        ),
)}

class StoreSelectionScreenViewModel : IcaDevSettingsPanelViewModel(), AppComponent.Injectable {
    @Inject
    lateinit var storeSelectionManager: StoreSelectionManager

    @Inject
    lateinit var navigateToExternalScreenManager: NavigateToExternalScreenManager

    @Inject
    lateinit var soundPlayer: SoundPlayer

    /**
     * The most recent location that was applied; it is written only by onLocationUpdated.
     */
    private var lastKnownLocation: Location? by mutableStateOf(null)

    /**
     * Tri-state: null until checkLocationServicesStatus first runs. The screen body treats only
     * false as "off".
     */
    var isLocationServicesEnabled by mutableStateOf<Boolean?>(null)

    /**
     * Null until the first permission check, so that first check always counts as a change and
     * starts the location subscription.
     */
    var lastLocationServicesStatus: LocationServicesStatus? by mutableStateOf(null)
        private set

    /**
     * Null before the first fetch and while a fetch is running, because initialSelectionMode
     * clears it on launch.
     */
    internal var storeSelectionMode: StoreSelectionMode? by mutableStateOf(null)
        private set

    /**
     * Set when a fetch fails. While it is true, initialSelectionMode returns early;
     * OnLocationTryAgainClick clears it.
     */
    internal var storeSelectionModeErrorPending by mutableStateOf(false)
        private set

    /**
     * While true, onLocationUpdated drops real location updates and accepts only faked ones.
     */
    var isFakedLocationModeActivated by mutableStateOf(false)
        private set

    /**
     * Prevents overlapping fetches, since the screen body calls initialSelectionMode from
     * composition.
     */
    private var initialSelectionModePending by mutableStateOf(false)

    var accuracyReadings by mutableStateOf(emptyList<AccuracyReading>())
        private set

    var initTripInProgress by mutableStateOf(false)
    var tripStateNotDetermined by mutableStateOf(false)
    var hasFailedToInitiateTrip by mutableStateOf(false)
        private set
    var hasActiveMssSession by mutableStateOf(false)
        private set

    /**
     * A plain field, not Compose state. OnInitTrip sets it so that only a trip started from this
     * screen triggers the cart navigation in onTripStateUpdated.
     */
    private var startingTripFromStoreSelectionScreenPending = false

    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    private lateinit var locationRequest: LocationRequest

    private lateinit var locationCallback: LocationCallback

    /**
     * Ensures at most one collector of the too-far flow. It is never cleared, so later fetches
     * reuse the first collector.
     */
    private var tooFarFromAnyStoreJob: Job? = null

    /**
     * A plain var, not observable state. It is replaced only when a debug store fetch succeeds.
     */
    var debugStores: DebugStores = DebugStores(emptyList(), emptyList())

    var showDebugStoresContextMenu by mutableStateOf(false)

    /**
     * appComponent.inject must come first because the next calls use storeSelectionManager.
     * prepareForLocationSubscription must run before any startLocationSubscription call. The debug
     * block reads configurationProvider from the base class after super.inject.
     */
    override fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
        checkLocationServicesStatus()
        prepareForLocationSubscription()
        setupAccuracySubscription()
        super.inject(appComponent)

        if (MSS_DEBUG) {
            // Re-fetches debug stores whenever either of the two debug settings changes;
            // distinctUntilChanged on the pair skips emissions where both values stay the same.
            configurationProvider.currentConfig
                .map { config ->
                    config[Configuration.DebugMockStores] to config[Configuration.DebugMosWalkabout]
                }
                .distinctUntilChanged()
                .onEach {
                    fetchDebugStores()
                }
                .launchIn(viewModelScope)
        }
    }

    private fun fetchDebugStores() {
        viewModelScope.launch {
            // A Failed result leaves the previous debugStores unchanged, so the fake-location
            // toggle keeps using whatever list it had.
            when (val result = storeSelectionManager.availableDebugStoresAsync().await()) {
                is AvailableDebugStoresResult.Successful -> {
                    debugStores = DebugStores(
                        mssStores = result.mssStores,
                        nonMssStores = result.nonMssStores
                    )
                }

                is AvailableDebugStoresResult.Failed -> {
                    // do nothing
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops location callbacks once the view model is cleared.
        cancelLocationSubscription()
    }

    override fun onTripStateUpdated(tripState: TripState) {
        super.onTripStateUpdated(tripState)

        val activeMssSession = tripState.isActiveMssSession()

        when {
            // The when branches are checked in order and the first match wins, so an active trip
            // started here takes priority over the generic active-session branch further down.
            activeMssSession != null && tripState is TripState.ActiveTrip && startingTripFromStoreSelectionScreenPending -> {
                cancelLocationSubscription()
                // The start sound is skipped when onboarding is going to be shown.
                if (!shouldShowOnboarding()) {
                    soundPlayer.play(R.raw.init_trip)
                }
                sendUiEvent(UiEvent.Navigate(NavRoute.CartScreen))
            }

            tripState is TripState.NotInitialized ||
                tripState is TripState.Initializing ||
                tripState is TripState.ResetInProgress -> {
                tripStateNotDetermined = true
            }

            tripState is TripState.Ready -> {
                tripStateNotDetermined = false
            }

            tripState is TripState.InitTripInProgress -> {
                initTripInProgress = true
            }

            tripState is TripState.InitTripFailed -> {
                initTripInProgress = false
                // A network failure keeps the user on this screen with hasFailedToInitiateTrip
                // set. Other reasons reset the trip and send the user to the staff contact screen.
                when (tripState.reason) {
                    is TripState.InitTripFailed.FailedReason.Network -> {
                        hasFailedToInitiateTrip = true
                    }

                    is TripState.InitTripFailed.FailedReason.NotAllowedToStartTrip,
                    is TripState.InitTripFailed.FailedReason.System -> {
                        tripManager.reset()
                        cancelLocationSubscription()
                        sendUiEvent(
                            UiEvent.NavigateToContactStoreStaff(
                                staffContact = StaffContact(
                                    screenType = when (tripState.reason) {
                                        is TripState.InitTripFailed.FailedReason.NotAllowedToStartTrip -> {
                                            ContactStaffScreenType.FailedToInitiateTrip
                                        }

                                        else -> {
                                            ContactStaffScreenType.FailedToInitiateTripTechnical
                                        }
                                    },
                                    storeName = tripState.store.storeName,
                                    basketId = "",
                                    pinCode = "",
                                ),
                            ),
                        )
                    }
                }
            }

            tripState is TripState.SystemStop -> {
                cancelLocationSubscription()
            }

            tripState is TripState.VeryBadState -> {
                cancelLocationSubscription()
            }

            // An active session reached without a trip start from this screen, for example while
            // the pending flag is false, navigates using the session's own UI event.
            activeMssSession != null -> {
                hasActiveMssSession = true
                cancelLocationSubscription()
                sendUiEvent(activeMssSession.uiEvent)
            }

            else -> {
                // Any other state is unexpected. It moves the trip manager to VeryBadState with a
                // message naming the state class and this view model's class.
                cancelLocationSubscription()
                tripManager.setTripStateToVeryBadState(
                    "Unexpected trip state: ${
                        tripState::class.java.simpleName
                    } in ${
                        this::class.java.simpleName
                    }".toPrintableError(),
                )
            }
        }
    }

    fun onEvent(event: StoreSelectionScreenEvent) {
        when (event) {
            is StoreSelectionScreenEvent.OnBackClick -> {
                resetTripManager()
                sendUiEvent(UiEvent.NavigateBack)
            }

            is StoreSelectionScreenEvent.OnLocationTryAgainClick -> {
                // Must be cleared before the call, because initialSelectionMode returns early
                // while this flag is set.
                storeSelectionModeErrorPending = false
                initialSelectionMode()
            }

            is StoreSelectionScreenEvent.OnDevSettingsClick -> {
                toggleDevSettingsPanel()
            }

            is StoreSelectionScreenEvent.OnStoreServicesClick -> {
                val externalScreen = navigateToExternalScreenManager.createStoreScreenIfSupported(event.storeId)
                if (externalScreen != null) {
                    sendUiEvent(UiEvent.NavigateToExternalScreen(externalScreen))
                }
            }

            is StoreSelectionScreenEvent.OnPurchaseHistoryClick -> {
                val externalScreen = navigateToExternalScreenManager.createTransactionHistoryScreenIfSupported()
                if (externalScreen != null) {
                    sendUiEvent(UiEvent.NavigateToExternalScreen(externalScreen))
                }
            }

            is StoreSelectionScreenEvent.OnShowAllMssStoresClick -> {
                viewModelScope.launch {
                    val externalScreen = navigateToExternalScreenManager.createAllMssStoresScreenIfSupported()
                    if (externalScreen != null) {
                        sendUiEvent(UiEvent.NavigateToExternalScreen(externalScreen))
                    }
                }
            }

            is StoreSelectionScreenEvent.OnInitTrip -> {
                // Set before initShoppingTrip so that the resulting ActiveTrip update is
                // recognised as coming from this screen.
                startingTripFromStoreSelectionScreenPending = true
                tripManager.initShoppingTrip(event.store)
            }

            is StoreSelectionScreenEvent.OnToggleFakeLocationForStoreClick -> {
                // Turning the mode off only clears the flag, so the next real location callback is
                // applied again. Turning it on opens the store menu, and only if a debug store
                // fetch has returned stores.
                if (isFakedLocationModeActivated) {
                    showToast("Fejkad GPS-position: AV")
                    isFakedLocationModeActivated = false
                } else {
                    if (debugStores.mssStores.isEmpty() && debugStores.nonMssStores.isEmpty()) {
                        showToast("Kunde inte hämta testbutiker")
                    } else {
                        showDebugStoresContextMenu = true
                    }
                }
            }

            is StoreSelectionScreenEvent.OnFakeLocationForStoreClick -> {
                showToast("Fejkad GPS-position: PÅ")
                showDebugStoresContextMenu = false
                isFakedLocationModeActivated = true
                // Passed as fake so it is applied even though fake mode was just switched on.
                onLocationUpdated(event.location, true)
            }

            is StoreSelectionScreenEvent.OnFakeLocationContextMenuDismiss -> {
                showDebugStoresContextMenu = false
            }
        }
    }

    /**
     * prepares the location client, request and callback
     */
    private fun prepareForLocationSubscription() {
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(applicationContext)
        // Requests high-accuracy updates at a 5-second interval (5000 ms).
        locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, TimeUnit.SECONDS.toMillis(5))
            .build()
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // Only the batch's last location is forwarded; a result without one is ignored.
                locationResult.lastLocation?.let {
                    onLocationUpdated(it)
                }
            }
        }
    }

    /**
     * subscribe to location updates
     */
    private fun startLocationSubscription() {
        // Without coarse-location permission the request is skipped silently. It is attempted
        // again on the next permission status change.
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Callbacks arrive on the main looper, so the Compose state writes in
            // onLocationUpdated happen on the main thread.
            fusedLocationProviderClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper(),
            )
        }
    }

    private fun isLocationEnabled(): Boolean {
        val locationManager = applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    /**
     * Updates whether location services are enabled and reports when they have been turned off.
     */
    fun checkLocationServicesStatus() {
        // Only a change into "off" (including from null) is reported to the manager and logged. A
        // change to "on" just sets the flag.
        val enabled = isLocationEnabled()

        if (enabled) {
            if (isLocationServicesEnabled == null || isLocationServicesEnabled == false) {
                isLocationServicesEnabled = true
            }
        } else {
            if (isLocationServicesEnabled == null || isLocationServicesEnabled == true) {
                isLocationServicesEnabled = false
                storeSelectionManager.updateLocationServiceStatus(LocationServicesStatus.Off)
                logLocationServicesStatus(LocationServicesStatus.Off)
            }
        }
    }

    /**
     * Derives the location status from the granted location permissions and, when it changes,
     * reports it and starts the location subscription.
     */
    fun checkLocationPermissionStatus(locationPermissionState: MultiplePermissionsState) {
        // Precise if fine location is granted, otherwise Approximate if coarse is granted,
        // otherwise Off.
        val newLocationServicesStatus = if (locationPermissionState.permissions.firstOrNull { it.permission == Manifest.permission.ACCESS_FINE_LOCATION }?.status?.isGranted == true) {
            // check for precise location permission
            LocationServicesStatus.Precise
        } else if (locationPermissionState.permissions.firstOrNull { it.permission == Manifest.permission.ACCESS_COARSE_LOCATION }?.status?.isGranted == true) {
            // check for approximate location permission
            LocationServicesStatus.Approximate
        } else {
            LocationServicesStatus.Off
        }

        // Calling again with an unchanged status does nothing. Every change, including a change to
        // Off, calls startLocationSubscription, which then checks coarse permission itself.
        if (lastLocationServicesStatus != newLocationServicesStatus) {
            lastLocationServicesStatus = newLocationServicesStatus
            storeSelectionManager.updateLocationServiceStatus(newLocationServicesStatus)
            logLocationServicesStatus(newLocationServicesStatus)
            startLocationSubscription()
        }
    }

    /**
     * With fake mode on, only fake locations are applied. With it off, every location is applied,
     * and a fake one also switches fake mode on.
     */
    fun onLocationUpdated(location: Location, isFakeLocation: Boolean = false) {
        if (isFakedLocationModeActivated) {
            if (isFakeLocation) {
                lastKnownLocation = location
                storeSelectionManager.updateLocation(location)
            }
        } else { // if no fake location has been selected yet...
            if (isFakeLocation) { // and a fake location is passed in...
                isFakedLocationModeActivated = true // ... switch to fake location mode and...
            }
            lastKnownLocation = location
            storeSelectionManager.updateLocation(location)
        }
    }

    private fun cancelLocationSubscription() {
        // The isInitialized checks let this run before inject has prepared the client and
        // callback, for example from onCleared or an early trip update.
        if (this::fusedLocationProviderClient.isInitialized && this::locationCallback.isInitialized) {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        }
    }

    /**
     * Fetches the initial store selection mode once location services are available.
     */
    fun initialSelectionMode() {
        // Returns early while a fetch is running, after a failed fetch, while location services
        // are not confirmed on, or when permission status is Off.
        if (initialSelectionModePending || storeSelectionModeErrorPending || isLocationServicesEnabled != true || lastLocationServicesStatus == LocationServicesStatus.Off) return

        viewModelScope.launch {
            initialSelectionModePending = true
            // Clearing the mode here makes the body see null again, but its repeated calls are
            // stopped by the pending flag set just above.
            storeSelectionMode = null
            Timber.d("StoreSelectionScreenViewModel: selectionModeAsync().await()")
            when (val selectionMode = storeSelectionManager.selectionModeAsync().await()) {
                is SelectionModeAsync.Result -> {
                    Timber.d("StoreSelectionScreenViewModel: SelectionModeAsync.Result(${selectionMode.storeSelectionMode})")
                    storeSelectionMode = selectionMode.storeSelectionMode
                    // The too-far flow is hooked up only after the first result that has a valid
                    // location.
                    val hasValidLocation = selectionMode.storeSelectionMode !is StoreSelectionMode.UnableToFindValidLocation
                    if (hasValidLocation) {
                        hookUpWithTooFarFromAnyStoreDoTheFlowListen()
                    }
                    // The pending flag is cleared in both branches; if it were left set, every
                    // later fetch would return early.
                    initialSelectionModePending = false
                }

                is SelectionModeAsync.Error -> {
                    Timber.d("StoreSelectionScreenViewModel: SelectionModeAsync.Error")
                    storeSelectionModeErrorPending = true
                    initialSelectionModePending = false
                }
            }
        }
    }

    private fun hookUpWithTooFarFromAnyStoreDoTheFlowListen() {
        // Repeated calls after the first do nothing, so a retry never adds a second collector.
        if (tooFarFromAnyStoreJob == null) {
            tooFarFromAnyStoreJob = storeSelectionManager.tooFarFromAnyStoreFlow().onEach {
                Timber.d("StoreSelectionScreenViewModel: TooFarFromAnyStoreFlow.Result($it)")
                // Each flow emission overwrites the mode that the fetch produced.
                storeSelectionMode = it
            }.launchIn(viewModelScope)
        }
    }

    private fun setupAccuracySubscription() {
        storeSelectionManager.accuracyReadingsFlow.onEach {
            // Mirrors each accuracy reading list from the manager into observable state.
            accuracyReadings = it
        }.launchIn(viewModelScope)
    }

    private fun showToast(text: String) {
        // Shows a short toast, used here only for fake-location feedback.
        Toast.makeText(applicationContext, text, Toast.LENGTH_SHORT).show()
    }
}
