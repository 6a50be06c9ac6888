/*
 * Draws the leave-trip-pause action label inside a Row, in uppercase, the blue theme foreground
 * color and the h6 style.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.R
import se.valsanix.mss.ui.theme.mssTypography

@Composable
fun RowScope.LeaveTripPauseText(colors: IcaColors) {
    Text(
        text = stringResource(R.string.leave_trip_pause_action).uppercase(),
        color = colors.foregroundThemeBlue,
        style = mssTypography.h6,
    )
}
