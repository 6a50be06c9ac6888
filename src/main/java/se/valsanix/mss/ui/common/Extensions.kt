/*
 * Standalone Compose, navigation, time formatting and screen-reader helpers that share no state.
 */
package se.valsanix.mss.ui.common

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.navigation.NavHostController
import se.valsanix.mss.analytics.logComposeNavigation
import se.valsanix.mss.ui.navigation.NavRoute

fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // remember inside composed keeps one interaction source per use across recompositions; a null
    // indication means no ripple is drawn.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null
    ) {
        onClick()
    }
}

/**
 * The index must lie from 0 to length inclusive, or insert throws.
 */
fun String.insertCharAtIndex(c: Char, index: Int): String {
    val builder = StringBuilder(this)
    builder.insert(index, c)
    return builder.toString()
}

fun NavHostController.navigateAndLog(route: NavRoute) {
    logComposeNavigation(route)
    navigate(route)
}

/**
 * Dividing by fontScale cancels user font scaling: 16.sp at scale 1.5 becomes about 10.67.sp and
 * renders at 16.
 */
val TextUnit.nonScaledSp
    @Composable
    get() = (value / LocalDensity.current.fontScale).sp

/**
 * Negative input gives an empty string, hours wrap at 24 and are shown only when nonzero:
 * 3,725,000 gives "01:02:05" and 65,000 gives "01:05".
 */
fun Long.formatHoursMinutesSeconds(): String {
    if (this < 0) return ""
    val hours = (this / (1000 * 60 * 60) % 24).takeIf { it > 0 }
    val minutes = this / (1000 * 60) % 60
    val seconds = this / 1000 % 60
    return hours?.let {
        "${hours.toString().padStart(2, '0')}:${minutes.toString().padStart(2, '0')}:${
            seconds.toString().padStart(2, '0')
        }"
    } ?: "${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
}

/**
 * Lets content draw behind the system bars.
 */
fun Activity.fullScreen() {
    WindowCompat.setDecorFitsSystemWindows(window, false)}

fun String.adaptForTalkBack(): String = replace(" kr", "kronor")
    .replace(":-", "kronor")
    .replace("t o m", "till och med")
    .replace(" % ", "procent")
    .replace("köp/hushåll", "köp per hushåll")
    .replace("felskrivningar", "felsägningar")
