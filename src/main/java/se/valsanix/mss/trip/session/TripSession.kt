/*
 * Persists trip progress in a KeyValueStorage. Each save or set method writes one key, and get()
 * reads every key back into one TripSessionData. A missing int or long is detected through a -1
 * default and turned into null, a missing string defaults to null, and a missing flag defaults to
 * false. Trip state ids are stored as their int id and mapped back through TripStateId.entries.
 */
package se.valsanix.mss.trip.session

import se.valsanix.mss.storage.KeyValueStorage
import se.valsanix.mss.trip.models.TripStateId

import timber.log.Timber

class TripSession(private val storage: KeyValueStorage) {

    /**
     * Reads each key again on every call; nothing is cached here.
     */
    fun get(): TripSessionData =
        TripSessionData(
            lastKnownTripStateId = lastKnownTripStateId(),
            lastKnownStoreId = lastKnownStoreId(),
            lastKnownReceiptId = lastKnownReceiptId(),
            lastKnownCheckoutIdentifier = lastKnownCheckoutIdentifier(),
            lastKnownTransactionId = lastKnownTransactionId(),
            lastKnownTripStateIdToRecover = lastKnownTripStateIdToRecover(),
            userConfirmedScannedItems = userConfirmedScannedItems(),
            userHasInitiatedCheckoutSuccessfully = userHasInitiatedCheckoutSuccessfully(),
            userCouldHaveBasketControls = userCouldHaveBasketControls(),
            userHasTouchedADiscount = userHasTouchedADiscount(),
        )

    /**
     * Clears the whole storage it was given, including any keys not named in the companion.
     */
    fun reset() {
        storage.clear()
    }

    fun saveLastKnownTripState(tripStateId: TripStateId) {
        storage.putInt(key = LAST_KNOWN_TRIP_STATE_ID_KEY, value = tripStateId.id)
    }

    /**
     * A stored id that matches no TripStateId entry also gives null through firstOrNull, but the
     * log line differs from the missing-key case.
     */
    private fun lastKnownTripStateId(): TripStateId? {
        val tripState = storage.getInt(LAST_KNOWN_TRIP_STATE_ID_KEY, LAST_KNOWN_TRIP_STATE_NOT_FOUND)
        return if (tripState == LAST_KNOWN_TRIP_STATE_NOT_FOUND) {
            Timber.d("lastKnownTripStateId - return null")
            null
        } else {
            TripStateId.entries
                .firstOrNull { it.id == tripState }
                .also { Timber.d("lastKnownTripStateId - return $it") }
        }
    }

    /**
     * Null removes the key, so the next get() returns null instead of an earlier store id. A saved
     * value of -1 also reads back as null.
     */
    fun saveLastKnownStoreId(storeId: Int?) {
        storeId?.let {
            storage.putInt(LAST_KNOWN_STORE_ID_KEY, it)
        } ?: let {
            storage.remove(LAST_KNOWN_STORE_ID_KEY)
        }
    }

    private fun lastKnownStoreId(): Int? =
        storage
            .getInt(LAST_KNOWN_STORE_ID_KEY, LAST_KNOWN_STORE_ID_NOT_FOUND)
            .let { storeId ->
                if (storeId == LAST_KNOWN_STORE_ID_NOT_FOUND) {
                    null
                } else {
                    storeId
                }
            }

    fun saveLastKnownReceiptId(receiptId: Long) {
        storage.putLong(LAST_KNOWN_RECEIPT_ID_KEY, receiptId)
    }

    /**
     * -1L is the absent marker, so a saved receipt id of -1 reads back as null.
     */
    private fun lastKnownReceiptId(): Long? {
        val receiptId = storage.getLong(LAST_KNOWN_RECEIPT_ID_KEY, LAST_KNOWN_RECEIPT_ID_NOT_FOUND)
        return if (receiptId == LAST_KNOWN_RECEIPT_ID_NOT_FOUND) {
            Timber.d("lastKnownReceiptId - return null")
            null
        } else {
            receiptId
        }
    }

    fun saveLastKnownCheckoutIdentifier(checkoutIdentifier: String) {
        storage.putString(LAST_KNOWN_CHECKOUT_ID_KEY, checkoutIdentifier)
    }

    private fun lastKnownCheckoutIdentifier(): String? = storage.getString(LAST_KNOWN_CHECKOUT_ID_KEY, null)

    /**
     * Null is passed to putString as it is, unlike the store id and recover-state savers, which
     * remove their key on null.
     */
    fun saveLastKnownTransactionId(transactionId: String?) {
        storage.putString(LAST_KNOWN_TRANSACTION_ID_KEY, transactionId)
    }

