/*
 * Reads a Parcelable array from a Bundle as a List of T, using the typed getter on API 33 and
 * later; a missing key throws.
 */
package se.valsanix.handla.utils

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

inline fun <reified T : Parcelable> Bundle.parcelableArray(key: String) =
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    getParcelableArray(key, T::class.java)!!.toList()
  } else {
    @Suppress("DEPRECATION") getParcelableArray(key)!!.map { it as T }
  }
