package se.valsanix.mss

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import timber.log.Timber

/**
 * MSS Local Database
 */
sealed class MssDb {
    // Whether this storage must be cleared when the customer is switched
    open val mustClearWithSwitchedCustomer = false

    /**
     * For SharedPrefs this is the preferences file name, so renaming an object orphans the data
     * already stored under the old name. For DataStore objects it is only logged here.
     */
    abstract val name: String

    /**
     * Removes every key in this storage. The storage itself stays usable, so callers can keep
     * reading and writing afterwards.
     */
    abstract suspend fun clear(context: Context)

    sealed class DataStore : MssDb() {
        data object Configuration : DataStore() {
            override val name = "cm_configuration_data_store"

            override fun dataStore(context: Context): androidx.datastore.core.DataStore<Preferences> {
                return context.getConfigurationDataStore()
            }
        }

        data object Onboarding : DataStore() {
            override val name = "om_onboarding_data_store"

            override fun dataStore(context: Context): androidx.datastore.core.DataStore<Preferences> {
                return context.getOnboardingDataStore()
            }
        }

        data object Feature : DataStore() {
            override val name = "cm_feature_data_store"

            override fun dataStore(context: Context): androidx.datastore.core.DataStore<Preferences> {
                return context.getFeatureDataStore()
            }
        }

        data object StoreCache : DataStore() {
            override val name = "store_cache_data_store"

            override fun dataStore(context: Context): androidx.datastore.core.DataStore<Preferences> {
                return context.getStoreCacheDataStore()
            }
        }

        data object PersistentUiState : DataStore() {
            override val name = "persistentUIStateDataStore"

            override fun dataStore(context: Context): androidx.datastore.core.DataStore<Preferences> {
                return context.getPersistentUIStateDataStore()
            }
        }

        data object Feedback : DataStore() {
            override val name = "fm_feedback_data_store"

            override fun dataStore(context: Context): androidx.datastore.core.DataStore<Preferences> {
                return context.getFeedbackDataStore()
            }
        }

        data object StartupBulkDiscountGamification : DataStore() {
            override val name = "startupBulkDiscountGamificationDataStore"

            override fun dataStore(context: Context): androidx.datastore.core.DataStore<Preferences> {
                return context.getStartupBulkDiscountGamificationDataStore()
            }
        }

        data object PaymentLockAndUnlockMonitor : DataStore() {
            override val name = "paymentLockAndUnlockMonitorDataStore"

            override fun dataStore(context: Context): androidx.datastore.core.DataStore<Preferences> {
                return context.getPaymentLockAndUnlockMonitorDataStore()
            }
        }

        data object TripAnalytics : DataStore() {
            override val name = "tripAnalyticsDataStore"

            override fun dataStore(context: Context): androidx.datastore.core.DataStore<Preferences> {
                return context.getTripAnalyticsDataStore()
            }
        }

        data object ZeroFrictionConfiguration : DataStore() {
            override val name = "zeroFrictionConfigurationDataStore"

            override fun dataStore(context: Context): androidx.datastore.core.DataStore<Preferences> {
                return context.getZeroFrictionConfigurationDataStore()
            }
        }

        // Each object maps to its own Context extension, so the store here is chosen by that
        // extension, not by name.
        abstract fun dataStore(context: Context): androidx.datastore.core.DataStore<Preferences>

        override suspend fun clear(context: Context) {
            Timber.d("clear DataStore: $name")
            // edit suspends until the cleared preferences are persisted, so clear returns only
            // after the write.
            dataStore(context).edit {
                it.clear()
            }
        }
    }

    sealed class SharedPrefs : MssDb() {
        data object MssApiGatewayDebug : SharedPrefs() {
            override val name = "MssApiGatewayDebugPrefs"
        }

        data object MssUserDataProvider : SharedPrefs() {
            override val name = "MssUserDataProviderPrefs"
        }

        data object MssSessionProperties : SharedPrefs() {
            override val name = "MssSessionPropertiesPrefs"
        }

        data object DebugSelectedEnvironment : SharedPrefs() {
            override val name = "DebugSelectedEnvironment"
        }

        data object PurchaseHistory : SharedPrefs() {
            override val name = "PurchaseHistoryPrefs"
            /**
             * Holds per-customer data, so a customer switch must wipe it.
             */
            override val mustClearWithSwitchedCustomer = true
        }

        data object TripSession : SharedPrefs() {
            override val name = "TripSessionPrefs"
            /**
             * Same as PurchaseHistory: trip state belongs to one customer.
             */
            override val mustClearWithSwitchedCustomer = true
        }

        data object TripInactivityMonitor : SharedPrefs() {
            override val name = "Mss.TripInactivityMonitor"
        }

        data object SplunkDevLocalHec : SharedPrefs() {
            override val name = "MssSplunkPrefs.DevLocalHec"
        }

        data object SplunkDevProxyHec : SharedPrefs() {
            override val name = "MssSplunkPrefs.DevProxyHec"
        }

        data object SplunkMSSProxyProd : SharedPrefs() {
            override val name = "MssSplunkPrefs.MSSProxyProd"
        }

        data object SplunkMSSProxyVer : SharedPrefs() {
            override val name = "MssSplunkPrefs.MSSProxyVer"
        }

        data object SplunkStickyDevLocalHec : SharedPrefs() {
            override val name = "MssSplunkStickyPrefs.DevLocalHec"
        }

        data object SplunkStickyDevProxyHec : SharedPrefs() {
            override val name = "MssSplunkStickyPrefs.DevProxyHec"
        }

        data object SplunkStickyMSSProxyProd : SharedPrefs() {
            override val name = "MssSplunkStickyPrefs.MSSProxyProd"
        }

        data object SplunkStickyMSSProxyVer : SharedPrefs() {
            override val name = "MssSplunkStickyPrefs.MSSProxyVer"
        }

        /**
         * Each data object is its own SharedPrefs instance, so this cache holds one
         * SharedPreferences per object. Volatile makes a value set on one thread visible on
         * others.
         */
        @Volatile
        private var instance: SharedPreferences? = null
        /**
         * Locks on the data object, so two threads cannot both run getSharedPreferences for the
         * same object at once.
         */
        @Synchronized
        fun preferences(context: Context): SharedPreferences {
            // The application context lets the cached instance outlive any Activity that was
            // passed in.
            return instance ?: context.applicationContext.run {
                getSharedPreferences(name, Context.MODE_PRIVATE)
            }.also {
                instance = it
            }
        }

        override suspend fun clear(context: Context) {
            Timber.d("clear SharedPrefs: $name")
            // apply clears the in-memory values at once but writes to disk asynchronously, so this
            // returns before the file is written.
            preferences(context).edit().clear().apply()
        }
    }
}
