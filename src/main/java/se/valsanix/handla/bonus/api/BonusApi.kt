/*
 * Retrofit endpoints for the bonus service, each returning an RxJava Single that emits one parsed
 * response or an error. Two endpoints carry a custom cache header, and one endpoint takes a store
 * id.
 */
package se.valsanix.handla.bonus.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import se.valsanix.handla.bonus.models.CompensationCheckResponse
import se.valsanix.handla.bonus.models.CurrentBonusResponse
import se.valsanix.handla.bonus.models.HistoricalBalanceResponse
import se.valsanix.handla.bonus.models.TransactionsSummary

interface BonusApi {
    @GET("bonusservice/v1/bonus/transactions")
    fun transactions(): Single<TransactionsSummary>

    /**
     * Custom-Cache-Control is not a standard HTTP header, so any caching it drives depends on code
     * that reads it from the request.
     */
    @GET("bonusservice/v1/bonus/sixmonthshistory")
    @Headers("Custom-Cache-Control: 3600")
    fun historySixMonths(): Single<HistoricalBalanceResponse>

    /**
     * The Int argument is placed into the path as storeId, so each call checks one store.
     */
    @GET("bonusservice/v1/bonus/compensationcheck/{storeId}")
    fun compensationCheck(@Path("storeId") id: Int): Single<CompensationCheckResponse>

    @GET("bonusservice/v1/bonus/current")
    @Headers("Custom-Cache-Control: 3600")
    fun currentBonus(): Single<CurrentBonusResponse>
}
