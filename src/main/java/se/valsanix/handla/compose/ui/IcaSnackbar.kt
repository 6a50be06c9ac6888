/*
 * Shows a snackbar that slides in from below and back out, driven by a nullable state the caller
 * owns. A local visibility flag and a copy of the last non-null snackbar mirror that state.
 * Clearing the state then only starts the exit animation, while the old content stays drawn until
 * it ends. Dismissing from the snackbar writes null back into the caller's state, which feeds the
 * same path.
 */
package se.valsanix.handla.compose.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

@Composable
fun AnimatedSnackbar(
    snackbarState: MutableState<IcaSnackbar?>,
    modifier: Modifier = Modifier,
) {
    // Support animated visibility changes to avoid losing animation when snackbar is dismissed
    var showSnackbar by remember { mutableStateOf(false) }
    var animatedSnackbar by remember { mutableStateOf<IcaSnackbar?>(null) }

    // Update animation state when snackbarState changes
    LaunchedEffect(snackbarState.value) {
        val snackbar = snackbarState.value
        if (snackbar != null) {
            animatedSnackbar = snackbar
            showSnackbar = true
        } else {
            showSnackbar = false
        }
    }

    AnimatedVisibility(
        visible = showSnackbar,
        modifier = modifier,
        enter = slideInVertically { it },
        exit = slideOutVertically { it },
    ) {
        // Before any snackbar has been set, animatedSnackbar is null and nothing is drawn, even
        // while the visibility container exists.
        animatedSnackbar?.toSnackbarData()?.Content {
            // Dismissed snackbar will still be shown animated
            snackbarState.value = null
        }
    }
}
