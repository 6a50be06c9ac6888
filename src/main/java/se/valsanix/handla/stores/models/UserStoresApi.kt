/*
 * Declares Retrofit endpoints for the user's favorite stores: reading the favorites, replacing
 * them with a PUT and removing one with a DELETE. The reads are offered as an RxJava Single and as
 * a suspend Response. They send a Custom-Cache-Control value of 120, which is shorter than the
 * 3600 used by the store catalogue calls.
 */
package se.valsanix.handla.stores.models

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserStoresApi {

  /**
   * Kotlin callers that omit the argument send unfilteredVisitedStores=true.
   */
  @Headers("Custom-Cache-Control: 120")
  @GET("storeservice/v1/favorites")
  fun userStores(@Query("unfilteredVisitedStores") unfilteredVisitedStores : Boolean = true): Single<Api.UserStores>

  @Headers("Custom-Cache-Control: 120")
  @GET("storeservice/v1/favorites")
  suspend fun fetchRemoteUserStores(@Query("unfilteredVisitedStores") unfilteredVisitedStores : Boolean = true): Response<Api.UserStores>

  @PUT("storeservice/v1/favorites")
  fun setFavoriteStores(@Body body: Api.StoreBody): Completable

  /**
   * With no return type, a non-2xx reply is thrown as an HttpException instead of being returned.
   */
  @PUT("storeservice/v1/favorites")
  suspend fun setFavoriteStoresSuspend(@Body body: Api.StoreBody)

  /**
   * Removes a single favorite by store id, whereas the PUT calls send the whole set in the request
   * body.
   */
  @DELETE("storeservice/v1/favorites/{storeId}")
  fun deleteFavoriteStore(@Path("storeId") storeId: Int): Completable
}
