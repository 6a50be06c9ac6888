package se.valsanix.handla.network.interceptors

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import se.valsanix.handla.curity.temptoken.TempTokenManager

/**
 * Signs the card calls (AccountTempTokenApi) with the BankID step-up ("temp") token while one is stored; without one
 * the request goes as it is.
 */
class TempTokenInterceptor @Inject constructor(private val tempTokenManager: TempTokenManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = tempTokenManager.tempToken?.takeIf { it.isNotBlank() } ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header(HEADER_AUTHORIZATION, "Bearer $token").build())
    }

    companion object {
        private const val HEADER_AUTHORIZATION = "Authorization"
    }
}
