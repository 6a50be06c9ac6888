/*
 * Exposes the measurer through the designInfoProvider semantics property.
 */
package se.valsanix.handla.cards

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

class CardsSwitchConstraintLayout5(private val measurer: Measurer2) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // Each semantics pass sets the same measurer instance on the receiver.
        semanticsPropertyReceiver.designInfoProvider = measurer
    }
}
