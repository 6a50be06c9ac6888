/*
 * Gathers diagnostic values from Android build properties, the Acoustic MCE SDK, Infobip
 * MobileMessaging and stored user preferences, and turns them into a flat list of settings rows
 * for display. The single method reads all values first, replacing null SDK results with readable
 * fallback text, then appends rows in a fixed section order. Each section closes with a DIVIDER
 * row that carries only an icon and empty texts. No state is kept between calls.
 */
package se.valsanix.handla.accounts.account_v2.settings.debug

import android.content.Context
import android.os.Build
import co.acoustic.mobile.push.sdk.api.MceSdk
import org.infobip.mobile.messaging.MobileMessaging
import se.valsanix.handla.R
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.accounts.account_v2.settings.technicalinfo.getDeviceIpAddress
import se.valsanix.handla.settings.SettingsRowData
import se.valsanix.handla.settings.SettingsRowType

object DebugData {
    /**
     * SharedPreferences file whose stored push-preference state is handed to AccountRepository to
     * work out the registered flag.
     */
    private const val USER_CONFIG_NAME = "userPreferences.prefs"

    fun getDebugInfoItems(context: Context): List<SettingsRowData> {
        val debugInfoItems = mutableListOf<SettingsRowData>()

        val registrationDetails = MceSdk.getRegistrationClient().getRegistrationDetails(context)
        val acousticUserId = registrationDetails.getUserId() ?: "Unable to get userId"
        // Unlike the other SDK values, a missing Infobip id falls back to an empty string, so its
        // row shows a blank subtitle.
        val pushRegistrationId = MobileMessaging.getInstance(context).installation.pushRegistrationId ?: ""
        val pushToken = registrationDetails.getPushToken() ?: "No available token"
        // When no key is available, the fallback text itself becomes appKey, and it is both
        // displayed and passed to the out-of-date check below.
        val appKey = MceSdk.getRegistrationClient()?.getAppKey(context) ?: "No app key"

        val userPreferences = context.getSharedPreferences(USER_CONFIG_NAME, Context.MODE_PRIVATE)
        val details: String = "Push Registered: " + registrationDetails.isPushRegistered.toString()
        val channelId: String = registrationDetails.getChannelId() ?: "Not Registered"
        // Registered is reported as true only when AccountRepository finds the backend push
        // preferences not out of date for these preferences, this key and these registration
        // details.
        val isRegistered: Boolean = !AccountRepository.isBackendPushPreferencesOutOfDate(userPreferences, appKey, registrationDetails)

        // App info
        debugInfoItems.add(SettingsRowData(type = SettingsRowType.INFO, title ="App Version",  subtitle = "4.74.0") { })
        // Every row, INFO or DIVIDER, gets an empty trailing lambda, so no row has a tap action;
        // dividers carry only an icon, with empty title and subtitle.
        debugInfoItems.add(SettingsRowData(icon = R.drawable.animal_bird, type =SettingsRowType.DIVIDER, title = "", subtitle = "") { })

        // Device info
        debugInfoItems.add(SettingsRowData(type =  SettingsRowType.INFO, title ="OS-Version",  subtitle = Build.VERSION.RELEASE.toString()) { })
        debugInfoItems.add(SettingsRowData(type =  SettingsRowType.INFO, title ="Phone",  subtitle = Build.MANUFACTURER + ": " + Build.MODEL) { })
        debugInfoItems.add(SettingsRowData(type =  SettingsRowType.INFO, title ="IP-Address",  subtitle = getDeviceIpAddress().toString()) { })
        debugInfoItems.add(SettingsRowData(icon = R.drawable.animal_rabbit, type =SettingsRowType.DIVIDER, title = "", subtitle = "") { })

        // Build info
        debugInfoItems.add(SettingsRowData(title ="Branch",  type =SettingsRowType.INFO, subtitle = "") { })
        debugInfoItems.add(SettingsRowData(title ="Commit",  type =SettingsRowType.INFO, subtitle = "") { })
        debugInfoItems.add(SettingsRowData(icon = R.drawable.animal_raven, type =SettingsRowType.DIVIDER, title = "", subtitle = "") { })

        // Infobip Info
        debugInfoItems.add(SettingsRowData(type =  SettingsRowType.INFO, title ="Infobip pushRegistrationId", subtitle = pushRegistrationId) { })
        debugInfoItems.add(SettingsRowData(icon = R.drawable.animal_raven, type =SettingsRowType.DIVIDER, title = "", subtitle = "") { })

        // Acoustic info
        debugInfoItems.add(SettingsRowData(type =  SettingsRowType.INFO, title ="Acoustic SDK Version", subtitle = MceSdk.getSdkVerNumber()) { })
        debugInfoItems.add(SettingsRowData(type =  SettingsRowType.INFO, title ="Acoustic Channel ID", subtitle = channelId) { })
        debugInfoItems.add(SettingsRowData(type =  SettingsRowType.INFO, title ="Acoustic User ID", subtitle = acousticUserId) { })
        debugInfoItems.add(SettingsRowData(type =  SettingsRowType.INFO, title ="Acoustic App Key", subtitle = appKey) { })
        debugInfoItems.add(SettingsRowData(type =  SettingsRowType.INFO, title ="Acoustic push token: ", subtitle = pushToken) { })
        debugInfoItems.add(SettingsRowData(type =  SettingsRowType.INFO, title ="Acoustic Registered?", subtitle = isRegistered.toString()) { })
        debugInfoItems.add(SettingsRowData(type =  SettingsRowType.INFO, title ="Acoustic Details", subtitle = details) { })
        debugInfoItems.add(SettingsRowData(icon = R.drawable.heart_outline, type =SettingsRowType.DIVIDER, title = "", subtitle = "") { })

        // Returns 19 rows in insertion order, 5 of them dividers; the mutable list is exposed only
        // through the read-only List type.
        return debugInfoItems
    }
}
