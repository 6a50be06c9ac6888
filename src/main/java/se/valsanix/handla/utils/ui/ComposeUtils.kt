/*
 * Compose helpers that collect event flows only while the lifecycle is started, size text ignoring
 * font scale, and test strings for all digits.
 */
package se.valsanix.handla.utils.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

@Composable
fun <T> ObserveEvent(flow: Flow<T>, onEvent: suspend (T) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(flow, lifecycleOwner.lifecycle) {
        // Collection is cancelled below STARTED and restarted on return, so events are not handled
        // while stopped.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            withContext(Dispatchers.Main.immediate) {
                flow.collectLatest { event -> onEvent(event) }
            }
        }
    }
}

// Sp size that ignores the user's font scale setting
@Composable
fun Int.nonScaledSp(): TextUnit {
    val density = LocalDensity.current
    // At fontScale 1.5, 15 becomes 10 sp, rendering like 15 sp at scale 1.
    return (this / density.fontScale).sp
}

val Int.nonScaledSp: TextUnit
    @Composable
    get() = nonScaledSp()

fun allDigits(s: String): Boolean {
    // True for an empty string.
    return s.all { char -> char.isDigit() }
}
