/*
 * Drives the push messaging service, built by Robolectric against the local servers app, through
 * three paths: a new FCM token, an incoming data message and a stored pending push destination.
 * The token test reads each SDK's registration id and waits until the gateway's pushDevices list
 * ties both ids to their system names. The tap test finds the posted notification by its title and
 * fires its content intent. It then follows the launcher activity to the intent that activity
 * starts and waits for MainActivity to show StoreFragment with store id 2.
 */
package se.valsanix.handla.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import co.acoustic.mobile.push.sdk.api.MceSdk
import com.google.firebase.messaging.RemoteMessage
import org.infobip.mobile.messaging.MobileMessaging
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.SignedInSession
import se.valsanix.handla.launcher.LauncherActivity
import se.valsanix.handla.recipes.gatewayList
import se.valsanix.handla.shoppinglists.waitFor
import se.valsanix.handla.stores.StoreFragment
import se.valsanix.handla.user.UserPersistedPreferences

/**
 * A push token from FCM registers the device with both push SDKs, whose registrations the app's receivers send to
 * the gateway; a push of the SDK is posted as a notification whose tap opens the app on the push's screen.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class)
class PushJobTest {
    private val app = ApplicationProvider.getApplicationContext<LocalServersApp>()
    /**
     * A getter, so each use builds and creates a fresh service instance.
     */
    private val service get() = Robolectric.buildService(IcaPushMessagingService::class.java).create().get()

    @Test
    fun aNewTokenRegistersTheDeviceOnTheGateway() {
        SignedInSession.start()
        service.onNewToken("fcm-token-7")

        val infobipId = MobileMessaging.getInstance(app).installation.pushRegistrationId
        val sdkUserId = MceSdk.getRegistrationClient().getRegistrationDetails(app).userId
        // Registration reaches the gateway asynchronously, so the check is polled rather than
        // asserted once.
        waitFor {
            val devices = gatewayList("pushDevices").associate { it["muId"] to it["systemName"] }
            devices[infobipId] == "Infobip" && devices[sdkUserId] == "Acoustic"
        }
    }

    @Test
    fun aTappedDiscountPushOpensItsStore() {
        SignedInSession.start()
        val action = JSONObject().put("type", "openUrl").put("name", "Till erbjudandena")
            .put("value", "https://www.grocer.example/erbjudanden/butiken-hamnen-1001002/").put("pushEvent", "discount")
        val alert = JSONObject().put("subject", "Nya erbjudanden").put("message", "Veckans erbjudanden i Hamnen")
            .put("notification-action", action)
        // The message carries only a data payload, with the alert's JSON passed as a string under
        // the "alert" key.
        service.onMessageReceived(RemoteMessage.Builder("handla@fcm.googleapis.com").setData(mapOf("alert" to alert.toString())).build())

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString(Notification.EXTRA_TITLE) == "Nya erbjudanden" }
        // Clears earlier started activities, so the next one read is the activity the
        // notification's intent opens.
        shadowOf(app).clearNextStartedActivities()
        notification.contentIntent.send()
        // Runs the main looper so the activity start from the sent PendingIntent is recorded.
        shadowOf(Looper.getMainLooper()).idle()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val main: Intent = shadowOf(launcher).nextStartedActivity
        ActivityScenario.launch<MainActivity>(main).use { scenario ->
            waitFor {
                var storeId: Int? = null
                scenario.onActivity { activity ->
                    storeId = (activity.supportFragmentManager.findFragmentById(R.id.content_view) as? StoreFragment)
                        ?.requireArguments()?.getInt(StoreFragment.ARG_STORE_ID)
                }
                // The store page must carry id 2 for the store named in the push's URL.
                storeId == 2
            }
        }
    }

    /** A push kept across a forced logout is handed to the start page once, not again on a later start. */
    @Test
    fun aKeptPushDestinationIsHandedOutOnce() {
        val prefs = UserPersistedPreferences(app.getSharedPreferences(UserPersistedPreferences.NAME, Context.MODE_PRIVATE))
        prefs.savePendingPushDestination("discount", "https://www.grocer.example/erbjudanden/")

        assertEquals("discount" to "https://www.grocer.example/erbjudanden/", prefs.consumePendingPushDestination())
        // Consuming clears the saved destination, so a second read returns null.
        assertNull(prefs.consumePendingPushDestination())
    }
}
