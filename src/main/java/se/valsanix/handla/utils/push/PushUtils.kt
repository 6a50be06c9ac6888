/*
 * Turns a push URL into an express order event when both a store id and a numeric id query
 * parameter parse, otherwise into a fallback event carrying the URL.
 */
package se.valsanix.handla.utils.push

import android.net.Uri
import se.valsanix.handla.deeplink.UrlParser
import se.valsanix.handla.push.PushEvent

fun parseExpressPushEvent(url: String): PushEvent {
    // Lowercasing makes the query parameter names match whatever their case, while the unchanged
    // url is still passed on.
    val uri = Uri.parse(url.lowercase())

    val storeId =
        url.lowercase()
            .parseStoreId()
    val expressOrderId =
        uri.getQueryParameter("id")
            ?.toLongOrNull()
    val action = uri.getQueryParameter("action")

    return if (storeId != null && expressOrderId != null) {
        PushEvent.ExpressPushEvent(
            storeId = storeId,
            expressOrderId = expressOrderId,
            action = action,
            url = url,
        )
    } else {
        // A missing or non-numeric id also ends here.
        PushEvent.Fallback(url)
    }
}

// The store id is the number after the last '-' in the first "butiker/" segment ending with a digit
private fun String.parseStoreId(): Long? {
    return UrlParser.parseSegments("butiker/", this)
        .firstOrNull { segment -> segment.toCharArray().lastOrNull()?.isDigit() == true }
        ?.substringAfterLast("-")
        ?.toLongOrNull()
}
