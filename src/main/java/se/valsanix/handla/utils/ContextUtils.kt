package se.valsanix.handla.utils

import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.provider.Settings
import se.valsanix.handla.analytics.setUserProperty

/**
 * Checks if the accelerometer auto-rotate setting is enabled on the device. This reflects the
 * system's "Auto-rotate screen" toggle, not the current orientation of the device.
 *
 * @param context specifies context which we use to access settings.
 * @return true if auto-rotate is enabled, otherwise false.
 */
fun isAutoRotateOn(context: Context?): Boolean {
  // A missing setting defaults to 0, which reads as auto-rotate off.
  return (Settings.System.getInt(
    context?.contentResolver,
    Settings.System.ACCELEROMETER_ROTATION,
    0,
  ) == 1)
}

/**
 * Using the context to access the content resolver, we register a ContentObserver to be notified
 * of changes to the auto-rotate setting.
 *
 * @param contentObserver specifies a callback object that will be triggered once the setting
 *   change took place.
 */
fun Context.registerAutoRotateObserver(contentObserver: ContentObserver) {
  // Passing true also reports changes to descendant URIs. The observer stays registered until it
  // is unregistered on the same resolver.
  contentResolver?.registerContentObserver(
    Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
    true,
    contentObserver,
  )
}

fun Context.hasLocationPermission(): Boolean {
  val accessCoarseLocationPermission =
    checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
  val accessFineLocationPermission =
    checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)

  // Either coarse or fine location is enough to count as granted.
  val userHasLocationServices =
    accessCoarseLocationPermission == PackageManager.PERMISSION_GRANTED ||
      accessFineLocationPermission == PackageManager.PERMISSION_GRANTED

  // Records "1" or "0" as an analytics user property on every call.
  setUserProperty("LocationServices" to if (userHasLocationServices) "1" else "0")

  return userHasLocationServices
}
