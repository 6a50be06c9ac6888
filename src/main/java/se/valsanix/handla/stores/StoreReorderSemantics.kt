/*
 * Builds accessibility semantics for one store row: the row becomes a traversal group with custom
 * actions that move it up or down by calling onMove with its index and the neighbouring index.
 */
package se.valsanix.handla.stores

import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.isTraversalGroup

import se.valsanix.handla.stores.repos.OnboardingStore

/**
 * Enables item reordering with Talkback, Android accessibility service.
 */
internal class StoreReorderSemantics(
    private val onMove: (Int, Int) -> Unit,
    private val index: Int,
    private val stores: List<OnboardingStore>,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.isTraversalGroup = true

        // Index 0 gets no move-up action and the last index no move-down, so with three stores,
        // index 2 offers only moving up.
        val upAction = if (index - 1 < 0) {
            null
        } else {
            CustomAccessibilityAction("Flytta upp", MoveStoreUpAction(onMove, index))
        }

        val downAction = if (index + 1 > stores.lastIndex) {
            null
        } else {
            CustomAccessibilityAction("Flytta ner", MoveStoreDownAction(onMove, index))
        }

        semantics.customActions =
            listOfNotNull(
                upAction,
                downAction
            )
    }
}
