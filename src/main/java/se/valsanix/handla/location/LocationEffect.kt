/*
 * Compose effects that feed the device location into LocationViewModel, keep its permission and
 * location-services state current, and drive the dialogs that ask for location permission.
 * LocationEffect collects the model's two state flows and, only while some location permission is
 * held and services are on, lets locationEffect request fused location updates between ON_START
 * and ON_STOP, passing each non-null lastLocation to model.setLocation. LocationPermissionDialog
 * hands a fresh permissions state to CheckPermission, which picks rationale, a one-time system
 * request, a one-time revocation report or a settings dialog, and on grant refreshes the model and
 * may call askForGps. Several parts hook ON_START so that changes made in system settings are
 * picked up when the user returns.
 */
package se.valsanix.handla.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.annotation.StringRes
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ui.NoElevationButton
import se.valsanix.handla.utils.hasLocationPermission
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Shared by the update requests and the settings check in askForGps, so the settings prompt asks
 * for exactly what updates need: balanced power accuracy with a 3000 ms interval (3 seconds
 * converted to milliseconds).
 */
private val locationRequest = LocationRequest.Builder(
    Priority.PRIORITY_BALANCED_POWER_ACCURACY,
    TimeUnit.SECONDS.toMillis(3)
).build()

/**
 * Nothing happens when getMainActivity returns null for this context, because the resolution
 * dialog needs an activity to start from.
 */
fun Context.askForGps() {
    MainActivity.getMainActivity(this)?.let { mainActivity ->
        val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)

        val settingsClient = LocationServices.getSettingsClient(this)
        // The check runs asynchronously and only its failure is handled; on success the settings
        // already satisfy locationRequest and no prompt is shown.
        val task = settingsClient.checkLocationSettings(builder.build())

        // Only a ResolvableApiException can be turned into a system dialog; any other failure is
        // dropped without logging.
        task.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                // A SendIntentException is logged instead of thrown, so a prompt that cannot start
                // does not crash the caller.
                try {
                    // Prompt the user to enable location settings.
                    exception.startResolutionForResult(mainActivity, 0)
                } catch (sendEx: IntentSender.SendIntentException) {
                    Timber.e(sendEx)
                }
            }
        }
    }
}

/**
 * Publishes the location to the model while composed.
 */
@Composable
fun LocationEffect(model: LocationViewModel = hiltViewModel()) {
    LocationPermissionEffect()

    // Remembered per model, so one bound function is reused across recompositions.
    val setLocation: (Location?) -> Unit = remember(model) { model::setLocation }
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current

    // These values act only as effect keys; whether permission is held is read straight from the
    // system by hasLocationPermissions.
    val locationPermissionsState by model.locationPermissionsStateFlow.collectAsState()
    val locationServicesEnabled by model.locationServicesEnabledStateFlow.collectAsState()

    // Either permission is enough, so coarse-only access still starts updates.
    fun hasLocationPermissions() =
        context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    // A change in any key disposes the previous branch before this block runs again; for example,
    // services turning off stops the running updates, and the new branch publishes null only when
    // it is itself disposed later.
    DisposableEffect(lifecycleOwner, locationPermissionsState, locationServicesEnabled) {
        if (!hasLocationPermissions() || !locationServicesEnabled) {
            onDispose { setLocation(null) }
        } else {
            // The callback takes a non-null Location, which setLocation accepts because it also
            // takes null.
            locationEffect(lifecycleOwner, context, setLocation)
        }
    }
}

/**
 * Makes the model re-read permissions on each ON_START, so a grant made in system settings is
 * noticed after returning.
 */
@Composable
private fun LocationPermissionEffect(
    model: LocationViewModel = hiltViewModel()
) {
    val lifecycleObserver = LocalLifecycleOwner.current
    DisposableEffect(lifecycleObserver) {
        // An observer added to a lifecycle that is already started gets ON_START at once, so the
        // check also runs on registration.
        val eventObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                model.checkPermissionsChanged()
            }
        }
        lifecycleObserver.lifecycle.addObserver(eventObserver)
        onDispose {
            lifecycleObserver.lifecycle.removeObserver(eventObserver)
        }
    }
}

