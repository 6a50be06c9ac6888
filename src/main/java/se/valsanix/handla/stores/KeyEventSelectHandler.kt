/*
 * Key handler that acts only on Enter release: it runs the selection callback, then requests focus
 * on the given requester and returns true to consume the event, while other events return false
 * and pass on.
 */
package se.valsanix.handla.stores

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/**
 * Handles [KeyEvent] "Enter" button click.
 */
class KeyEventSelectHandler(
    private val onSelect: () -> Unit,
    private val focusRequester: FocusRequester,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean =
        if (event.type == KeyEventType.KeyUp && event.key == Key.Enter) {
            onSelect()
            focusRequester.requestFocus()
            true
        } else false
}
