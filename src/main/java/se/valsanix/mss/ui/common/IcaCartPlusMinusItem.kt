/*
 * Draws one cart row: the shared item content, then a right-aligned bar with delete, minus, the
 * quantity and plus. The bar shows only while this row is the one under edit. Which row is under
 * edit, and whether a request is running, both come from PlusMinusUiState. The row itself only
 * reports taps: onEditItemId opens the editor, and onEditItem and onDeleteItem change the item. It
 * never changes the quantity it shows; a new count appears only when a new entity is passed in.
 */
package se.valsanix.mss.ui.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.models.receipt.MssEntity
import se.valsanix.mss.ui.cart.CartScreenEvent.OnEditItemClicked.EditMode
import se.valsanix.mss.ui.cart.plusminus.PlusMinusUiState
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.mssTypography

/**
 * A cart row whose quantity can be changed in place. A tap on the row opens its editor (the item
 * under edit is the state's currentEditItemId); the editor's minus and plus ask for the quantity
 * one lower or higher and the bin removes the item. While the row is not editable, taps do nothing.
 */
@Composable
fun IcaCartPlusMinusItem(
    modifier: Modifier = Modifier,
    entity: MssEntity,
    state: PlusMinusUiState,
    isExpanded: Boolean,
    isEditable: Boolean,
    shouldAnimateColor: Boolean,
    animateTextColor: Animatable<Color, AnimationVector4D>,
    animateTextColorDeposit: Animatable<Color, AnimationVector4D>,
    onEditItemId: (Long, EditMode) -> Unit,
    onEditItem: (quantity: Int, EditMode) -> Unit,
    onDeleteItem: () -> Unit,
) {
    val colors = LocalIcaColors.current
    // The state holds a single edit id, so at most the rows with that entityId show their editor
    // at any time.
    val isUnderEdit = state.currentEditItemId == entity.entityId
    // Each items show their itemCount, and any other kind of entity counts as 1. For such an
    // entity, minus asks for 0 and plus asks for 2.
    val quantity = (entity as? MssEntity.Each)?.itemCount ?: 1
    // The row tap is disabled while a request is loading and once this row is already under edit,
    // so tapping an open row does not report it again.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = isEditable && !state.isLoading && !isUnderEdit) {
                // EditMode.Plus only tags the opening for tracking.
                onEditItemId(entity.entityId, EditMode.Plus)
            }
    ) {
        IcaCartItemContent(
            item = entity,
            animate = shouldAnimateColor,
            animatedPrimary = animateTextColor,
            expanded = isExpanded,
            animatedSecondary = animateTextColorDeposit,
        )
        // The bar animates in and out as the under-edit id moves to or away from this row.
        AnimatedVisibility(visible = isUnderEdit) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // All three buttons are disabled while state.isLoading, so no further change is
                // sent while a request is running.
                IconButton(enabled = !state.isLoading, onClick = onDeleteItem) {
                    Icon(Icons.Rounded.Delete, contentDescription = stringResource(R.string.remove_item), tint = colors.foregroundPrimary)
                }
                // No lower bound is applied here: from an itemCount of 1 this asks for 0.
                IconButton(enabled = !state.isLoading, onClick = { onEditItem(quantity - 1, EditMode.Minus) }) {
                    Icon(Icons.Rounded.Remove, contentDescription = null, tint = colors.foregroundPrimary)
                }
                // This shows the entity's current count, not the requested one, so it changes only
                // when a new entity arrives after the edit.
                Text(
                    text = quantity.toString(),
                    style = mssTypography.h4,
                    color = colors.foregroundPrimary,
                )
                IconButton(enabled = !state.isLoading, onClick = { onEditItem(quantity + 1, EditMode.Plus) }) {
                    Icon(Icons.Rounded.Add, contentDescription = null, tint = colors.foregroundPrimary)
                }
            }
        }
    }
}
