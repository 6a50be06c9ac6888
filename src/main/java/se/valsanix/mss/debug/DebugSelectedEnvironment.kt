/*
 * Stores the chosen environment as one boolean under IS_PROD_KEY. True means Prod, and false or a
 * missing value means Ver. Both get and set go through getStorage, which creates the
 * preferences-backed storage once and reuses it.
 */
package se.valsanix.mss.debug

import android.content.Context
import se.valsanix.mss.MssDb
import se.valsanix.mss.MssEnvironment
import se.valsanix.mss.storage.KeyValueStorage
import se.valsanix.mss.storage.KeyValueStorageSharedPreferences

object DebugSelectedEnvironment {
    private const val IS_PROD_KEY = "isProdKey"

    @Volatile
    private var storage: KeyValueStorage? = null

    fun get(context: Context): MssEnvironment {
        return if (getStorage(context).getBoolean(IS_PROD_KEY, defaultValue = false)) {
            MssEnvironment.Prod
        } else {
            MssEnvironment.Ver
        }
    }

    fun set(context: Context, environment : MssEnvironment) {
        when(environment) {
            MssEnvironment.Prod -> getStorage(context).putBoolean(IS_PROD_KEY, true)
            MssEnvironment.Ver -> getStorage(context).putBoolean(IS_PROD_KEY, false)
        }
    }

    /**
     * Synchronized together with the volatile field so that concurrent first calls create only one
     * storage. The lambda captures the context passed on that first call, and later contexts are
     * ignored.
     */
    @Synchronized
    private fun getStorage(context: Context): KeyValueStorage {
        storage?.let { storage ->
            return storage
        }

        KeyValueStorageSharedPreferences { MssDb.SharedPrefs.DebugSelectedEnvironment.preferences(context) }
            .also { storage = it }
            .let { return it }
    }
}
