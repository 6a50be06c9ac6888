package se.valsanix.handla.stores

import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.handla.analytics.logStoreSwipe

/** Receives the carousel pages the user swipes to after the first one, and logs each swipe. */
internal class StoresPageCollector(private val viewModel: StoresViewModel) : FlowCollector<Int> {
    override suspend fun emit(value: Int) = logStoreSwipe()
}
