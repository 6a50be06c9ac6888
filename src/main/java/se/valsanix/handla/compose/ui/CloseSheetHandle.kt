/*
 * Draws a bottom-sheet drag-handle image and gives screen readers a description plus a custom
 * action that runs onClick.
 */
package se.valsanix.handla.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import se.valsanix.handla.R

@Composable
fun CloseSheetHandle(
    modifier: Modifier = Modifier,
    contentDescription: String = stringResource(
        id = R.string.accessibility_generic_bottom_sheet_close,
    ),
    onClick: () -> Unit = {},
) {
    // Replaces all semantics of this node and its children, so only the description and action set
    // here are announced.
    val semantics = modifier.clearAndSetSemantics {
        this.contentDescription = contentDescription
        customActions = listOf(
            CustomAccessibilityAction(contentDescription) {
                onClick()
                // Returning true reports the action as handled to the accessibility service.
                true
            },
        )
    }
    // The image's own description is null because the modifier above already supplies it.
    Image(
        painter = painterResource(id = R.drawable.drag_handle_single),
        contentDescription = null,
        modifier = semantics,
    )
}
