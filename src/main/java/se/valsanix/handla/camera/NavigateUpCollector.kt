/*
 * Collects camera UI events and calls onBackPressed only for NavigateUp, ignoring all others.
 */
package se.valsanix.handla.camera

import kotlinx.coroutines.flow.FlowCollector

class NavigateUpCollector(
    private val onBackPressed: () -> Unit
) : FlowCollector<CameraUiEvent> {

    override suspend fun emit(value: CameraUiEvent) = when (value) {
        CameraUiEvent.NavigateUp -> onBackPressed()
        else -> Unit
    }
}
