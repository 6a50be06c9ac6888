/*
 * Logs each collected store's id as the current store when the privacy manager reports
 * verification. Otherwise it suspends five seconds without logging, which also holds back the
 * upstream flow.
 */
package se.valsanix.handla.stores

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.handla.analytics.logCurrentStore
import se.valsanix.handla.stores.models.DB

private class StoreLogCollector(private val viewModel: StoresViewModel) : FlowCollector<DB.Store> {
    override suspend fun emit(value: DB.Store) {
        when {
            viewModel.privacyManager.hasVerified() -> logCurrentStore(value.id)
            else -> delay(5000)
        }
    }
}
