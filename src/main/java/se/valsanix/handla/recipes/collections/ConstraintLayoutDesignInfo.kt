package se.valsanix.handla.recipes.collections

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Exposes the measurer as design info provider in the semantics of the saved recipes
 * card's ConstraintLayout.
 */
internal class ConstraintLayoutDesignInfo(
    private val measurer: Measurer2
) :  Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(description: SemanticsPropertyReceiver) {
        // Only the measurer is published, under the designInfoProvider key; no other semantics are
        // set here.
        description.designInfoProvider = this.measurer
    }
}