/**
 * Every exit path closes the dialog by setting the caller-owned showPermissionDialog to false
 * through onDismiss.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LocationPermissionDialog(
    showPermissionDialog: MutableState<Boolean>,
    @StringRes locationPermissionRationaleStringRes: Int,
) {
    val context = LocalContext.current

    val onDismiss = remember(showPermissionDialog) { { showPermissionDialog.value = false } }

    val multiplePermissionsState = rememberDynamicMultiplePermissionState()

    val viewModel: LocationViewModel = hiltViewModel()
    val locationServicesEnabled by viewModel.locationServicesEnabledStateFlow.collectAsState()
    // Keyed to the permissions state, so a new state object after a stop/start cycle resets it to
    // false; CheckPermission uses it as its revokedShown flag.
    val turnOnGps = rememberSaveable(multiplePermissionsState) { mutableStateOf(false) }
    // Set only by openAppSettings and read by TurnOnGpsEffect on the next ON_START.
    val permissionRequested = rememberSaveable { mutableStateOf(false) }

    val openAppSettings = remember(permissionRequested, context, onDismiss) {
        {
            // We cannot verify if user enables the permission - so we check on returning to the app
            permissionRequested.value = true
            MainActivity.getMainActivity(context)?.launchAppSettings()
            onDismiss()
        }
    }

    // Services-disabled is passed inverted, so the GPS prompt after returning from settings fires
    // only while services are off.
    TurnOnGpsEffect(permissionRequested, !locationServicesEnabled)

    // Dialog state inside CheckPermission lives only while this flag is true, so each opening
    // starts with its own permissionRequested at false.
    if (showPermissionDialog.value) {
        // Launches the system request directly from the rationale button, bypassing
        // CheckPermission's permissionRequested flag.
        val permissionsShown = remember(multiplePermissionsState) {
            {
                multiplePermissionsState.launchMultiplePermissionRequest()
            }
        }
        // Wrapped as composable lambdas so CheckPermission decides which dialog, if any, gets
        // composed.
        val permissionRationale = @Composable {
            Rationale(onDismiss, permissionsShown, locationPermissionRationaleStringRes)
        }
        val permissionNotGranted = @Composable {
            PermissionNotGranted(onDismiss, openAppSettings, locationPermissionRationaleStringRes)
        }
        // CheckPermission calls this during composition whenever permission is granted; onDismiss
        // clears showPermissionDialog, so the block leaves composition on the next pass.
        val onPermissionChecked = remember(viewModel, locationServicesEnabled, context, onDismiss) {
            {
                viewModel.checkPermissionsChanged()

                if (!locationServicesEnabled) {
                    context.askForGps()
                }

                onDismiss()
            }
        }

        CheckPermission(
            turnOnGps,
            multiplePermissionsState,
            permissionRationale,
            permissionNotGranted,
            onPermissionChecked,
            onDismiss,
        )
    }
}

/**
 * Swaps the permission list to empty on ON_STOP and back on ON_START, so
 * rememberMultiplePermissionsState receives a changed list and builds a state reflecting statuses
 * after the user returns.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun rememberDynamicMultiplePermissionState(): MultiplePermissionsState {
    // Initial list, used before the first lifecycle event arrives.
    val permissions = remember {
        mutableStateOf(
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }
    val lifecycle = LocalLifecycleOwner.current
    DisposableEffect(lifecycle) {
        val eventObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    // Assigning a structurally equal list does not trigger recomposition, because
                    // mutableStateOf compares values structurally by default.
                    permissions.value =
                        listOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                }

                Lifecycle.Event.ON_STOP -> {
                    permissions.value = emptyList()
                }

                else -> Unit
            }
        }
        lifecycle.lifecycle.addObserver(eventObserver)

        onDispose {
            lifecycle.lifecycle.removeObserver(eventObserver)
        }
    }

    return rememberMultiplePermissionsState(permissions.value)
}

/**
 * Prompts for GPS once after the user comes back from app settings.
 */
@Composable
private fun TurnOnGpsEffect(
    gpsRequested: MutableState<Boolean>,
    servicesDisabled: Boolean
) {
    val lifecycle = LocalLifecycleOwner.current
    val context = LocalContext.current
    // The observer is registered once per lifecycle owner, so it reads the latest value through
    // this updated state instead of the value captured at registration.
    val currentServicesDisabled by rememberUpdatedState(servicesDisabled)
    DisposableEffect(lifecycle) {
        val eventObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                // All three must hold: the user was sent to settings, services are still off, and
                // a location permission is now held. Clearing the flag limits it to one prompt per
                // trip.
                if (gpsRequested.value && currentServicesDisabled && (context.hasLocationPermission())) {
                    context.askForGps()
                    gpsRequested.value = false
                }
            }
        }
        lifecycle.lifecycle.addObserver(eventObserver)
        onDispose {
            lifecycle.lifecycle.removeObserver(eventObserver)
        }
    }
}

/**
 * Adds a lifecycle observer and returns a result that removes it; if the lifecycle is already
 * started, ON_START arrives immediately and updates begin at once.
 */
