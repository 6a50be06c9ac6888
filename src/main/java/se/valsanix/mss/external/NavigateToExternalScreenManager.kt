/*
 * Builds navigation targets for external screens, gated by a fixed set of supported type ids given
 * at construction. Each create method checks that set and returns the matching screen, or null
 * when the type is not supported, so callers must handle null. Only the all-stores screen reads
 * configuration, which is why that method suspends.
 */
package se.valsanix.mss.external

import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.external.NavigateToExternalScreenType.AllMssStoresScreen
import se.valsanix.mss.external.NavigateToExternalScreenType.StoreScreen
import se.valsanix.mss.external.NavigateToExternalScreenType.TransactionHistoryScreen

class NavigateToExternalScreenManager(
    private val supportedTypes: Set<NavigateToExternalScreenTypeId>,
    private val configurationProvider: ConfigurationProvider
) {
    fun isSupported(navigateToExternalScreenTypeId: NavigateToExternalScreenTypeId) : Boolean {
        return supportedTypes.contains(navigateToExternalScreenTypeId)
    }

    fun createStoreScreenIfSupported(storeId: Int): StoreScreen? {
        return if (supportedTypes.contains(NavigateToExternalScreenTypeId.StoreScreen)) {
            StoreScreen(storeId)
        } else {
            null
        }
    }

    suspend fun createAllMssStoresScreenIfSupported(): AllMssStoresScreen? {
        if (supportedTypes.contains(NavigateToExternalScreenTypeId.AllMssStoresScreen)) {
            // The filters setting is split on the delimiter setting, for example "a,b" with ","
            // gives ["a", "b"]; split always yields at least one element.
            val preselectedString = configurationProvider.get(Configuration.NavigateToAllMssStoresPreselectedFilters)
            val preselectedDelimiter = configurationProvider.get(Configuration.NavigateToAllMssStoresPreselectedDelimiter)
            return AllMssStoresScreen(preselectedString.split(preselectedDelimiter))
        }

        return null
    }

    fun createTransactionHistoryScreenIfSupported(): TransactionHistoryScreen? {
        if (supportedTypes.contains(NavigateToExternalScreenTypeId.TransactionHistoryScreen)) {
            return TransactionHistoryScreen
        }

        return null
    }
}
