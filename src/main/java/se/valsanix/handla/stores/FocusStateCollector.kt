/*
 * Turns a stream of Compose interactions into a single focused flag that is written into the
 * shared state it was given.
 */
package se.valsanix.handla.stores

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

internal class FocusStateCollector(
    private val isFocused: MutableState<Boolean>,
) : FlowCollector<Interaction> {

    override suspend fun emit(value: Interaction) {
        // Only Focus and Unfocus change the state, and press, hover and any other interaction
        // leave it as it was.
        if (value is FocusInteraction.Focus) {
            isFocused.value = true
        } else if (value is FocusInteraction.Unfocus) {
            isFocused.value = false
        }
    }
}
