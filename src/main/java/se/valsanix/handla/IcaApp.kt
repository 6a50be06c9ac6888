package se.valsanix.handla

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import co.acoustic.mobile.push.sdk.api.notification.MceNotificationActionRegistry
import com.google.firebase.FirebaseApp
import com.jakewharton.threetenabp.AndroidThreeTen
import dagger.hilt.android.HiltAndroidApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.accounts.restartToLauncher
import se.valsanix.handla.analytics.Tracker
import se.valsanix.handla.analytics.TrackerHolder
import se.valsanix.handla.mss.MssManager
import se.valsanix.handla.network.shoppinglistlogging.NewRelicEventTrackerHolder
import se.valsanix.handla.network.shoppinglistlogging.NewRelicLogTracker
import se.valsanix.handla.utils.push.OpenUrlPushNotificationAction
import se.valsanix.handla.utils.push.PushNotificationAction
import timber.log.Timber

/**
 * The app's Application: the root of the Hilt component. At start it sets up logging, the time-zone data, the
 * self-scan module (through MssManager), the trackers that code outside injection reads, the push SDK's "openUrl"
 * notification action, and WorkManager with Hilt's worker factory.
 */
@HiltAndroidApp
open class IcaApp : Hilt_IcaApp(), Configuration.Provider {

    companion object {
        /** Set by MainActivity once the periodic and initial syncs are enqueued in this process. */
        var hasInitializedSyncs: Boolean = false
    }

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var mssManager: MssManager

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var tracker: Tracker

    @Inject
    lateinit var newRelicLogTracker: NewRelicLogTracker

    /** Work that belongs to the process, not to a screen (syncs, storage). */
    val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        AndroidThreeTen.init(this)
        TrackerHolder.set(tracker)
        NewRelicEventTrackerHolder.set(newRelicLogTracker)
        mssManager.init()
        MceNotificationActionRegistry.registerNotificationAction(this, PushNotificationAction.ACTION, OpenUrlPushNotificationAction())
    }

    /** Signs the user out (unregistering the device from push when asked) and starts the app over. */
    fun logout(unregisterDevice: Boolean) {
        accountRepository.logout(unregisterDevice)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorComplete()
            .subscribe { restartToLauncher() }
    }
}
