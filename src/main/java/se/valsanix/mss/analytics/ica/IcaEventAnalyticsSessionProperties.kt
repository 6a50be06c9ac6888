/*
 * Holds one analytics session's store, basket and transaction values in memory and writes each
 * change through to a KeyValueStorage, so a later create call reads them back. Instances come only
 * from create, which loads every stored value first, so the observable delegates start from the
 * persisted state rather than blank defaults. Each setter writes to storage only when the value
 * actually differs.
 */
package se.valsanix.mss.analytics.ica

import se.valsanix.mss.storage.KeyValueStorage
import timber.log.Timber
import kotlin.properties.Delegates

internal class IcaEventAnalyticsSessionProperties private constructor(
    private val storage: KeyValueStorage,
    initialStoreId: Int,
    initialStoreName: String,
    initialItemCount: Int,
    initialAmountDue: Float,
    initialTransactionId: String
) {

    companion object {
        private const val STORE_ID_KEY = "storeId"
        private const val STORE_NAME_KEY = "storeName"
        private const val ITEM_COUNT_KEY = "itemCount"
        private const val AMOUNT_DUE_KEY = "amountDue"
        private const val TRANSACTION_ID_KEY = "transactionId"

        fun create(storage: KeyValueStorage): IcaEventAnalyticsSessionProperties {
            return IcaEventAnalyticsSessionProperties(
                storage = storage,
                initialStoreId = storage.getInt(STORE_ID_KEY, 0),
                initialStoreName = storage.getString(STORE_NAME_KEY, "") ?: "",
                initialItemCount = storage.getInt(ITEM_COUNT_KEY, 0),
                initialAmountDue = storage.getFloat(AMOUNT_DUE_KEY, 0F),
                initialTransactionId = storage.getString(TRANSACTION_ID_KEY, "") ?: ""
            )
        }
    }

    var storeId: Int by Delegates.observable(initialStoreId) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            Timber.d("Persist storeId: $newValue")
            storage.putInt(STORE_ID_KEY, newValue)
        }
    }

    var storeName: String by Delegates.observable(initialStoreName) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            Timber.d("Persist storeName: $newValue")
            storage.putString(STORE_NAME_KEY, newValue)
        }
    }

    var itemCount: Int by Delegates.observable(initialItemCount) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            Timber.d("Persist itemCount: $newValue")
            storage.putInt(ITEM_COUNT_KEY, newValue)
        }
    }

    var amountDue: Float by Delegates.observable(initialAmountDue) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            Timber.d("Persist amountDue: $newValue")
            storage.putFloat(AMOUNT_DUE_KEY, newValue)
        }
    }

    var transactionId: String by Delegates.observable(initialTransactionId) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            Timber.d("Persist transactionId: $newValue")
            storage.putString(TRANSACTION_ID_KEY, newValue)
        }
    }

    /**
     * Resets each field to the same defaults create uses, so only fields that differ are written,
     * and a following create yields this reset state.
     */
    fun clear() {
        storeId = 0
        storeName = ""
        itemCount = 0
        amountDue = 0F
        transactionId = ""
    }
}
