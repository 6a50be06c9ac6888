/*
 * Clears the shared expanded flag when invoked. It is the counterpart of DigitalIdExpandAction.
 */
package se.valsanix.handla.accounts.ui.digitalId

import androidx.compose.runtime.MutableState

internal class DigitalIdCollapseAction(private val expanded: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        expanded.value = false
    }
}
