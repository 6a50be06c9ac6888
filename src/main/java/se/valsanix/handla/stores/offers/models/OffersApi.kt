/*
 * Declares the Retrofit endpoints of the offer service, each returning an RxJava Single that emits
 * one parsed response or an error. Every call sends an api-version query parameter that defaults
 * to 2.
 */
package se.valsanix.handla.stores.offers.models

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OffersApi {

    /**
     * Both GET calls carry the Custom-Cache-Control header with 3600, and the POST calls do not.
     */
    @Headers("Custom-Cache-Control: 3600")
    @GET("offerservice/v1/offers/{storeId}/recipe/{recipeId}")
    fun fetchRecipeOffers(
        @Path("storeId") storeId: Int,
        @Path("recipeId") recipeId: Long,
        @Query("api-version") apiVersion: Int = 2
    ): Single<List<OfferModels.StoreOffer>>

    /**
     * The search criteria travel in the request body rather than the path.
     */
    @POST("offerservice/v1/offers/search")
    fun offerSearch(
        @Body body: OfferModels.OfferDetailBody,
        @Query("api-version") apiVersion: Int = 2
    ): Single<OfferModels.OfferSearchResponse>

    @Headers("Custom-Cache-Control: 3600")
    @GET("offerservice/v1/offersdiscounts/{storeId}")
    fun fetchOffersAndDiscounts(
        @Path("storeId") storeId: Int,
        @Query("api-version") apiVersion: Int = 2
    ): Single<OfferModels.DiscountsAndOffers>

    /**
     * The list of store ids goes in the body, so one request covers several stores.
     */
    @POST("offerservice/v1/discounts")
    fun fetchUserDiscounts(
        @Body storeIds: StoreIds,
        @Query("api-version") apiVersion: Int = 2
    ): Single<OfferModels.StoreDiscountResponse>
}
