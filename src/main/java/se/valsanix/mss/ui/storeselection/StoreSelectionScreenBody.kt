/*
 * Renders the store selection screen body as a padded, full-size box that shows one of three
 * things: a location-services prompt, a location-permission prompt, or the store selection
 * content. The choice is recomputed on each recomposition from the view model's Compose state and
 * the permission state. When location is usable, it asks the view model to fetch the selection
 * mode during composition. It then cross-fades between error content and mode content based on
 * storeSelectionModeErrorPending.
 */
package se.valsanix.mss.ui.storeselection

import android.Manifest
import android.os.Build
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import com.google.accompanist.permissions.MultiplePermissionsState
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.trip.store.StoreSelectionMode

internal class StoreSelectionScreenBody(
    private val colors: IcaColors,
    private val locationPermissionState: MultiplePermissionsState,
    private val viewModel: StoreSelectionScreenViewModel,
) {
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues,
    ) {
        // Horizontal padding is a fixed 8dp, while top and bottom padding come from the scaffold
        // insets so the content clears the bars.
        val modifier =
            Modifier
                .fillMaxSize()
                .background(colors.backgroundDefault)
                .padding(
                    start = 8.dp,
                    top = paddingValues.calculateTopPadding(),
                    end = 8.dp,
                    bottom = paddingValues.calculateBottomPadding(),
                )
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // Counts as granted when at least one requested permission is not revoked. For
            // example, with 2 requested and 1 revoked, 1 < 2 gives true; with both revoked, 2 < 2
            // gives false.
            val someLocationPermissionIsGranted = locationPermissionState.revokedPermissions.size < locationPermissionState.permissions.size
            // Only on Android 12 (S) and later can the user keep approximate location while
            // refusing precise, so on older versions this stays false.
            val preciseLocationRevoked =
                when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    true -> locationPermissionState.revokedPermissions.any { it.permission == Manifest.permission.ACCESS_FINE_LOCATION }
                    else -> false
                }
            when {
                // Only an explicit false shows this prompt; null (status not yet checked) falls
                // through to the permission check.
                viewModel.isLocationServicesEnabled == false -> {
                    LocationIssue(
                        type = LocationIssueType.EnableLocationServicesOnDevice,
                        onEvent = LocationServicesIssueEventHandler(viewModel),
                    )
                }

                !someLocationPermissionIsGranted -> {
                    LocationIssue(
                        type = LocationIssueType.AllowLocationPermission,
                        onEvent = LocationPermissionIssueEventHandler(viewModel),
                    )
                }

                else -> {
                    when {
                        // This runs during composition, so it can fire on every recomposition; the
                        // view model's pending flags make repeated calls return early instead of
                        // starting duplicate fetches.
                        viewModel.storeSelectionMode == null -> viewModel.initialSelectionMode()

                        // Retries when the last result lacked a valid location without precise
                        // permission, and precise permission is no longer revoked, so a new fetch
                        // may now succeed.
                        viewModel.storeSelectionMode is StoreSelectionMode.UnableToFindValidLocation &&
                            (viewModel.storeSelectionMode as StoreSelectionMode.UnableToFindValidLocation).isPreciseLocationGranted.not() &&
                            preciseLocationRevoked.not() -> viewModel.initialSelectionMode()
                    }
                    // The two AnimatedVisibility blocks use opposite flags, so exactly one is
                    // visible and a flag change cross-fades between them.
                    androidx.compose.animation.AnimatedVisibility(
                        visible = viewModel.storeSelectionModeErrorPending,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        // The content object is invoked with the AnimatedVisibilityScope as its
                        // argument.
                        StoreSelectionErrorContent(
                            viewModel = viewModel,
                        )(this)
                    }
                    androidx.compose.animation.AnimatedVisibility(
                        visible = viewModel.storeSelectionModeErrorPending.not(),
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        StoreSelectionModeContentBody(
                            viewModel = viewModel,
                        )(this)
                    }
                }
            }
        }
    }
}
