/*
 * Gathers every host-app callback that MSS relies on into one interface, extending six callback
 * interfaces and adding hooks for Splunk errors and for logging out and restarting the app.
 */
package se.valsanix.mss.init

import se.valsanix.mss.analytics.ica.IcaEventAnalyticsCallback
import se.valsanix.mss.external.NavigateToExternalScreenCallback
import se.valsanix.mss.offers.StartupOffersCallback
import se.valsanix.mss.shoppinglists.ShoppingListsCallback
import se.valsanix.mss.user.UserDataProviderCallback
import se.valsanix.mss.user.UserSettingsCallback

interface MssCallback : UserDataProviderCallback, UserSettingsCallback, ShoppingListsCallback, IcaEventAnalyticsCallback, NavigateToExternalScreenCallback, StartupOffersCallback {
    fun onSplunkError(e: Exception)
    fun performLogoutAndRestartApp()
}
