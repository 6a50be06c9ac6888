/*
 * Logs the event with its source, then suspends until a uiEvent collector takes it from the
 * rendezvous channel.
 */
package se.valsanix.mss.ui.common.debug

import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.ui.utils.logSentEventToSplunk

suspend fun sendUiEvent(
    model: IcaDevSettingsPanelViewModel,
    event: UiEvent,
    source: String?,
    sourceHash: Int
) {
    event.logSentEventToSplunk(source!!, sourceHash)
    model._uiEvent.send(event)
}
