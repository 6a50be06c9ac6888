/*
 * Passes stamp-card calls straight through to StampCardsApi and adds error handling only to reward
 * lookups, which come back as a Result.
 */
package se.valsanix.handla.stores.stampcards.api

import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException
import javax.inject.Inject
import se.valsanix.handla.IcaError
import se.valsanix.handla.Result
import se.valsanix.handla.flatMapSuccess
import se.valsanix.handla.flatMapNonNull
import se.valsanix.handla.wrapToResult

class StampCardsRepository @Inject constructor(
    val api: StampCardsApi
) {

    fun getStampCards(accountNumber: String): Single<Model.StampCards> = api.getStampCards(accountNumber)

    suspend fun getRewardsInfo(rewardId: Long): Result<Model.RewardsInfo, IcaError> {
        // Only an IOException thrown by the request or its wrapping becomes a Network failure; any
        // other exception reaches the caller.
        return try {
            api.getRewardsInfo(rewardId).wrapToResult()
        } catch (ex: IOException) {
            Result.Failure(IcaError.Network(ex))
        }.flatMapNonNull().flatMapSuccess {
            Result.Success(it.reward)
        }
    }

    fun optIn(stampCardId: Long, accountNumber: String): Completable = api.optIn(stampCardId, accountNumber)
    fun optOut(stampCardId: Long, storeAccountNumber: String): Completable = api.optOut(stampCardId, storeAccountNumber)
}
