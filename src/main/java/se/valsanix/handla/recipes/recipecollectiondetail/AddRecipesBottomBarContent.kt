/*
 * Builds the content for a bottom-bar row: one full-width, large primary button with 16 dp padding
 * and a string-resource label.
 */
package se.valsanix.handla.recipes.recipecollectiondetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import se.valsanix.handla.R
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.foundation.Size

/**
 * The lambda is returned, not composed here, so the caller's row decides when it draws; the click
 * callback goes straight to onClick.
 */
internal fun AddRecipesBottomBarContent(
    onAddRecipesClicked: () -> Unit
): @Composable RowScope.() -> Unit = {
    IcaButton(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        text = stringResource(R.string.label_add_recipes),
        variant = IcaButtons.ButtonVariant.PRIMARY,
        size = Size.LARGE,
        onClick = onAddRecipesClicked
    )
}
