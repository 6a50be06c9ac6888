/*
 * Runs RefreshListRequest for one list and returns false when it takes longer than
 * TIME_OUT_MILLIS.
 */
package se.valsanix.mss.shoppinglists

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

internal class RefreshListWithTimeout(
    private val manager: ShoppingListsManager,
    private val shoppingListId: String
) {
    suspend operator fun invoke(): Boolean = try {
        withTimeout(TIME_OUT_MILLIS) {
            RefreshListRequest(manager, shoppingListId).invoke()
        }
    } catch (e: TimeoutCancellationException) {
        false
    }
}
