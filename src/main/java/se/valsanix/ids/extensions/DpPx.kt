/*
 * Converts between dp and pixels using the composition's LocalDensity, an explicit Density, or a
 * Context's display metrics.
 */
package se.valsanix.ids.extensions

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

@Composable
fun dpToPx(dp: Dp): Float {
    return with(LocalDensity.current) { dp.toPx() }
}

fun Int.toDp(density: Density): Dp {
    return with(density) { this@toDp.toDp() }
}

/**
 * Returns a plain Float, not Dp; for example, 30 px at density 3.0 gives 10.
 */
fun Context.toDp(px: Float) = px / resources.displayMetrics.density

@Composable
fun Int.toDp(): Dp {
    val density = LocalDensity.current
    return toDp(density)
}
