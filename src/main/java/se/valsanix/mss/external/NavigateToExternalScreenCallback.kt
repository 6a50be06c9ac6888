/*
 * Declares a hook that opens an external screen from an activity Context.
 */
package se.valsanix.mss.external

import android.content.Context

interface NavigateToExternalScreenCallback {
    fun navigateToExternalScreen(activityContext: Context, type: NavigateToExternalScreenType)
}
