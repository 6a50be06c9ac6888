/*
 * Runs a temporary OAuth sign-in. tempLoginUrl builds an authorization URL with a PKCE challenge,
 * extractCode pulls the code out of the redirect, and getTempToken trades that code for tokens
 * that TempTokenManager stores. The verifier lives in this singleton between those steps, so
 * tempLoginUrl must run before getTempToken, and each new URL replaces the verifier of the one
 * before.
 */
package se.valsanix.handla.curity.temptoken

import android.net.Uri
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import se.valsanix.handla.IcaError
import se.valsanix.handla.Result
import se.valsanix.handla.curity.ClientNotRegisteredException
import se.valsanix.handla.curity.CodeVerifier
import se.valsanix.handla.curity.Curity
import se.valsanix.handla.curity.CurityApi
import se.valsanix.handla.curity.LoginMethod
import se.valsanix.handla.wrapToResult
import timber.log.Timber

@Singleton
class TempCurity @Inject constructor(
  private val api: CurityApi,
  private val curity: Curity,
  private val baseUrl: String,
  private val tempTokenManager: TempTokenManager,
) {
  /**
   * Set by tempLoginUrl and sent with the token request. It stays null when PKCE setup fails, so
   * no verifier is sent then.
   */
  private var codeVerifier: String? = null
  private var codeVerifierChallenge: String? = null
  private var codeVerifierChallengeMethod: String? = null

  fun tempLoginUrl(): String? {
    // Returns null, and builds no URL, when no client is registered or baseUrl does not parse.
    val clientData = curity.client ?: return null
    val baseHttpUrl = baseUrl.toHttpUrlOrNull() ?: return null

    try {
      val verifier = CodeVerifier.randomCodeVerifier()
      codeVerifier = verifier
      codeVerifierChallengeMethod = CodeVerifier.challengeMethod()
      codeVerifierChallenge = CodeVerifier.deriveChallenge(verifier)
    } catch (e: IllegalStateException) {
      Timber.w(e, "Not able to perform PKCE encoding for temp auth")
      // Clears all three PKCE fields, so the URL goes out without a challenge rather than with
      // half of one.
      resetCodeVerifier()
    }

    // The timestamp doubles as fallback for state and nonce
    val cb = System.currentTimeMillis().toString()
    val state = try {
      CodeVerifier.randomCodeVerifier()
    } catch (_: IllegalStateException) {
      cb
    }
    val nonce = try {
      CodeVerifier.randomCodeVerifier()
    } catch (_: IllegalStateException) {
      cb
    }

    val url = baseHttpUrl
      .newBuilder()
      .addEncodedPathSegments("oauth/v2/authorize")
      .addEncodedQueryParameter("autostartbankid", "true")
      .addEncodedQueryParameter("client_id", clientData.clientId)
      .addEncodedQueryParameter("scope", TEMP_SCOPE)
      .addEncodedQueryParameter("response_type", "code")
      .addEncodedQueryParameter("redirect_uri", TEMP_REDIRECT_URI)
      .addEncodedQueryParameter("max_age", "0")
      .addEncodedQueryParameter("state", state)
      .addEncodedQueryParameter("nonce", nonce)
      .addEncodedQueryParameter("_cb", cb)

    // Both challenge parameters are added only when derivation succeeded.
    codeVerifierChallenge?.let {
      url.addEncodedQueryParameter("code_challenge", it)
      url.addEncodedQueryParameter("code_challenge_method", codeVerifierChallengeMethod)
    }

    url.addEncodedQueryParameter("acr", LoginMethod.BankId().acr)
    url.addEncodedQueryParameter("prompt", PROMPT_VALUE)

    Timber.d("TEMP_AUTH tempLoginUrl: ${url.build()}")
    // The builder is built again here. The earlier build only feeds the debug log.
    return url.build().toString()
  }

  fun extractCode(uri: String): String? {
    val parsed = Uri.parse(uri)
    return if (parsed?.scheme == TEMP_REDIRECT_SCHEME &&
      parsed.host == TEMP_REDIRECT_HOST &&
      parsed.queryParameterNames.contains(CODE_PARAM)
    ) {
      parsed.getQueryParameter(CODE_PARAM)
    } else {
      null
    }
  }

  /**
   * Runs on the IO dispatcher and never throws. Any exception becomes a Failure, and the outer
   * catch uses the cause's message, or "" when there is none.
   */
  suspend fun getTempToken(code: String): Result<String, IcaError> = withContext(Dispatchers.IO) {
    try {
      val clientData = curity.client
      if (clientData == null) {
        return@withContext Result.Failure(IcaError.Generic(ClientNotRegisteredException().message ?: ""))
      }

      val requestResult = try {
        api.tempToken(
          code,
          clientData.clientId,
          clientData.clientSecret,
          USER_TOKEN_GRANT_TYPE,
          TEMP_SCOPE,
          USER_TOKEN_RESPONSE_TYPE,
          codeVerifier,
          TEMP_REDIRECT_URI
        ).wrapToResult()
      } catch (ioException: IOException) {
        // This Network failure still reaches the Failure branch below, which logs it and returns a
        // Generic error.
        Result.Failure(IcaError.Network(ioException))
      }

      when (requestResult) {
        is Result.Success -> {
          val token = requestResult.value ?: return@withContext Result.Failure(IcaError.Generic("Empty token response"))
          tempTokenManager.storeTempToken(token.accessToken, token.refreshToken, token.scope)
          // The verifier is cleared only after success, so a failed exchange can be retried with
          // the same verifier.
          resetCodeVerifier()
          Result.Success(token.accessToken)
        }
        is Result.Failure -> {
          Timber.e("TEMP_TOKEN_ Failed to obtain temp token: $requestResult")
          Result.Failure(IcaError.Generic())
        }
      }
    } catch (e: Exception) {
      Timber.e(e, "TEMP_TOKEN_ Error obtaining temp token")
      Result.Failure(IcaError.Generic(e.cause?.message ?: ""))
    }
  }

  private fun resetCodeVerifier() {
    codeVerifier = null
    codeVerifierChallenge = null
    codeVerifierChallengeMethod = null
  }

  companion object {
    const val TEMP_SCOPE = "icaappen openid ica_app_short"
    private const val TEMP_REDIRECT_URI = "icacurity://app"
    private const val TEMP_REDIRECT_SCHEME = "icacurity"
    private const val TEMP_REDIRECT_HOST = "app"
    private const val USER_TOKEN_GRANT_TYPE = "authorization_code"
    private const val USER_TOKEN_RESPONSE_TYPE = "token"
    private const val PROMPT_VALUE = "login"
    private const val CODE_PARAM = "code"
  }
}
