/*
 * Declares the Retrofit endpoints of the customer service and the data classes their bodies map
 * to. Calls return RxJava Single or Completable, or suspend; those returning Response hand back
 * status and headers instead of failing on an HTTP error status.
 */
package se.valsanix.handla.accounts.api

import android.graphics.Bitmap
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.serialization.Serializable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import se.valsanix.handla.accounts.account_v2.settings.api.AppFeedback

interface CustomerApi {

    @GET("customerservice/v1/customer")
    fun customerInfo(): Single<Api.CustomerInfo>

    @POST("customerservice/v1/customer/session/start")
    fun startSession(@Body body: Any = Any()): Single<Response<Api.CustomerInfo>>

    @POST("customerservice/v1/push/device")
    fun registerDevice(@Body registerDevicePayload: Api.RegisterDevicePayload): Completable

    /**
     * Same path and payload as registerDevice, but suspend, and a non-success status arrives as a
     * value, not an exception.
     */
    @POST("customerservice/v1/push/device")
    suspend fun registerDeviceInfobip(@Body registerDevicePayload: Api.RegisterDevicePayload): Response<Unit>

    /**
     * The muId path segment matches the muId sent in RegisterDevicePayload.
     */
    @DELETE("customerservice/v1/push/device/{muId}")
    fun unregisterDevice(@Path("muId") muId: String): Completable

    /**
     * Custom-Cache-Control is not a standard HTTP header, so only the client's own handling acts
     * on it; a Bitmap body needs a converter factory that decodes images.
     */
    @GET("customerservice/v1/digitalid/qrcode")
    @Headers("Custom-Cache-Control: 86400")
    suspend fun getQr(): Response<Bitmap>

    @POST("customerservice/v1/feedback")
    fun sendFeedback(@Body data: AppFeedback): Completable

    @GET("customerservice/v1/customer/preferences")
    suspend fun preferences(): Response<Api.CustomerPreferences>

    object Api {

        @Serializable
        data class CustomerInfoError(val isUnderage: Boolean?)

        data class CustomerInfo(
            val houseHoldId: Int,
            val cookieConsentId: String?,
            val cookieConsentSigned: String?,
            val surname: String,
            val name: String,
            val customerId: Int,
            val personId: String,
            val analyticsId: String,
            val isLoggedInWithBankId: Boolean
        )

        data class RegisterDevicePayload(
            val applicationKey: String,
            val muId: String,
            val channelId: String,
            val deviceApp: String,
            val systemName: String
        )

        data class CustomerPreferences(
            val centralPreferences: List<CustomerPreference>
        )

        data class CustomerPreference(
            val preference: String,
            val active: Boolean
        )
    }

}
