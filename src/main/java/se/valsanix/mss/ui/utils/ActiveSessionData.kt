/*
 * Wraps the one UI event that isActiveMssSession picks for a trip state.
 */
package se.valsanix.mss.ui.utils

import se.valsanix.mss.models.UiEvent

data class ActiveSessionData(
    val uiEvent: UiEvent,
)
