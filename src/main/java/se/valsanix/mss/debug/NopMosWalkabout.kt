/*
 * Implements the walkabout contract without data, so awaiting callers always receive null.
 */
package se.valsanix.mss.debug

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.NonMssStore

class NopMosWalkabout : MosWalkabout {
    override suspend fun mosWalkaboutStoresAsync(): Deferred<Pair<List<MssStore>, List<NonMssStore>>?> {
        // withContext waits for its async child, so the returned Deferred is already complete.
        return withContext(Dispatchers.IO) { async { null } }
    }
}
