/*
 * Helpers for density conversion, keeping the screen on, system bar colors, settings screens, a
 * short vibration, and PID and quantity text. The composable ones read composition locals, so they
 * only run inside composition.
 */
package se.valsanix.mss.ui.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import java.text.DecimalFormat
import se.valsanix.mss.shoppinglists.models.Quantity

@Composable
fun Int.toDp(): Dp {
    // Treats the receiver as pixels and divides by the current screen density.
    val density = LocalDensity.current
    return density.run { this@toDp.toDp() }
}

@Composable
fun Dp.toSp(): Float {
    val density = LocalDensity.current
    // Multiplies by density, giving pixels: 10 dp at density 2.0 gives 20f.
    return density.run { this@toSp.toPx() }
}

@Composable
fun KeepScreenOn() =
    AndroidView({ context ->
        View(context).apply {
            // Holds only while this empty view is attached, so leaving composition releases it.
            keepScreenOn = true
        }
    })

@Composable
fun StatusNavigationBar(color: Color, darkIcons: Boolean, navigationDarkIcons: Boolean) {
    val systemUiController = rememberSystemUiController()

    // Runs after every successful recomposition; the status bar is always transparent, so color
    // only tints the navigation bar.
    SideEffect {
        systemUiController.setStatusBarColor(
            color = Color.Transparent,
            darkIcons = darkIcons
        )

        systemUiController.setNavigationBarColor(
            color = color,
            darkIcons = navigationDarkIcons
        )
    }
}

fun launchAppSettings(context: Context) {
    val intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:${context.packageName}")
        }

    context.startActivity(intent)
}

fun launchLocationServicesSettings(context: Context) {
    context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
}

@Suppress("DEPRECATION")
@SuppressLint("MissingPermission")
fun vibrate(context: Context) {
    val vibrator =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

    vibrator!!.vibrate(
        VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE)
    )
}

const val PID_LENGTH = 16
const val PID_DELIMITER_CHAR = ' '
/**
 * These work out to 13, 9 and 5, the indices used below.
 */
const val PID_SEGMENT_3_IX = PID_LENGTH - 3
const val PID_SEGMENT_2_IX = PID_LENGTH - 7
const val PID_SEGMENT_1_IX = PID_LENGTH - 11

// Splits a full-length PID into space-separated groups, inserting from the back so earlier indices stay valid.
fun formatPidIntoSegments(pid: String): String {
    // Any other length yields an empty string.
    if (pid.length != PID_LENGTH) {
        return ""
    }

    var formatted = pid
    // A 16-character PID ends up as groups of 5, 4, 4 and 3 characters.
    formatted = formatted.insertCharAtIndex(c = PID_DELIMITER_CHAR, index = 13)
    formatted = formatted.insertCharAtIndex(c = PID_DELIMITER_CHAR, index = 9)
    formatted = formatted.insertCharAtIndex(c = PID_DELIMITER_CHAR, index = 5)

    return formatted
}

fun getFormattedQuantityAndUnit(quantity: Quantity?): String {
    if (quantity == null) {
        return ""
    }

    var formattedQuantity = ""
    val value = quantity.quantity
    // A unit of "x" counts as no unit, making the result empty.
    val unit = if (quantity.unit.isNotEmpty() && quantity.unit != "x") quantity.unit else ""

    // Needs a positive value and a unit; up to two decimals are kept, so 1.5 with kg gives "1.5
    // kg" and 2.0 gives "2 kg".
    if (value > 0f && unit.isNotEmpty()) {
        val df = DecimalFormat("0.##")
        formattedQuantity = "${df.format(value)} $unit"
    }

    return formattedQuantity
}