    private fun lastKnownTransactionId(): String? = storage.getString(LAST_KNOWN_TRANSACTION_ID_KEY, null)

    /**
     * Same remove-on-null rule as saveLastKnownStoreId, so clearing this value makes
     * lastKnownTripStateIdToRecover return null.
     */
    fun saveLastKnownTripStateIdToRecover(tripStateId: TripStateId?) {
        tripStateId?.let {
            storage.putInt(LAST_KNOWN_TRIP_STATE_ID_TO_RECOVER_KEY, it.id)
        } ?: let {
            storage.remove(LAST_KNOWN_TRIP_STATE_ID_TO_RECOVER_KEY)
        }
    }

    private fun lastKnownTripStateIdToRecover(): TripStateId? {
        val tripState = storage.getInt(LAST_KNOWN_TRIP_STATE_ID_TO_RECOVER_KEY, LAST_KNOWN_TRIP_STATE_ID_TO_RECOVER_NOT_FOUND)
        return if (tripState == LAST_KNOWN_TRIP_STATE_ID_TO_RECOVER_NOT_FOUND) {
            Timber.d("lastKnownTripStateIdToRecover - return null")
            null
        } else {
            TripStateId.entries
                .firstOrNull { it.id == tripState }
                .also { Timber.d("lastKnownTripStateIdToRecover - return $it") }
        }
    }

    /**
     * This flag and the other two parameterless setters can only write true; only reset() turns
     * them back to false. setUserCouldHaveBasketControls takes a value and can set either.
     */
    fun setUserConfirmedScannedItems() {
        storage.putBoolean(USER_CONFIRMED_SCANNED_ITEMS, true)
    }

    private fun userConfirmedScannedItems(): Boolean = storage.getBoolean(USER_CONFIRMED_SCANNED_ITEMS, false)

    fun setUserHasInitiatedCheckoutSuccessfully() {
        storage.putBoolean(key = USER_HAS_INITIATED_CHECKOUT_SUCCESSFULLY, value = true)
    }

    private fun userHasInitiatedCheckoutSuccessfully() = storage.getBoolean(USER_HAS_INITIATED_CHECKOUT_SUCCESSFULLY, false)

    fun setUserCouldHaveBasketControls(value: Boolean) {
        storage.putBoolean(key = USER_COULD_HAVE_BASKET_CONTROLS, value = value)
    }

    private fun userCouldHaveBasketControls() = storage.getBoolean(USER_COULD_HAVE_BASKET_CONTROLS, false)

    fun setUserHasTouchedADiscount() {
        storage.putBoolean(key = USER_HAS_TOUCHED_A_DISCOUNT, value = true)
    }

    private fun userHasTouchedADiscount() = storage.getBoolean(USER_HAS_TOUCHED_A_DISCOUNT, false)

    /**
     * The key names are public, while the -1 markers and the transaction id key are private.
     */
    companion object {
        const val LAST_KNOWN_CHECKOUT_ID_KEY = "LastKnownCheckoutId.Key"
        const val LAST_KNOWN_RECEIPT_ID_KEY = "LastKnownReceiptId.Key"
        const val LAST_KNOWN_STORE_ID_KEY = "LastKnownStoreId.Key"
        const val LAST_KNOWN_TRIP_STATE_ID_KEY = "LastKnownTripStateId.Key"
        const val LAST_KNOWN_TRIP_STATE_ID_TO_RECOVER_KEY = "LastKnownTripStateIdToRecover.Key"
        const val USER_CONFIRMED_SCANNED_ITEMS = "UserConfirmedScannedItems.Key"
        const val USER_COULD_HAVE_BASKET_CONTROLS = "UserCouldHaveBasketControls.Key"
        const val USER_HAS_INITIATED_CHECKOUT_SUCCESSFULLY = "UserHasInitiatedCheckoutSuccessfully.Key"

        const val USER_HAS_TOUCHED_A_DISCOUNT = "UserHasTouchedADiscount.Key"

        private const val LAST_KNOWN_RECEIPT_ID_NOT_FOUND = -1L
        private const val LAST_KNOWN_STORE_ID_NOT_FOUND = -1
        private const val LAST_KNOWN_TRIP_STATE_ID_TO_RECOVER_NOT_FOUND = -1
        private const val LAST_KNOWN_TRIP_STATE_NOT_FOUND = -1
        private const val LAST_KNOWN_TRANSACTION_ID_KEY = "LastKnownTransactionId.Key"
    }
}
