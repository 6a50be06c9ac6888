/*
 * Retrofit endpoints for card authorization, payment and Swish, all pinned to api-version=3 in the
 * path. Two methods are suspend functions and the rest return RxJava Singles. Most wrap their
 * result in a Retrofit Response, so non-2xx replies arrive as values that the caller must check.
 * The two Swish calls instead unwrap the body, so there an HTTP failure becomes an error.
 */
package se.valsanix.handla.accounts.api

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountTempTokenApi {
    @GET("cardservice/v1/card/authorization?api-version=3")
    suspend fun quickBalanceTicketWithBankId(@Query("longTicketValidity") longTicketValidity: Boolean): Response<ApiV2.QuickBalanceTicketResponse>

    @GET("cardservice/v1/payment/ticket?api-version=3")
    fun getPaymentTicket(@Query("cardId") cardId: String): Single<Response<ApiV2.PaymentTicket>>

    @POST("cardservice/v1/payment/pay?api-version=3")
    fun pay(@Body paymentContract: ApiV2.PaymentContract): Single<Response<ApiV2.PaymentConversationId>>

    /**
     * Both identifiers are sent as query parameters, and no request body is sent.
     */
    @GET("cardservice/v1/payment/status?api-version=3")
    suspend fun getPaymentStatus(
        @Query("conversationId") conversationId: String,
        @Query("posId") posId: String
    ): Response<ApiV2.PaymentStatus>

    @POST("cardservice/v1/payment/approve?api-version=3")
    fun approvePayment(@Body approveBody: ApiV2.PaymentApprove): Single<Response<ApiV2.PaymentResult>>

    /**
     * Posts a PaymentDecline body but yields the same PaymentResult type as approvePayment.
     */
    @POST("cardservice/v1/payment/cancel?api-version=3")
    fun cancelPayment(@Body declineBody: ApiV2.PaymentDecline): Single<Response<ApiV2.PaymentResult>>

    @POST("cardservice/v1/swish/initialize?api-version=3")
    fun initializeSwish(@Body body: ApiV2.SwishRequestBody): Single<ApiV2.SwishResponse>

    @GET("cardservice/v1/swish/status/{id}?api-version=3")
    fun getSwishStatus(@Path("id") id: String): Single<ApiV2.SwishStatusResponse>
}
