/*
 * Declares the Retrofit endpoints for stamp cards: fetching an account's cards, looking up a
 * reward, and opting in to or out of a card. Each call sends an api-version query that defaults to
 * 2.
 */
package se.valsanix.handla.stores.stampcards.api

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface StampCardsApi {

    /**
     * The path also fixes version=1, so this request carries both version parameters.
     */
    @GET("offerservice/v1/stampcards/{accountNumber}?version=1")
    fun getStampCards(
        @Path("accountNumber") accountNumber: String,
        @Query(value = "api-version") apiVersion: Int = 2
    ): Single<Model.StampCards>

    /**
     * This is the only suspending call, and it returns the raw Response so the caller can examine
     * the HTTP outcome itself.
     */
    @GET("offerservice/v1/stampcard/rewards/{rewardId}")
    suspend fun getRewardsInfo(
        @Path("rewardId") rewardId: Long,
        @Query(value = "api-version") apiVersion: Int = 2
    ): Response<Model.Reward>

    @POST("offerservice/v1/stampcards/{stampCardId}/activate/{accountNumber}")
    fun optIn(
        @Path("stampCardId") stampCardId: Long,
        @Path("accountNumber") accountNumber: String,
        @Query(value = "api-version") apiVersion: Int = 2
    ): Completable

    @POST("offerservice/v1/stampcards/{stampCardId}/optout/{storeAccountNumber}")
    fun optOut(
        @Path("stampCardId") stampCardId: Long,
        @Path("storeAccountNumber") storeAccountNumber: String,
        @Query(value = "api-version") apiVersion: Int = 2
    ): Completable
}
