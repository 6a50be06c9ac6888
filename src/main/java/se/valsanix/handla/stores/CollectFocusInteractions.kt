/*
 * Bridges an interaction source to Compose state by handing its interaction stream to a
 * FocusStateCollector, which keeps only focus changes.
 */
package se.valsanix.handla.stores

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState

/**
 * Mirrors the focus interactions of [interactionSource] into [isFocused].
 */
private suspend fun collectFocusInteractions(
    interactionSource: MutableInteractionSource,
    isFocused: MutableState<Boolean>,
) {
    interactionSource.interactions.collect(FocusStateCollector(isFocused))
}
