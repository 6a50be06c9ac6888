/*
 * Wraps a constraint set as a no-argument callback that offers it to a channel with non-suspending
 * trySend. A failed send is ignored.
 */
package se.valsanix.handla.cards

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

class ChannelSendAction(
    private val channel: Channel<ConstraintSet>,
    private val constraintSet: ConstraintSet
) : () -> Unit {
    override fun invoke() {
        channel.trySend(constraintSet)
    }
}
