/*
 * Declares a Retrofit call that posts a device's technical details to a customer-service endpoint.
 */
package se.valsanix.handla.accounts.account_v2.settings.technicalinfo

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface DeviceInfoApi {
    /**
     * A Response<Unit> does not throw on HTTP error codes, so callers must check the status
     * themselves.
     */
    @POST("customerservice/v1/deviceinfo")
    suspend fun sendDeviceInfo(
        @Body deviceInfo: Api.DeviceInfo
    ): Response<Unit>

    object Api {
        // Only os has a default, and it is always Android.
        data class DeviceInfo(
            val incidentNumber: String,
            val appVersion: String,
            val mssVersion: String,
            val deviceType: String,
            val os: String = "Android",
            val osVersion: String,
            val networkType: String
        )
    }
}
