/*
 * Semantics block that exposes the measurer as this node's designInfoProvider.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

class RecipeCardTabletDesignInfo(private val measurer: Measurer2) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // Sets the measurer itself, so it answers design info queries for this layout.
        semanticsPropertyReceiver.designInfoProvider = this.measurer
    }
}
