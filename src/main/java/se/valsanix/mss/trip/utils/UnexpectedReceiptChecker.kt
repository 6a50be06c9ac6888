/*
 * Keeps the last receipt it was given and logs an analytics event when the next one has a
 * different id, or an item count that differs by more than one. Both public calls launch work on
 * one shared background scope, and the mutex makes each read-and-replace of the stored receipt
 * happen one at a time. After creation or clear, the first receipt is only stored.
 */
package se.valsanix.mss.trip.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import se.valsanix.mss.analytics.logUnexpectedReceiptId
import se.valsanix.mss.analytics.logUnexpectedReceiptItemCount
import se.valsanix.mss.models.receipt.MssReceipt
import kotlin.math.abs

object UnexpectedReceiptChecker {
    private var receipt: MssReceipt? = null
    private val scope = CoroutineScope(Dispatchers.Default)
    private val mutex = Mutex()

    fun clear() {
        // UNDISPATCHED runs the coroutine on the calling thread until its first suspension, so the
        // lock is requested before launch returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            mutex.withLock {
                receipt = null
            }
        }
    }

    fun updateReceipt(receipt: MssReceipt) {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            checkReceipt(receipt)
        }
    }

    private suspend fun checkReceipt(receipt: MssReceipt) = mutex.withLock {
        val previousReceipt = this.receipt
        this.receipt = receipt
        if (previousReceipt == null) {
            // First time set after creation
            return@withLock
        }
        when {
            // An id change is checked first; when it fires, the item count is not compared.
            previousReceipt.id != receipt.id -> logUnexpectedReceiptId(
                currentId = previousReceipt.id,
                newId = receipt.id,
            )
            // For example, 3 to 5 items logs, but 3 to 4 does not.
            abs(previousReceipt.itemCount - receipt.itemCount) > 1 -> logUnexpectedReceiptItemCount(
                currentCount = previousReceipt.itemCount,
                newCount = receipt.itemCount,
            )
        }
    }
}
