/*
 * Retrofit declarations for the card service: card accounts, quick balance tickets, BankID
 * authentication, payment authorization, approval, cancellation, status and Swish. Calls returning
 * Response let callers read the HTTP status and headers, while plain Single types deliver only the
 * parsed body. Each parameter reaches the server as a query value, a header, a path segment or a
 * JSON body.
 */
package se.valsanix.handla.accounts.api

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountApi {

    /**
     * Sends the fixed header value "NA" with every accounts request.
     */
    @GET("cardservice/v1/card/cardaccounts?api-version=2")
    @Headers("QuickBalanceTicket: NA")
    fun accountCards(): Single<ApiV2.AccountCardsResponse>

    /**
     * Wrapped in Response, so Retrofit passes a non-2xx reply to the caller instead of failing the
     * Single.
     */
    @GET("cardservice/v1/payment/authorization?api-version=2")
    fun authorizePayment(
        @Query("orderRef") orderRef: String
    ): Single<Response<ApiV2.PaymentAuthorizationTicket>>

    @GET("cardservice/v1/card/authorization?api-version=2")
    fun quickBalanceTicketWithBankId(
        @Query("orderRef") orderRef: String,
        @Query("longTicketValidity") longTicketValidity: Boolean
    ): Single<Response<ApiV2.QuickBalanceTicketResponse>>

    /**
     * The id fills the path segment, and unlike most calls no api-version query is sent.
     */
    @GET("cardservice/v1/swish/status/{id}")
    fun getSwishStatus(
        @Path("id") id: String
    ): Single<ApiV2.SwishStatusResponse>

    /**
     * The authorization ticket travels as a request header, not as a query value.
     */
    @GET("cardservice/v1/payment/ticket?api-version=2")
    fun getPaymentTicket(
        @Header("PaymentAuthorizationTicket") paymentAuthorizationTicket: String,
        @Query("cardId") cardId: String
    ): Single<Response<ApiV2.PaymentTicket>>

    @POST("cardservice/v1/swish/initialize")
    fun initializeSwish(
        @Body body: ApiV2.SwishRequestBody
    ): Single<ApiV2.SwishResponse>

    @POST("cardservice/v1/card/authenticate?api-version=2")
    fun authenticateWithBankId(): Single<ApiV2.MobileBankId>

    @POST("cardservice/v1/payment/approve?api-version=2")
    fun approvePayment(
        @Body approveBody: ApiV2.PaymentApprove
    ): Single<Response<ApiV2.PaymentResult>>

    @POST("cardservice/v1/payment/authenticate?api-version=2")
    fun authenticatePayment(): Single<ApiV2.PaymentAuthenticationResponse>

    @POST("cardservice/v1/payment/cancel?api-version=2")
    fun cancelPayment(
        @Body declineBody: ApiV2.PaymentDecline
    ): Single<Response<ApiV2.PaymentResult>>

    /**
     * A suspend function, so it is called from a coroutine rather than subscribed to like the
     * Single calls.
     */
    @GET("cardservice/v1/payment/status?api-version=2")
    suspend fun getPaymentStatus(
        @Query("conversationId") conversationId: String,
        @Query("posId") posId: String
    ): Response<ApiV2.PaymentStatus>

    @POST("cardservice/v1/payment/pay?api-version=2")
    fun pay(
        @Body paymentContract: ApiV2.PaymentContract
    ): Single<Response<ApiV2.PaymentConversationId>>
}
