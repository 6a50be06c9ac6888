/*
 * Reads a Parcelable from a Bundle, using the typed getter on API 33 and above and the deprecated
 * untyped getter, cast to T, below it.
 */
package se.valsanix.handla.extensions

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

inline fun <reified T : Any> Bundle.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= 33 -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable<Parcelable>(key) as T?
}
