/*
 * Declares Retrofit endpoints for the store service: the store list, a single store, opening
 * hours, filters and onboarding stores. Some paths have both an RxJava Single form and a suspend
 * form returning Response. The Single forms deliver HTTP errors through onError, while the
 * Response forms hand back the status for the caller to check. Every call sends a non-standard
 * Custom-Cache-Control header with the value 3600.
 */
package se.valsanix.handla.stores.models

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface StoresApi {

  @Headers("Custom-Cache-Control: 3600")
  @GET("storeservice/v1/stores")
  fun fetchStores(): Single<Api.Stores>

  @Headers("Custom-Cache-Control: 3600")
  @GET("storeservice/v1/stores/{id}")
  fun fetchStore(@Path("id") id: Int?): Single<Api.StoreDetails>

  @Headers("Custom-Cache-Control: 3600")
  @GET("storeservice/v1/stores/{id}")
  suspend fun fetchStoreSuspend(@Path("id") id: Int) : Response<Api.StoreDetails>

  @Headers("Custom-Cache-Control: 3600")
  @GET("storeservice/v1/stores/openinghours")
  fun openingHours(): Single<Api.StoreOpeningHours>

  @Headers("Custom-Cache-Control: 3600")
  @GET("storeservice/v1/stores/openinghours")
  suspend fun getOpeningHours(): Response<Api.StoreOpeningHours>

  @Headers("Custom-Cache-Control: 3600")
  @GET("storeservice/v1/filters")
  fun storesFilters(): Single<Filters>

  @Headers("Custom-Cache-Control: 3600")
  @GET("storeservice/v1/onboarding")
  suspend fun onboardingStores(): Response<Api.OnboardingStores>
}
