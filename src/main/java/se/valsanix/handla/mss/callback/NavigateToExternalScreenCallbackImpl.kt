/*
 * Turns a navigation request into an Intent for MainActivity, started as a new task, with the
 * requested type stored as a Parcelable extra that the Intent extension in this package reads
 * back.
 */
package se.valsanix.handla.mss.callback

import android.content.Context
import android.content.Intent
import android.os.Parcelable

import se.valsanix.handla.MainActivity
import se.valsanix.mss.external.NavigateToExternalScreenCallback
import se.valsanix.mss.external.NavigateToExternalScreenType

class NavigateToExternalScreenCallbackImpl : NavigateToExternalScreenCallback {
    override fun navigateToExternalScreen(
        activityContext: Context,
        type: NavigateToExternalScreenType
    ) {
        with(Intent(activityContext, MainActivity::class.java)) {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The type must implement Parcelable at runtime, or this cast throws
            // ClassCastException before the activity starts.
            putExtra(MainActivity.EXTRAS_MSS_NAVIGATION_TYPE, type as Parcelable)
            activityContext.startActivity(this)
        }
    }
}
