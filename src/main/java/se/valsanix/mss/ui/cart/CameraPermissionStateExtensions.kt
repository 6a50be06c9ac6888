package se.valsanix.mss.ui.cart

import androidx.compose.runtime.mutableStateListOf
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale

/**
 * The cart's camera permission flow reads the permission state in the form of accompanist's older
 * API (hasPermission, shouldShowRationale, permissionRequested). Accompanist 0.36 keeps the first
 * two in status and has no request flag, so the cart records its requests here.
 */
private val requestedPermissions = mutableStateListOf<String>()

@OptIn(ExperimentalPermissionsApi::class)
internal val PermissionState.hasPermission: Boolean
    get() = status.isGranted

@OptIn(ExperimentalPermissionsApi::class)
internal val PermissionState.shouldShowRationale: Boolean
    get() = status.shouldShowRationale

@OptIn(ExperimentalPermissionsApi::class)
internal val PermissionState.permissionRequested: Boolean
    get() = permission in requestedPermissions

/** Launches the system request and records that it was asked for. */
@OptIn(ExperimentalPermissionsApi::class)
internal fun PermissionState.launchRecordedPermissionRequest() {
    if (permission !in requestedPermissions) requestedPermissions.add(permission)
    launchPermissionRequest()
}
