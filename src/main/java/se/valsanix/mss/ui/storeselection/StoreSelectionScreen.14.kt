package se.valsanix.mss.ui.storeselection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.GpsFixed
import androidx.compose.material.icons.sharp.GpsNotFixed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.mss.trip.store.debug.AccuracyReading
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.mssTypography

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
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header row: icon + current accuracy
        Row(verticalAlignment = Alignment.CenterVertically) {
            // An empty list means no position yet, so the header shows a waiting state instead of
            // a value.
            if (accuracyReadings.isNotEmpty()) {
                // The first reading is taken as the current one. The comparison is strict, so a
                // reading equal to the limit counts as poor: with a limit of 20, ±20m shows the
                // red "not fixed" icon and ±19m the green one.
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
                // With no reading there is nothing to judge, so the icon uses the neutral primary
                // tint rather than red.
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
            // The whole history block, header included, is skipped when there are no readings.
            Spacer(modifier = Modifier.height(16.dp))
            // The fakeGps flag only marks this header; the readings themselves are listed the same
            // way.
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
                // The list includes the first reading, so the value in the header also appears as
                // the first history row. Every row uses the fixed icon in the neutral tint,
                // whatever its accuracy.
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
                            text = reading.formattedTime,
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
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
