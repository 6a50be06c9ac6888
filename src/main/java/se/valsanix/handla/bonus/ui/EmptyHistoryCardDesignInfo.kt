/*
 * Semantics block that exposes the given Measurer2 as the node's designInfoProvider, so tooling
 * reading semantics can query it.
 */
package se.valsanix.handla.bonus.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

class EmptyHistoryCardDesignInfo(
    private val measurer: Measurer2,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
