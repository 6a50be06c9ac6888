package se.valsanix.mss.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber

/**
 * Swish app checks: whether the app is installed, and opening it for a payment request token.
 */
object SwishUtils {
    private const val SWISH_PACKAGE = "se.bankgirot.swish"

    fun isSwishInstalled(context: Context): Boolean =
        context.packageManager.getLaunchIntentForPackage(SWISH_PACKAGE) != null ||
            Intent(Intent.ACTION_VIEW, Uri.parse("swish://")).resolveActivity(context.packageManager) != null

    /**
     * Opens Swish for the payment request [token]; Swish returns to [callbackUrl] (the app's own
     * scheme) when done. Returns false when there is no token or no app to open it.
     */
    fun openSwishWithToken(context: Context, token: String?, callbackUrl: String?): Boolean {
        if (token.isNullOrEmpty()) return false
        val uri = Uri.Builder()
            .scheme("swish")
            .authority("paymentrequest")
            .appendQueryParameter("token", token)
            .apply { if (!callbackUrl.isNullOrEmpty()) appendQueryParameter("callbackurl", callbackUrl) }
            .build()
        return try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "openSwishWithToken - no Swish app")
            false
        }
    }
}
