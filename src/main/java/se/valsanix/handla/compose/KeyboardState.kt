/*
 * Reports whether the on-screen keyboard is showing, from the bottom IME inset.
 */
package se.valsanix.handla.compose

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity

@Composable
fun keyboardAsState(): State<Boolean> {
    val ime = WindowInsets.ime
    val density = LocalDensity.current
    // A bottom inset above zero pixels counts as shown, and the State takes the new value on each
    // recomposition.
    return rememberUpdatedState(ime.getBottom(density) > 0)
}
