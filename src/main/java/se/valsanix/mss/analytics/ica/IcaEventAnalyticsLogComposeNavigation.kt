/*
 * Maps a Compose navigation route to an ICA screen view event.
 */
package se.valsanix.mss.analytics.ica

import se.valsanix.mss.ui.navigation.NavRoute

import timber.log.Timber

internal suspend fun IcaEventAnalytics.logComposeNavigationCallback(route: String) {
  // Because this is a prefix match, routes with arguments appended after the store selection event
  // string also fire. Any other route sends nothing.
  if (route.startsWith(NavRoute.StoreSelectionScreen.event)) {
    shouldInvokeCallback(IcaEventName.ScreenView) { eventName ->
      Timber.d("callback.eventScreenView")
      callback.eventScreenView(
        eventName = eventName,
        screenName = "mobil sj\u00e4lvscanning"
      )
    }
  }
}
