/*
 * Gathers the device, app and session values attached to each Splunk event and serves them through
 * SplunkCommonDataProvider. Constructing it starts the connectivity and battery trackers, whose
 * latest values are read on demand. Device, locale, package and version data are computed once
 * here. Session-backed values such as host are looked up on every call. The event counter and
 * installation id live in the shared preferences, so they survive restarts.
 */
package se.valsanix.common.splunk

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.edit

import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.CoroutineScope

import se.valsanix.common.utils.Clock

internal class SplunkCommonData(
    context: Context,
    applicationIoScope: CoroutineScope,
    private val session: SplunkSession,
    private val preferences: SharedPreferences,
) : SplunkCommonDataProvider {

    private val connectivityUtil = SplunkConnectivityUtil(context, applicationIoScope)

    private val batteryUtil = SplunkBatteryUtil(context, applicationIoScope)

    private val viewUtil = SplunkViewUtil(context)

    private val device = "${Build.MANUFACTURER} ${Build.MODEL}"

    /**
     * An empty country code, as with a language-only default locale, is reported as NA.
     */
    private val locale =
        Locale.getDefault().country.takeIf { it.isNotEmpty() } ?: "NA"

    private val packageName = context.packageName

    private val appVersionCode: String
    private val appVersionName: String

    /**
     * If the package lookup fails, both version fields fall back to NA instead of failing
     * construction.
     */
    init {
        val packageInfo = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        appVersionCode = packageInfo?.versionCode?.toString() ?: "NA"
        appVersionName = packageInfo?.versionName ?: "NA"
    }

    // Created once per installation and persisted in the preferences
    private val uniqueAppInstallationId: String = preferences.getString(UNIQUE_APP_INSTALLATION_ID_KEY, null)
        ?: UUID.randomUUID().toString().also { uuid ->
            preferences.edit {
                putString(UNIQUE_APP_INSTALLATION_ID_KEY, uuid)
            }
        }

    override fun time(): Long = Clock.currentTimeMs()

    override fun host(): String = session.dynamicDataProvider.host()

    override fun source(): String = session.source

    override fun appEnvironment(): String = session.appEnvironment

    override fun appVersionCode(): String = appVersionCode

    override fun appVersionName(): String = appVersionName

    override fun batteryLevel(): Int = batteryUtil.batteryLevel

    override fun currentView(): String = viewUtil.currentActivity

    override fun device(): String = device

    override fun hwSerialNumber(): String = session.deviceSerialNumber?.get() ?: "NA"

    override fun locale(): String = locale

    override fun msFromStart(): Long = Clock.appUptimeMs()

    override fun osVersion(): String = Build.VERSION.RELEASE

    override fun packageName(): String = packageName

    override fun platform(): String = "Android"

    override fun connectivityInfo(): SplunkConnectivityInfo = connectivityUtil.info

    /**
     * The read, increment and write happen under the instance lock, so concurrent callers get
     * distinct numbers; the first call on a fresh install returns 1. apply() updates the in-memory
     * preferences at once and writes to disk later, so the next read already sees the new count.
     */
    override fun getAndIncreaseEventCount(): Long = synchronized(this) {
        val count = preferences.getLong(EVENT_COUNT_KEY, 0L) + 1L
        preferences.edit().putLong(EVENT_COUNT_KEY, count).apply()
        return@synchronized count
    }

    override fun uniqueAppInstallationId(): String = uniqueAppInstallationId

    companion object {
        private const val UNIQUE_APP_INSTALLATION_ID_KEY = "Unique.App.Installation.Id.Key"
        private const val EVENT_COUNT_KEY = "Event.Count.Key"
    }
}
