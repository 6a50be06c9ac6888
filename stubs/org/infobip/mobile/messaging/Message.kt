// Stand-in for org.infobip.mobile.messaging.Message (Infobip mobile-messaging SDK, not served): a push message.
// The stand-in SDK receives no messages, so a message made from intent extras carries no custom payload.
package org.infobip.mobile.messaging

import android.os.Bundle
import org.json.JSONObject

class Message(val customPayload: JSONObject? = null) {
    companion object {
        @JvmStatic
        fun createFrom(bundle: Bundle?): Message? = if (bundle == null) null else Message()
    }
}
