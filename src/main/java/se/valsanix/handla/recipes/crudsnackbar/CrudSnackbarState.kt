/*
 * Keeps the one snackbar on screen for a stream of snackbars and previews each CrudSnackbar kind.
 * The state function collects the flow while in composition and writes each new snackbar into one
 * remembered state. It clears that state after the snackbar's own delay. A dismissable snackbar
 * gets onDismiss when it is replaced, when it times out or when the composable leaves.
 */
package se.valsanix.handla.recipes.crudsnackbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlin.time.Duration.Companion.milliseconds
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ui.DismissableIcaSnackbar
import se.valsanix.handla.compose.ui.IcaSnackbar
import se.valsanix.handla.recipes.RecipeCollection

@Composable
fun rememberIcaSnackbarState(flow: Flow<IcaSnackbar>): MutableState<IcaSnackbar?> = remember { mutableStateOf<IcaSnackbar?>(null) }.apply {
    // Without this, a snackbar still showing when the composable leaves would never get onDismiss.
    DisposableEffect(Unit) {
        onDispose { (value as? DismissableIcaSnackbar)?.onDismiss() }
    }
    // Both effects are keyed on Unit, so if a different flow is passed later it is not collected.
    LaunchedEffect(Unit) {
        // collectLatest cancels the running block when a newer snackbar arrives, so an old timeout
        // cannot clear the newer one.
        flow.collectLatest { newSnackbar ->
            if (value != null) {
                (value as? DismissableIcaSnackbar)?.onDismiss()
                value = null
                // The empty pause lets the old snackbar leave before the next appears.
                delay(500.milliseconds)
            }

            value = newSnackbar

            delay(newSnackbar.delayTimeMillis)

            // Callers can also write the returned state, so the snackbar is cleared only if it is
            // still the one shown.
            if (value == newSnackbar) {
                (value as? DismissableIcaSnackbar)?.onDismiss()
                value = null
            }
        }
    }
}

@PreviewCombined
@Composable
private fun CrudSnackbarPreview() {
    val allCrudSnackbars = listOf(
        CrudSnackbar.AddedToCollection(recipeCollection = RecipeCollection.mockPrivate()),
        CrudSnackbar.RemovedFromCollection(recipeCollection = RecipeCollection.mockPrivate()),
        CrudSnackbar.AddedToSavedRecipes(),
        CrudSnackbar.RemovedFromSavedRecipes
    )

    Column(
        modifier = Modifier
            .background(Colors.icaWhite)
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        (allCrudSnackbars + CrudSnackbar::class.sealedSubclasses
            .mapNotNull { it.objectInstance })
            .forEach { it.toSnackbarData().Content() }
    }
}
