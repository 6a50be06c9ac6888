/*
 * Gathers device details for technical support, sends them through DeviceInfoApi, and checks the
 * format of a support identifier typed by the user. getDeviceInfo reads the OS version and model
 * from Build and takes the network label from getNetworkType, which needs the injected Context.
 * sendDeviceInfo passes a built record unchanged to the API. The validator is a companion
 * function, so it runs without an instance.
 */
package se.valsanix.handla.accounts.account_v2.settings.technicalinfo

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import javax.inject.Inject
import retrofit2.Response
import se.valsanix.handla.utils.ui.allDigits

class TechnicalInfoRepository @Inject constructor(
    private val deviceInfoApi: DeviceInfoApi,
    private val context: Context,
) {
    companion object {
        /**
         * Accepts a "cs" prefix in any case followed by 7 to 18 characters that allDigits accepts.
         * For example, "CS1234567" has 7 and gives UiState.None, while "cs123456" has 6 and gives
         * InvalidFormat.
         */
        fun validateCustomerSupportTicketId(customerSupportTicketId: String): UiState {
            val startsWithCs =
                customerSupportTicketId.startsWith("cs", ignoreCase = true)

            if (!startsWithCs) {
                return UiState.Error.InvalidFormat
            }

            val numericPart = customerSupportTicketId.drop(2)

            val isNumericPartValid = allDigits(numericPart)

            if (!isNumericPartValid) {
                return UiState.Error.InvalidFormat
            }

            // An empty remainder from input "cs" is rejected here, whatever allDigits returned for
            // it.
            if (numericPart.length < 7) {
                return UiState.Error.InvalidFormat
            }

            if (numericPart.length > 18) {
                return UiState.Error.InvalidFormat
            }

            return UiState.None
        }
    }


    suspend fun sendDeviceInfo(deviceInfo: DeviceInfoApi.Api.DeviceInfo): Response<Unit> = deviceInfoApi.sendDeviceInfo(deviceInfo)

    fun getNetworkType(): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)

        // Transports are checked in order, so a network reporting both Wi-Fi and cellular is
        // labelled "WiFi". With no active network the capabilities are null, which falls through
        // to the else label.
        return when {
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> "WiFi"
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> "Mobilt"
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> "Ethernet"
            else -> "Ingen anslutning"
        }
    }

    /**
     * Reads the connection state each time it is called, so the network label matches the moment
     * the record is built.
     */
    fun getDeviceInfo(): DeviceInfoApi.Api.DeviceInfo {
        val osVersion = Build.VERSION.RELEASE
        val deviceModel = Build.MODEL
        val networkType = getNetworkType()

        return DeviceInfoApi.Api.DeviceInfo(
            incidentNumber = "",
            appVersion = "4.74.0",
            mssVersion = "1.8.1.0",
            deviceType = deviceModel,
            osVersion = osVersion,
            networkType = networkType,
        )
    }
}
