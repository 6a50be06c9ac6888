/*
 * Declares a suspending call that yields MSS and non-MSS store lists, or null.
 */
package se.valsanix.mss.debug

import kotlinx.coroutines.Deferred
import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.NonMssStore

interface MosWalkabout {
    suspend fun mosWalkaboutStoresAsync(): Deferred<Pair<List<MssStore>, List<NonMssStore>>?>
}
