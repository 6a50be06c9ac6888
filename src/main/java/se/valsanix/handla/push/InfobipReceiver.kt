/*
 * Handles broadcasts from the Infobip library. When an intent carries a non-empty Infobip
 * registration id, it starts a backend registration through the app's account repository. For
 * every intent with extras, it reads a url from the message's custom payload and passes that url,
 * or an empty string, to PushUtils.
 */
package se.valsanix.handla.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.launch
import org.infobip.mobile.messaging.Message
import org.json.JSONObject
import se.valsanix.handla.IcaApp
import timber.log.Timber

class InfobipReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        Timber.d("InfoBip_ InfobipReceiver onReceive")
        if (intent == null || intent.extras == null) return

        val message = Message.createFrom(intent.extras)
        val cloudToken = intent.getStringExtra("org.infobip.mobile.messaging.gcm.token")
        val pushRegistrationId = intent.getStringExtra("org.infobip.mobile.messaging.infobip.token")

        val tappedAction = intent.getStringExtra("org.infobip.mobile.messaging.notification.action.tapped")

        Timber.d("InfoBip_ tappedAction: $tappedAction")
        Timber.d("InfoBip_ cloudToken: $cloudToken")
        Timber.d("InfoBip_ pushRegistrationId: $pushRegistrationId")

        // Registration also needs a context, so a null context skips it.
        if (!pushRegistrationId.isNullOrEmpty() && context != null) {
            registerInfobipWithBackend(context)
        }

        val payload =
            parsePayload(message?.customPayload)

        PushUtils.startIntentFromPush(url = payload, context = context)
    }

    /**
     * getString throws for a missing "url" key. That exception is caught and logged, so a missing
     * key or a null payload yields an empty string.
     */
    private fun parsePayload(payload: JSONObject?): String {
        payload?.let {
            try {
                val urlPiece: String? = it.getString("url")
                urlPiece?.let {
                    return@parsePayload it
                }
            } catch (e: Exception) {
                Timber.e("InfoBip_ " + e.message)
            }
        }
        return ""
    }

    private fun registerInfobipWithBackend(context: Context) {
        Timber.d("InfoBip_ registerInfobipWithBackend called from onReceive")

        val app =
            context.applicationContext as? IcaApp ?: run {
                Timber.d("InfoBip_ IcaApp is null, cannot register Infobip with backend")
                return
            }

        val applicationScope = app.applicationScope
        // launch returns at once, so the finally block finishes the pending result without waiting
        // for the coroutine.
        val pendingResult = goAsync()

        try {
            applicationScope.launch {
                app.accountRepository.registerInfobipWithBackend()
            }
        } catch (e: Exception) {
            Timber.e(e, "InfoBip_ Error registering Infobip with backend")
        } finally {
            pendingResult.finish()
        }
    }
}
