/*
 * Reads back the navigation type that NavigateToExternalScreenCallbackImpl stores in an Intent and
 * returns null when that extra is absent; JvmName fixes the Java-visible class name.
 */
@file:JvmName("NavigateToExternalScreenCallbackImplKt")

package se.valsanix.handla.mss.callback

import android.content.Intent
import android.os.Parcelable

import se.valsanix.handla.MainActivity
import se.valsanix.mss.external.NavigateToExternalScreenType

internal fun Intent.navigateToExternalScreenType(): NavigateToExternalScreenType? {
    if (hasExtra(MainActivity.EXTRAS_MSS_NAVIGATION_TYPE).not()) {
        return null
    }

    return this.getParcelableExtra<Parcelable>(MainActivity.EXTRAS_MSS_NAVIGATION_TYPE) as NavigateToExternalScreenType?
}
