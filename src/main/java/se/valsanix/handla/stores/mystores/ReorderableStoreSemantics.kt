package se.valsanix.handla.stores.mystores

import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.customActions
import se.valsanix.handla.stores.models.DB

/**
 * Semantics of a saved-store row: accessibility actions that move the store one place up or down
 * in the saved list (the same moves the keyboard makes), offered only where such a place exists.
 */
internal class ReorderableStoreSemantics(
    private val item: StoreWithAvailability,
    private val index: Int,
    private val savedStores: List<StoreWithAvailability>,
    private val onStoreClicked: (DB.Store) -> Unit,
    private val onManualMove: (fromIndex: Int, toIndex: Int) -> Unit,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        val actions = mutableListOf<CustomAccessibilityAction>()
        if (index > 0) actions += CustomAccessibilityAction("flytta upp") { onManualMove(index, index - 1); true }
        if (index < savedStores.lastIndex) actions += CustomAccessibilityAction("flytta ner") { onManualMove(index, index + 1); true }
        receiver.customActions = actions
    }
}

/**
 * Click handler of a saved-store row: opens the store.
 */
internal class ReorderableStoreClick(
    private val onStoreClicked: (DB.Store) -> Unit,
    private val item: StoreWithAvailability,
) : () -> Unit {
    override fun invoke() = onStoreClicked(item.store)
}