private fun DisposableEffectScope.locationEffect(
    lifecycleOwner: LifecycleOwner,
    context: Context,
    onLocation: (Location) -> Unit,
): DisposableEffectResult {
    val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)
    val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // A result without a location is skipped, so the model keeps its last value instead of
            // being cleared.
            locationResult.lastLocation?.let {
                onLocation(it)
            }
        }
    }
    val observer = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                // This path is reached only after LocationEffect found a location permission
                // granted.
                @SuppressLint("MissingPermission")
                fusedLocationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.getMainLooper()
                )
            }

            // Stopping in the background and re-requesting on the next ON_START limits updates to
            // when the owner is visible.
            Lifecycle.Event.ON_STOP -> fusedLocationClient.removeLocationUpdates(locationCallback)

            else -> Unit
        }
    }

    lifecycleOwner.lifecycle.addObserver(observer)

    // DisposableEffect invokes this on key change or on leaving composition, the same role as an
    // onDispose block.
    return object : DisposableEffectResult {
        override fun dispose() {
            // Removes the observer and stops any running updates.
            lifecycleOwner.lifecycle.removeObserver(observer)
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
    }
}

/**
 * Confirm starts the system permission request; the dismiss button and tapping outside both call
 * onDismiss.
 */
@Composable
private fun Rationale(
    onDismiss: () -> Unit,
    launchPermissionRequest: () -> Unit,
    @StringRes locationPermissionDescription: Int,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            NoElevationButton(
                { Text(stringResource(R.string.onboarding_button_allow_location)) },
                onClick = launchPermissionRequest,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Colors.transparent,
                    contentColor = Colors.textLinkDefault,
                ),
            )
        },
        dismissButton = {
            NoElevationButton(
                { Text(stringResource(R.string.list_dont_allow)) },
                onClick = onDismiss,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Colors.transparent,
                    contentColor = Colors.icaRed,
                ),
            )
        },
        title = { Text(stringResource(R.string.onboarding_location_title)) },
        text = { Text(stringResource(locationPermissionDescription)) },
    )
}

/**
 * Re-evaluated on every composition of the dialog; the branch order decides which single outcome
 * applies.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun CheckPermission(
    revokedShown: MutableState<Boolean>,
    permissionsState: MultiplePermissionsState,
    rationale: @Composable () -> Unit,
    notGranted: @Composable () -> Unit,
    onGranted: () -> Unit,
    onRevoked: () -> Unit,
) {
    // Any one granted entry counts, so coarse access alone follows the granted path.
    val isGranted = permissionsState.permissions.any { it.status.isGranted }
    // Whether the request was launched once from here (the permissions API keeps no such flag).
    val permissionRequested = rememberSaveable { mutableStateOf(false) }
    if (isGranted) {
        onGranted()
    } else {
        // Trace of a first opening with no rationale needed: the request launches and sets the
        // flag; after a denial the next pass finds revokedShown false and revoked permissions
        // present, so the dialog closes once; a later pass with revokedShown true shows the
        // settings dialog.
        when {
            // First run: show the rationale if needed
            permissionsState.shouldShowRationale && !permissionRequested.value -> {
                rationale()
            }
            // First run: request permissions
            !permissionRequested.value -> {
                // Keyed on Unit, so it runs once while this branch stays composed; the flag is set
                // first so the recomposition caused by the result does not re-enter this branch.
                LaunchedEffect(Unit) {
                    permissionRequested.value = true
                    permissionsState.launchMultiplePermissionRequest()
                }
            }

            // Permissions were requested and are revoked: report it only once
            !revokedShown.value && permissionsState.revokedPermissions.isNotEmpty() -> {
                // onRevoked is the dialog's dismiss action, so this branch closes the dialog
                // without showing anything.
                onRevoked()
                revokedShown.value = true
            }

            // Revoked or not granted
            else -> {
                notGranted()
            }
        }
    }
}

/**
 * Offers a way to app settings once asking in-app no longer applies; openAppSettings also marks
 * the trip for the later GPS prompt and closes the dialog.
 */
@Composable
private fun PermissionNotGranted(
    onDismiss: () -> Unit,
    openAppSettings: () -> Unit,
    @StringRes permissionNotGrantedString: Int,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            NoElevationButton(
                { Text(stringResource(R.string.permission_not_granted_dialog_actions_settings)) },
                onClick = openAppSettings,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Colors.transparent,
                    contentColor = Colors.textLinkDefault,
                ),
            )
        },
        dismissButton = {
            NoElevationButton(
                { Text(stringResource(R.string.permission_not_granted_dialog_actions_ok)) },
                onClick = onDismiss,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Colors.transparent,
                    contentColor = Colors.icaRed,
                ),
            )
        },
        title = { Text(stringResource(R.string.permission_not_granted_dialog_title)) },
        text = { Text(stringResource(permissionNotGrantedString)) },
    )
}
