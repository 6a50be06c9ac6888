/*
 * Decides whether zero-friction features apply to the current store, and keeps the id of the one
 * basket with plus/minus enabled across restarts in a preferences DataStore. init must run first:
 * it blocks to load the saved basket id and the first configuration, then keeps currentConfig
 * updated from the flow on applicationIoScope. Every per-store check needs a current store id, a
 * loaded configuration, the ZeroFrictionEnabled flag, and the store id listed in
 * ZeroFrictionStores. Basket state is read from memory and mirrored to the DataStore with blocking
 * writes.
 */
package se.valsanix.mss.zerofriction

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.CurrentConfiguration
import timber.log.Timber

internal class ZeroFrictionConfigurationManager(
    private val applicationIoScope: CoroutineScope,
    private val currentConfigFlow: Flow<CurrentConfiguration>,
    private val dataStoreProvider: () -> DataStore<Preferences>
) : ZeroFrictionConfiguration {

    /**
     * Lazy, so the provider is not invoked until the first DataStore access, normally in init.
     */
    private val dataStore: DataStore<Preferences> by lazy { dataStoreProvider.invoke() }

    private var currentStoreId: Int? = null
    private var currentConfig: CurrentConfiguration? = null

    /**
     * In-memory copy of the persisted key, so isPlusMinusEnabledForBasket never touches the
     * DataStore.
     */
    private var plusMinusEnabledBasketId: Long? = null

    override fun init(storeId: Int?) {
        currentStoreId = storeId
        // Blocks the calling thread until the DataStore emits its first snapshot; the value is
        // null if the key was never written.
        plusMinusEnabledBasketId = runBlocking {
            dataStore.data.first()[plusMinusEnabledBasketIdKey]
        }
        // The first configuration is read synchronously so checks made right after init already
        // see it; later emissions overwrite it from applicationIoScope.
        currentConfig = runBlocking { currentConfigFlow.first() }
        currentConfigFlow
            .onEach { config -> currentConfig = config }
            .launchIn(applicationIoScope)
    }

    override fun updateCurrentStore(storeId: Int?) {
        // Passing the same id again is a no-op, so nothing is logged or cleared.
        if (storeId != currentStoreId) {
            Timber.d("updateCurrentStore - storeId: $storeId")
            currentStoreId = storeId

            // Only leaving every store (null) clears the saved basket; switching from store 3 to
            // store 5 keeps it.
            if (storeId == null) {
                Timber.d("updateCurrentStore - clear plusMinusEnabledBasketId")
                runBlocking {
                    dataStore.edit { it.remove(plusMinusEnabledBasketIdKey) }
                }
                plusMinusEnabledBasketId = null
            }
        }
    }

    override fun isZeroFrictionEnabledForCurrentStore(): Boolean {
        val storeId = currentStoreId ?: return false
        return isZeroFrictionEnabledForStore(storeId)
    }

    private fun isZeroFrictionEnabledForStore(storeId: Int): Boolean {
        val currentConfig = currentConfig ?: return false
        val isEnabled = currentConfig[Configuration.ZeroFrictionEnabled]
        if (!isEnabled) return false

        // Example: ZeroFrictionStores "12,34,abc" gives {12, 34}, so store 34 is enabled and store
        // 56 is not.
        return enabledZeroFrictionStores(currentConfig).contains(storeId)
    }

    override fun isAbortPurchaseEnabledForCurrentStore(): Boolean {
        val config = currentConfig ?: return false
        // Each feature flag counts only when zero-friction is on for the current store, whatever
        // the flag's own value.
        if (!isZeroFrictionEnabledForCurrentStore()) return false
        return config[Configuration.ZeroFrictionAbortPurchaseEnabled]
    }

    override fun isPlusMinusEnabledForCurrentStore(): Boolean {
        val config = currentConfig ?: return false
        if (!isZeroFrictionEnabledForCurrentStore()) return false
        return config[Configuration.ZeroFrictionPlusMinusEnabled]
    }

    /**
     * A null field never equals a Long, so this is false when no basket is enabled.
     */
    override fun isPlusMinusEnabledForBasket(basketId: Long) =
        plusMinusEnabledBasketId == basketId

    /**
     * Memory is updated before the write, so readers see the new basket even while the DataStore
     * edit is still running.
     */
    override fun enablePlusMinusForBasket(basketId: Long) {
        plusMinusEnabledBasketId = basketId
        runBlocking {
            dataStore.edit { it[plusMinusEnabledBasketIdKey] = basketId }
        }
    }

    override fun disablePlusMinusForBasket() {
        plusMinusEnabledBasketId = null
        runBlocking {
            dataStore.edit { it.remove(plusMinusEnabledBasketIdKey) }
        }
    }

    override fun isSelfScanOfferEnabledForCurrentStore(): Boolean {
        val config = currentConfig ?: return false
        if (!isZeroFrictionEnabledForCurrentStore()) return false
        return config[Configuration.ZeroFrictionSelfScanOfferEnabled]
    }

    override fun isScanNGoEntityOperationsEnabledForCurrentStore(): Boolean {
        val config = currentConfig ?: return false
        if (!isZeroFrictionEnabledForCurrentStore()) return false
        return config[Configuration.ZeroFrictionEntityOperationsScanNGoEnabled]
    }

    /**
     * Not tied to any store; 0 when no configuration has been loaded yet.
     */
    override fun loadingDelayMs(): Long = currentConfig
        ?.get(Configuration.ZeroFrictionLoadingDelayMs)?.toLong() ?: 0

    override fun isPlusMinus20CodesEnabledForCurrentStore(): Boolean {
        val currentConfig = currentConfig ?: return false
        if (!isZeroFrictionEnabledForCurrentStore()) return false
        return currentConfig[Configuration.ZeroFrictionPlusMinus20CodesEnabled]
    }

    // Store ids are configured as a comma-separated list; entries that aren't numbers are skipped.
    private fun enabledZeroFrictionStores(currentConfig: CurrentConfiguration): Set<Int> {
        // Entries are not trimmed, so "12, 34" yields only {12}; any exception gives an empty set,
        // which turns zero-friction off for every store.
        return try {
            val storeIds = currentConfig[Configuration.ZeroFrictionStores]
            storeIds
                .split(",")
                .mapNotNull { it.toIntOrNull() }
                .toSet()
        } catch (e: Exception) {
            emptySet()
        }
    }

    companion object {
        /**
         * Shared by init, updateCurrentStore and the enable/disable methods, so all of them read
         * and write the same stored value.
         */
        val plusMinusEnabledBasketIdKey =
            longPreferencesKey(name = "plusMinusEnabledBasketId")
    }
}
