/*
 * Resolves the base URLs the app calls for the chosen environment, letting strings stored in
 * SharedPreferences override the built-in ones. The API base URL is read under a preference key
 * picked per EnvironmentV2 value and parsed as an HttpUrl once, when the provider is built. The
 * anonymous-token and sign-in hosts are looked up in preferences on every call.
 */
package se.valsanix.handla

import android.content.SharedPreferences
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

const val ANON_TOKEN_API_VER = "https://www-ver2.shop.example/"
const val ANON_TOKEN_API_PROD = "https://www.shop.example/"

const val ICA_API_PROD = "ica_handla_api_prod"
const val ICA_API_VER =  "ica_handla_api_ver"
const val ICA_API_VNEXT = "ica_handla_api_vnext"
/** Overrides of the anonymous-token host, the sign-in server and the tracking host, read like the API override above. */
const val ICA_ANON_TOKEN_URL = "ica_anon_token_url"
const val ICA_CURITY_URL = "ica_curity_url"
const val ICA_TRACKING_URL = "ica_tracking_url"

class EnvironmentProvider(
    private val environment: Environment,
    private val environmentV2: EnvironmentV2,
    private val appPrefs: SharedPreferences
) {


    /**
     * Resolved once during construction, so an override stored later is only seen by a new
     * provider.
     */
    private var _apiUrl = getVerifiedApiUrl()

    // A URL stored under the environment's key overrides the built-in base URL when it parses.
    private fun getVerifiedApiUrl(): HttpUrl {
        val baseUrl = getFirebaseApiUrlKey(environmentV2)
        return if (appPrefs.contains(baseUrl)) {
            // A stored value that fails to parse, e.g. "not a url", gives null and falls back to
            // the built-in URL.
            appPrefs.getString(baseUrl, environmentV2.baseUrl)?.toHttpUrlOrNull() ?: environmentV2.baseUrl.toHttpUrl()
        } else {
            environmentV2.baseUrl.toHttpUrl()
        }
    }

    fun getEnvironment(): EnvironmentV2 {
        return environmentV2
    }

    fun getHandlaApiUrl(): String {
        return appPrefs.getString(ICA_TRACKING_URL, null) ?: environment.baseUrl
    }

    /**
     * Without an override, PROD maps to the production host, while VNEXT and VER both map to the
     * verification host.
     */
    fun getAnonTokenUrl(): String = appPrefs.getString(ICA_ANON_TOKEN_URL, null) ?: when (environmentV2) {
        EnvironmentV2.PROD -> ANON_TOKEN_API_PROD
        else -> ANON_TOKEN_API_VER
    }

    fun getCurityUrl(default: String): String = appPrefs.getString(ICA_CURITY_URL, null) ?: default

    fun getDynamicUrl(): HttpUrl {
        return _apiUrl
    }

    fun getFirebaseApiUrlKey(env: EnvironmentV2): String {
        return when(env) {
            EnvironmentV2.PROD -> ICA_API_PROD
            EnvironmentV2.VNEXT -> ICA_API_VNEXT
            else -> ICA_API_VER
        }
    }

}
