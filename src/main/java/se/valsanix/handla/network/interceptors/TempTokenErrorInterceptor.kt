package se.valsanix.handla.network.interceptors

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import se.valsanix.handla.curity.temptoken.TempTokenManager

/**
 * A 401 on a card call means the stored step-up token no longer holds: it is cleared, so the next payment or quick
 * balance asks for BankID again. The response itself goes back to the caller unchanged.
 */
class TempTokenErrorInterceptor @Inject constructor(private val tempTokenManager: TempTokenManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == HTTP_UNAUTHORIZED) {
            tempTokenManager.clearTempToken()
        }
        return response
    }

    companion object {
        private const val HTTP_UNAUTHORIZED = 401
    }
}
