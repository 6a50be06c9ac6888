/*
 * Generates PKCE values. A verifier of 64 secure random bytes is hashed with SHA-256 and encoded
 * as URL-safe Base64 without padding or line breaks. If SHA-256 is unavailable, the verifier
 * itself is returned as the challenge. challengeMethod checks for the same algorithm, so the
 * method it reports matches what deriveChallenge produced.
 */
package se.valsanix.handla.curity

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

object CodeVerifier {
    /**
     * 64 bytes encode to 86 characters without padding (64·8/6 rounded up), inside the 43–128
     * character verifier length PKCE allows.
     */
    private const val DEFAULT_CODE_VERIFIER_ENTROPY = 64
    private const val PKCE_BASE64_ENCODE_SETTINGS = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING

    @Throws(IllegalStateException::class)
    fun randomCodeVerifier(): String {
        val array = ByteArray(DEFAULT_CODE_VERIFIER_ENTROPY)
        SecureRandom().nextBytes(array)
        return Base64.encodeToString(array, PKCE_BASE64_ENCODE_SETTINGS)
    }

    @Throws(IllegalStateException::class)
    fun deriveChallenge(codeVerifier: String): String {
        return try {
            val digest: MessageDigest = MessageDigest.getInstance("SHA-256")
            // The verifier is Base64URL text, so it is all ASCII and ISO-8859-1 gives one byte per
            // character.
            digest.update(codeVerifier.toByteArray(charset = Charset.forName("ISO-8859-1")))
            Base64.encodeToString(digest.digest(), PKCE_BASE64_ENCODE_SETTINGS)
        } catch (ex: NoSuchAlgorithmException) {
            // not able to use PKCE
            codeVerifier
        } catch (e: UnsupportedEncodingException) {
            throw IllegalStateException("ISO-8859-1 encoding not supported", e)
        }
    }

    fun challengeMethod(): String {
        return try {
            // Only checks that the algorithm exists; the instance is discarded.
            MessageDigest.getInstance("SHA-256")
            "S256"
        } catch (ex: NoSuchAlgorithmException) {
            "plain"
        }
    }
}
