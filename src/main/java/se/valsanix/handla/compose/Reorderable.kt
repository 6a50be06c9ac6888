/*
 * Tracks when a drag or keyboard reorder of a store list starts and ends, and calls a callback
 * only if the order of store ids changed. The caller fills the returned map. The list counts as
 * reordering only when the map holds one entry per store and at least one entry is true. The
 * modifiers add the visual lift: a small scale-up and an animated shadow. Keyboard navigation
 * toggles an item's selection with Space and moves a selected item one step with the arrow keys or
 * Tab.
 */
package se.valsanix.handla.compose

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.focusable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.dp

import se.valsanix.handla.stores.models.DB

// Calls onReordered once a reorder ends and the store order differs from before it started.
@Composable
internal fun onReorderedEffect(
    stores: List<DB.Store>,
    onReordered: () -> Unit,
): SnapshotStateMap<Int, Boolean> {
    val reorderStateMap = remember { mutableStateMapOf<Int, Boolean>() }
    // Rebuilt when the stores list changes. With 3 stores and only 2 map entries this stays false,
    // even if one entry is true.
    val isReordering by remember(stores) {
        derivedStateOf {
            reorderStateMap.size == stores.size && reorderStateMap.values.any { it }
        }
    }
    // Holds the id order captured when reordering began, and is null at any other time.
    val pastOrder = remember { mutableStateOf<List<Int>?>(null) }

    // Restarts on each flip of isReordering. It reads the store order from the composition that
    // caused the flip.
    LaunchedEffect(isReordering) {
        val currentOrder = stores.map { it.id }
        if (isReordering) {
            pastOrder.value = currentOrder
        } else {
            // The null check skips the first launch, when reordering was never on. Changing
            // [1,2,3] to [2,1,3] fires the callback; an unchanged order does not.
            if (pastOrder.value != null && pastOrder.value != currentOrder) {
                onReordered()
            }
            pastOrder.value = null
        }
    }

    return reorderStateMap
}

@Composable
fun Modifier.reorderableSizeScale(isReordering: Boolean): Modifier {
    // Grows the item 2% while it is reordering and animates back to 1.
    val scale by animateFloatAsState(if (isReordering) 1.02f else 1f)
    return this.scale(scale)
}

@Composable
fun Modifier.reorderableKeyboardIndication(
    isKeyboardLifting: Boolean,
    interactionSource: MutableInteractionSource
): Modifier {
    // The shadow is 12dp while the item is lifted by keyboard and 1dp otherwise. The clip comes
    // before the indication so the indication takes the rounded shape.
    val elevation by animateDpAsState(if (isKeyboardLifting) 12.dp else 1.dp)
    return this
        .clip(RoundedCornerShape(4.dp))
        .indication(interactionSource, LocalIndication.current)
        .shadow(
            elevation = elevation,
            ambientColor = Color(0x05000000),
            spotColor = Color(0x05000000),
        )
}

@Composable
internal fun Modifier.keyboardNavigable(
    isSelected: MutableState<Boolean>,
    interactionSource: MutableInteractionSource,
    onMove: (Int, Int) -> Unit,
    index: Int,
): Modifier {
    val isFocused = remember { mutableStateOf(false) }
    // onFocusChanged sits before focusable so it sees the focus state of this node.
    return this
        .onFocusChanged { isFocused.value = it.isFocused }
        .focusable(interactionSource = interactionSource)
        .onKeyEvent { keyEvent ->
            val isPressed = keyEvent.type == KeyEventType.KeyDown
            val isSpace = keyEvent.key == Key.Spacebar
            val isTab = keyEvent.key == Key.Tab
            val isShift = keyEvent.isShiftPressed
            val isUpArrow = keyEvent.key == Key.DirectionUp
            val isDownArrow = keyEvent.key == Key.DirectionDown

            // Shift+Tab also sets isDown, but the up branch is checked first, so it moves the item
            // up.
            val isUp = isUpArrow || (isShift && isTab)
            val isDown = isDownArrow || isTab

            when {
                // Only key-down events act; key-up events fall through unhandled.
                isFocused.value && isSpace && isPressed -> {
                    isSelected.value = !isSelected.value
                    true
                }

                isFocused.value && isSelected.value && isPressed && isUp -> {
                    // The index is not bounds-checked here, so index 0 passes -1 to onMove.
                    // Selection clears after each step, so another Space is needed before the next
                    // move.
                    onMove(index, index - 1)
                    isSelected.value = false
                    true
                }

                isFocused.value && isSelected.value && isPressed && isDown -> {
                    onMove(index, index + 1)
                    isSelected.value = false
                    true
                }

                else -> false
            }
        }
}
