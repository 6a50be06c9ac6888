/*
 * Compose helpers for density conversion, keeping the screen awake, haptic feedback, and click and
 * focus modifiers. The conversions read LocalDensity, and VibrateOnSignal reuses the plain vibrate
 * routine from inside a launched effect. focusBorder keeps remembered focus state, so it must be
 * called during composition, while noRippleClickable defers its state to composed and can be built
 * anywhere.
 */
package se.valsanix.handla.compose.ui

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import se.valsanix.handla.compose.Colors

@Composable
fun Int.toDp(): Dp = with(LocalDensity.current) { this@toDp.toDp() }

@Composable
fun Dp.toPx(): Int = with(LocalDensity.current) { this@toPx.toPx().toInt() }

@Composable
fun Dp.toSp(): Float = with(LocalDensity.current) { this@toSp.toPx() }

@Composable
fun KeepScreenOn() {
	// The empty View only carries the flag, and the screen stays on while it is attached to the
	// window, so leaving composition releases it.
	AndroidView(factory = { context ->
		View(context).apply {
			keepScreenOn = true
		}
	})
}

fun vibrate(context: Context) {
	// API 31 and later get the default vibrator through VibratorManager, and older versions fall
	// back to the deprecated service lookup.
	val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
		val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
		vibratorManager.defaultVibrator
	} else {
		@Suppress("DEPRECATION") context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
	}
	// One 200 ms pulse at the device's default strength.
	vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
}

/** Vibrates once each time [signal] turns true, not on every composition while it stays true. */
@Composable
fun VibrateOnSignal(signal: Boolean) {
	val context = LocalContext.current
	// Keyed on signal, so the effect reruns on every change. The run for false does nothing, and
	// re-entering composition with true vibrates again.
	LaunchedEffect(signal) {
		if (signal) {
			vibrate(context)
		}
	}
}

fun Modifier.noRippleClickable(clickLabel: String? = null, onClick: () -> Unit): Modifier {
	// composed lets remember run per modified element, keeping one interaction source across
	// recompositions.
	return composed {
		val interactionSource = remember { MutableInteractionSource() }

		clickable(
			interactionSource = interactionSource,
			indication = null,               // no ripple
			onClickLabel = clickLabel,
			onClick = onClick,
		)
	}
}

@Composable
fun Modifier.focusBorder(borderWidth: Dp = 1.dp, borderColor: Color = Colors.icaBlack, shape: Shape = CircleShape): Modifier {
	// Focus is tracked locally, and each change recomposes and swaps between the border and an
	// empty Modifier.
	var focused by remember { mutableStateOf(false) }
	val borderModifier = if (focused) {
		// The border is drawn at 75% of the given color's opacity.
		Modifier.border(width = borderWidth, color = borderColor.copy(alpha = 0.75f), shape = shape)
	} else {
		Modifier
	}
	return this.onFocusChanged { focused = it.isFocused }.then(borderModifier)
}
