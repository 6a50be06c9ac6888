/*
 * Appends URL-encoded query parameters to a URL. createUrlDefaultParams supplies fixed utm source
 * and medium values, with the screen and link names as campaign and content.
 */
package se.valsanix.handla.utils

import java.net.URLEncoder

/**
 * Creates a URI with query parameters filled in
 */
fun createUrlDefaultParams(url: String?, screenName: String, linkName: String): String? {
    val urlParams = mapOf(
        "utm_source" to "ica-app",
        "utm_medium" to "referral",
        "utm_campaign" to screenName,
        "utm_content" to linkName
    )

    return createUrlWithParams(url, urlParams)
}

fun createUrlWithParams(url: String?, map: Map<String, String>): String? {
    // A null URL yields null, and an empty map returns the URL untouched.
    if (url == null)
        return null
    if (map.isEmpty())
        return url

    // An existing query gets '&'; otherwise '?' is added after a slash, so "/shop" becomes
    // "/shop/?".
    val copy = if (url.contains("?")) {
        "$url&"
    } else {
        if (!url.endsWith("/"))
            "$url/?"
        else
            "$url?"
    }

    // Each pair becomes key=value followed by '&', and the trailing '&' is then trimmed, so {q: "a
    // b"} on "/s?x=1" gives "/s?x=1&q=a+b".
    val params: String = map.map {
        "${URLEncoder.encode(it.key, "UTF-8")}=${URLEncoder.encode(it.value, "UTF-8")}"
    }.fold(copy) { v, p ->
        "$v$p&"
    }

    return params.removeSuffix("&")
}
