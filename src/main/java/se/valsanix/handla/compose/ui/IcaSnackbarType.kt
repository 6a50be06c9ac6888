package se.valsanix.handla.compose.ui

import androidx.compose.runtime.Composable
import kotlin.time.Duration

/**
 * A snackbar the app can show (AnimatedSnackbar draws it): how long it stays, and the data it is drawn from.
 */
interface IcaSnackbar {
    val delayTimeMillis: Duration

    @Composable
    fun toSnackbarData(): IcaSnackbarData
}
