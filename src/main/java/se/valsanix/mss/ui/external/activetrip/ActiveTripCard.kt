/*
 * Shows a tappable card with the active trip title and the elapsed time since the trip started,
 * and turns the view model's navigation events into launches of MainActivity. A tap on the card
 * sends OnResumeActiveTripClicked to the view model. The view model answers through its uiEvent
 * flow, which a LaunchedEffect collects while the card is shown. Each Navigate or
 * NavigateToContactStoreStaff event becomes an Intent that carries the start destination.
 */
package se.valsanix.mss.ui.external.activetrip

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.sharp.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import se.valsanix.mss.MainActivity
import se.valsanix.mss.R
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.ui.theme.LocalIcaColors as localIcaColors
import se.valsanix.mss.ui.theme.mssTypography

@Preview
@Composable
fun ActiveTripCardPreview(
) {
    // Builds the view model with its no-argument constructor, so the preview shows whatever state
    // that constructor sets up.
    ActiveTripCard(viewModel = ActiveTripCardViewModel())
}

@Composable
fun ActiveTripCard(
    viewModel: ActiveTripCardViewModel,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val colors = localIcaColors.current

    // The constant key starts the collection once, when the card enters composition, and cancels
    // it when the card leaves; recomposition does not restart it.
    LaunchedEffect(true) {
        viewModel.uiEvent.collect {
            // Only the two navigation events are handled here; any other UiEvent is ignored.
            when (it) {
                is UiEvent.Navigate -> {
                    val intent = Intent(context, MainActivity::class.java)
                    // Sends the route's event value under the start-destination key, so
                    // MainActivity opens at that route.
                    intent.putExtra(NavRoute.EXTRAS_START_DESTINATION, it.route.event)
                    ContextCompat.startActivity(context, intent, null)
                }

                is UiEvent.NavigateToContactStoreStaff -> {
                    val intent = Intent(context, MainActivity::class.java)
                    intent.putExtra(NavRoute.EXTRAS_START_DESTINATION, NavRoute.ContactStoreStaffScreen.event)
                    // The staff contact goes along with the fixed ContactStoreStaffScreen
                    // destination, so its type must be one an Intent extra can carry.
                    intent.putExtra(NavRoute.EXTRAS_STAFF_CONTACT_SCREEN, it.staffContact)
                    ContextCompat.startActivity(context, intent, null)
                }
                else -> {}
            }
        }
    }

    Column(modifier = modifier.fillMaxWidth()) {
        // The whole surface is the click target; a tap only reports the event, and navigation
        // happens only if the view model later emits one.
        Surface(
            onClick = { viewModel.onEvent(ActiveTripCardEvent.OnResumeActiveTripClicked) },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(size = 14.dp),
            color = colors.fillStatusNeutralStrong,
            elevation = 6.dp
        ) {
            Row(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 8.dp
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A weight of 1 gives the text column all the remaining width, which keeps the
                // arrow icon at the end of the row.
                Column(modifier = Modifier.weight(1F)) {
                    Text(
                        text = stringResource(R.string.active_trip_title),
                        color = colors.foregroundStatusNeutralStrong,
                        style = mssTypography.h4
                    )
                    Spacer(modifier = Modifier.height(3.dp))
                    // This value is read during composition, so the text only changes when this
                    // composable recomposes.
                    Text(
                        text = viewModel.elapsedTimeSinceTripStart,
                        color = colors.foregroundStatusNeutralStrong,
                        style = mssTypography.subtitle1
                    )
                }

                Icon(
                    imageVector = Icons.AutoMirrored.Sharp.ArrowForward,
                    contentDescription = stringResource(R.string.selfscan_resume),
                    modifier = Modifier.size(20.dp),
                    tint = colors.foregroundStatusNeutralStrong
                )
            }
        }
        // Adds a 6 dp gap below the card inside the outer column.
        Spacer(modifier = Modifier.height(6.dp))
    }
}
