/*
 * Retrofit endpoints returning RxJava Singles that emit the parsed body directly, so HTTP failures
 * surface as stream errors. The two Swish calls use the same paths and types as those in
 * AccountTempTokenApi.
 */
package se.valsanix.handla.accounts.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface AccountRegularTokenApi {

    /**
     * Every cards request sends a fixed QuickBalanceTicket header with the literal value NA.
     */
    @GET("cardservice/v1/card/cardaccounts?api-version=3")
    @Headers("QuickBalanceTicket: NA")
    fun cards(): Single<ApiV2.AccountCardsResponse>

    @POST("cardservice/v1/swish/initialize?api-version=3")
    fun initializeSwish(@Body body: ApiV2.SwishRequestBody): Single<ApiV2.SwishResponse>

    @GET("cardservice/v1/swish/status/{id}?api-version=3")
    fun getSwishStatus(@Path("id") id: String): Single<ApiV2.SwishStatusResponse>
}
