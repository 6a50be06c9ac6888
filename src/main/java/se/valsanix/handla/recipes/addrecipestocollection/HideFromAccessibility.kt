/*
 * Semantics block that hides its node from accessibility services, kept as one shared object
 * instance.
 */
package se.valsanix.handla.recipes.addrecipestocollection

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

private object HideFromAccessibility : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.invisibleToUser()
    }
}
