package se.valsanix.mss.ui.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.mss.R
import se.valsanix.mss.ui.common.noRippleClickable
import se.valsanix.mss.ui.theme.dialogCornerRadius
import se.valsanix.mss.ui.theme.localIcaColors
import se.valsanix.mss.ui.theme.mssTypography

/**
 * Dialog shown to user before leaving Trip. The trip can either be paused or cancelled.
 */
@Composable
fun LeaveTripPanel(modifier: Modifier = Modifier, contentModifier: Modifier = Modifier, onEvent: (CartScreenEvent) -> Unit = {}) {
    val theme = localIcaColors.current
    // Keyed on onEvent, the handler keeps the same identity across recompositions and is rebuilt
    // only when a new onEvent arrives.
    val onClickHandler = remember(onEvent) { {
        onEvent(CartScreenEvent.OnPauseTripClick)
    } }
    val onConfirmHandler = remember(onEvent) { {
        onEvent(CartScreenEvent.OnCancelTripConfirmedClick)
    } }
    // The half-transparent scrim fills the modifier's area, and a tap on it sends a dismiss event,
    // not pause or cancel.
    Box(modifier = modifier.background(Color.Black.copy(alpha = 0.5f)).noRippleClickable { onEvent(CartScreenEvent.OnLeaveTripPanelDismissClick) }) {
        Column(modifier = contentModifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Rotated square forming the dialog's pointer arrow
            Box(
                modifier = Modifier.width(15.dp).height(15.dp).offset(x = 11.dp, y = 11.dp).rotate(45f).background(theme.surfaceDefault)
            )
            Column(modifier = Modifier.clip(RoundedCornerShape(dialogCornerRadius)).background(theme.surfaceDefault).padding(start = 16.dp, end = 10.dp, top = 16.dp, bottom = 4.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Row(modifier = Modifier.padding(end = 4.dp), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                    // The weight makes the title take the width the icon leaves, so a long title
                    // wraps and keeps the icon at the end.
                    Text(text = stringResource(id = R.string.leave_trip_title), fontSize = 17.sp, modifier = Modifier.weight(1f), style = mssTypography.h4)
                    Icon(
                        imageVector = Icons.Sharp.Clear,
                        contentDescription = stringResource(id = R.string.information),
                        tint = theme.accent,
                        modifier = Modifier.size(20.dp),
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                Text(text = stringResource(id = R.string.leave_trip_text), modifier = Modifier.padding(end = 8.dp), style = mssTypography.body1)
                Spacer(modifier = Modifier.height(6.dp))
                // Aligns the action buttons to the panel's end edge.
                Row(modifier = Modifier.align(Alignment.End), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                    // Text color is set outright, so contentColor here mainly drives the press
                    // ripple. Kotlin's uppercase() is locale-invariant.
                    TextButton(onClick = onClickHandler, colors = ButtonDefaults.textButtonColors(contentColor = theme.backgroundOverlay)) { Text(stringResource(id = R.string.leave_trip_pause_action).uppercase(), color = theme.accent, style = mssTypography.h6) }
                    Spacer(modifier = Modifier.width(12.dp))
                    TextButton(onClick = onConfirmHandler, colors = ButtonDefaults.textButtonColors(contentColor = theme.backgroundOverlay)) { Text(stringResource(id = R.string.leave_trip_cancel_action).uppercase(), color = theme.accent, style = mssTypography.h6) }
                }
            }
        }
    }
}
