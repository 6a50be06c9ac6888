/*
 * Draws one entry of a lazy list as a full-width text line; the list and colors are fixed at
 * construction, and each call picks its entry by index.
 */
package se.valsanix.mss.ui.storeselection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.trip.store.debug.AccuracyReading
import se.valsanix.mss.ui.theme.fontSizeS
import se.valsanix.mss.ui.theme.mssTypography
import se.valsanix.mss.ui.theme.receipt

/**
 * Content of one item in AccuracyReadings list.
 */
class AccuracyReadingItem(
    private val items: List<Any?>,
    private val colors: IcaColors,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if the index is out of range or if the entry there is not an AccuracyReading.
        val item = items[index] as AccuracyReading

        // An accuracy of 5 is shown as the time, a colon, then "5m".
        Text(
            text = "${item.time}: ${item.accuracyMeters}m",
            modifier = Modifier.fillMaxWidth(),
            color = colors.foregroundPrimary,
            fontSize = fontSizeS,
            style = mssTypography.receipt,
        )
    }
}
