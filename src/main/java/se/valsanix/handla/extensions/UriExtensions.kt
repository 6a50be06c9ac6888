/*
 * Rebuilds the query without the parameter named key, re-adding each remaining name with the value
 * that getQueryParameter returns for it.
 */
package se.valsanix.handla.extensions

import android.net.Uri

fun Uri.removeQueryParameter(key: String): Uri {
    val newUri = buildUpon().clearQuery()
    queryParameterNames.forEach { if (it != key) newUri.appendQueryParameter(it, getQueryParameter(it)) }
    return newUri.build()
}
