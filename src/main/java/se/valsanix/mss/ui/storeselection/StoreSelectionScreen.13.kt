package se.valsanix.mss.ui.storeselection

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.valsanix.mss.R
import se.valsanix.mss.trip.store.debug.AccuracyReading
import se.valsanix.mss.ui.theme.LocalIcaColors

/**
 * Fixed 64dp tile with a rounded 1dp border and the store icon centered inside.
 */
@Composable
fun MobileSelfscanIcon() {
    val colors = LocalIcaColors.current
    val iconSize = 64.dp
    val borderRadius = 16.dp
    val logoSize = 32.dp

    // The 10dp padding leaves a 44dp content area inside the 64dp tile (64 - 2 × 10), so the 32dp
    // logo has 6dp spare on each side.
    Box(
        modifier = Modifier
            .size(iconSize)
            .border(
                BorderStroke(1.dp, colors.borderDivider),
                shape = RoundedCornerShape(borderRadius),
            )
            .padding(10.dp),
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_mss_store),
            contentDescription = "ICA Logo",
            modifier = Modifier
                .size(logoSize)
                .align(Alignment.Center)
                // Hidden from accessibility services.
                .semantics(mergeDescendants = false) {
                    // Because of this, screen readers skip the image, so its "ICA Logo"
                    // description is never announced.
                    invisibleToUser()
                },
        )
    }
}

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
    // A highlightMs of 140 equals the second sample's value, so one reading matches it.
    AccuracyReadings(
        readings = sampleReadings,
        highlightMs = 140L,
        showHistory = false,
        modifier = Modifier.background(colors.surfaceElevatedDefault),
    )
}
