/*
 * Runs RefreshAllRequest and returns false instead of throwing when it takes longer than
 * TIME_OUT_MILLIS.
 */
package se.valsanix.mss.shoppinglists

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

/**
 * The 5000 ms limit is shared with RefreshListWithTimeout.
 */
internal const val TIME_OUT_MILLIS = 5000L

@Suppress("BooleanMethodIsAlwaysInverted")
internal class RefreshAllWithTimeout(
    private val manager: ShoppingListsManager
) {
    suspend operator fun invoke(): Boolean = try {
        withTimeout(TIME_OUT_MILLIS) {
            RefreshAllRequest(manager).invoke()
        }
    } catch (e: TimeoutCancellationException) {
        false
    }
}
