/*
 * Sets the shared expanded flag to true. DigitalIdScreen uses it as the click handler of the
 * top-end box.
 */
package se.valsanix.handla.accounts.ui.digitalId

import androidx.compose.runtime.MutableState

internal class DigitalIdExpandAction(private val expanded: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        expanded.value = true
    }
}
