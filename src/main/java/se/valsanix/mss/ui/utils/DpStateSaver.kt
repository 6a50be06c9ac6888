/*
 * Keeps Dp and nullable Dp Compose state across recreation by saving each Dp as its Float value.
 */
package se.valsanix.mss.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.unit.Dp

/**
 * For example, 12.dp is saved as 12f and restored as Dp(12f).
 */
val DpSaverNotNull = Saver<Dp, Float>(
    save = { it.value },
    restore = { Dp(it) }
)

val NullableDpSaver = Saver<Dp?, Float>(
    save = { it?.value },
    restore = { Dp(it) }
)

@Composable
fun rememberSaveableDpNotNull(value: Dp): MutableState<Dp> {
    // The argument only seeds the state, and a later different argument does not replace it.
    return rememberSaveable(stateSaver = DpSaverNotNull) {
        mutableStateOf(value)
    }
}

@Composable
fun rememberSaveableNullableDp(dp: Dp?): MutableState<Dp?> {
    return rememberSaveable(stateSaver = NullableDpSaver) {
        mutableStateOf(dp)
    }
}
