/*
 * Keeps an anonymous access token and its expiry in shared preferences and renews it on demand.
 * subscribeToTokenStatus keeps a stored token that is not yet stale; otherwise it drops the token,
 * fetches a new one and stores both values. Fetch and date-parse failures are logged, reported to
 * Crashlytics and returned as an unsuccessful status. getToken exposes the stored token to request
 * code.
 */
package se.valsanix.handla.network.anontoken

import android.content.SharedPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import se.valsanix.handla.IcaError
import se.valsanix.handla.Result
import se.valsanix.handla.flatMapNonNull
import se.valsanix.handla.wrapToResult
import timber.log.Timber
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named

class AnonTokenHandler @Inject constructor(
    private val anonTokenApi: AnonTokenApi,
    @Named("UserPreferences")
    private var userPrefs: SharedPreferences
) {

    companion object {
        /**
         * Seconds before the stated expiry at which the token already counts as stale.
         */
        private const val TIMEOUT_BUFFER = 30L
        /**
         * URL fragments that mark requests needing the anonymous token; the interceptor matches
         * them by substring.
         */
        const val SYSTEM_MESSAGE_URL_TRIGGER = "public-content/systemmessages"
        const val RECALL_MESSAGE_URL_TRIGGER = "public-content/recallbanners"
        const val FORCED_LOGOUT_MESSAGE_URL_TRIGGER = "public-content/forced-logout-messages"
        private const val KEY_TOKEN = "anon_token"
        private const val KEY_EXPIRE = "anon_expire"
    }

    suspend fun subscribeToTokenStatus(): TokenStatusResponse =
        if (isTokenValid()) {
            Timber.d("ANON_: token is fresh")
            TokenStatusResponse(true)
        } else {
            // Only the token is removed; the old expiry stays until a successful fetch overwrites
            // it.
            clearToken()
            renewAnonToken()
        }

    private suspend fun renewAnonToken(): TokenStatusResponse {
        val fetchResult = try {
            anonTokenApi
                .fetchAnonToken()
                .wrapToResult()
        } catch (e: IOException) {
            Result.Failure(IcaError.Network(e))
        }
        return when (val tokenResult = fetchResult.flatMapNonNull()) {
            is Result.Failure -> {
                val error = tokenResult.value
                Timber.e("ANON_: Unable to fetch token: e: ${error.error}")
                FirebaseCrashlytics.getInstance().recordException(
                    AnonTokenException("Unable to fetch anonymous token: ${error.error.message}")
                )
                TokenStatusResponse(false)
            }
            is Result.Success -> {
                val anonToken = tokenResult.value
                val editor = userPrefs.edit()
                editor.putString(KEY_TOKEN, anonToken.publicAccessToken)
                editor.putString(KEY_EXPIRE, anonToken.tokenExpires)
                // apply updates the in-memory preferences at once and writes to disk later, so
                // getToken sees the new token immediately.
                editor.apply()
                TokenStatusResponse(true)
            }
        }
    }

    private fun isTokenValid(): Boolean {
        val expireDate = getExpireDate()
        val savedToken = getToken()
        // A missing token or expiry, including the empty default from getExpireDate, is invalid
        // without parsing.
        return if (expireDate.isNullOrEmpty() || savedToken.isNullOrEmpty()) {
            false
        } else {
            try {
                val formatter = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    Locale.getDefault()
                )

                formatter.timeZone = TimeZone.getTimeZone("UTC")
                // A null parse result becomes 0, which always reads as expired.
                val expireTimestamp = (formatter.parse(expireDate)?.time ?: 0L)
                val bufferedSecondsMillis = TimeUnit.SECONDS.toMillis(TIMEOUT_BUFFER)
                val nowTimestamp = System.currentTimeMillis()
                // Example: expiry 12:00:00.000Z with a 30000 ms buffer is valid only while now is
                // before 11:59:30.000Z.
                val isValid = (expireTimestamp - bufferedSecondsMillis) > nowTimestamp
                Timber.d("ANON_: isValid: $isValid")
                isValid
            } catch (e: Exception) {
                Timber.e("ANON_: error: ${e.message}")
                FirebaseCrashlytics.getInstance().recordException(
                    AnonTokenException("Unable to parse date: $expireDate")
                )
                false
            }
        }
    }

    fun getToken(): String? = userPrefs.getString(KEY_TOKEN, null)

    private fun getExpireDate(): String? = userPrefs.getString(KEY_EXPIRE, "")

    private fun clearToken() {
        userPrefs.edit()
            .remove(KEY_TOKEN)
            .apply()
    }
}
