/*
 * Starts the library as a process-wide singleton in three ordered stages: preInit returns default
 * Remote Config values, init builds logging and the Dagger graph, and initLoggedIn starts the
 * user-bound managers. Each stage is synchronized and acts only on its first call. init throws
 * unless preInit ran first, and initLoggedIn and mssLibraryVersion throw unless init ran. A shared
 * IO scope serves file logging, the DI module and the deferred startup work. The internal Splunk
 * gate combines the host's readiness with the session state.
 */
package se.valsanix.mss.init

import android.app.Application

import com.jakewharton.threetenabp.AndroidThreeTen

import java.io.File

import androidx.lifecycle.ProcessLifecycleOwner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import se.valsanix.common.log.FileLogTree
import se.valsanix.common.utils.ElapsedTime
import se.valsanix.mss.MssEnvironment
import se.valsanix.mss.analytics.AnalyticsHolder
import se.valsanix.mss.analytics.EventAnalyticsHolder
import se.valsanix.mss.analytics.logMssStart
import se.valsanix.mss.analytics.splunk.SplunkProxyReadyToReceive
import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.dagger.AppModule
import se.valsanix.mss.dagger.DaggerAppComponent
import se.valsanix.mss.debug.DebugUserProperties
import se.valsanix.mss.models.HostApplicationData
import se.valsanix.mss.network.MssAuthentication
import se.valsanix.mss.ui.MSSViewModelFactory
import se.valsanix.mss.ui.mssViewModelFactory

import timber.log.Timber

object MssInit {

    // region properties

    internal lateinit var appComponent: AppComponent
    private var hostApplicationData: HostApplicationData? = null
    /**
     * Once-only guards for the three stages; nothing resets them, so a repeated call returns early
     * whatever arguments it gets.
     */
    private var isPreInitialized = false
    private var isInitialized = false
    private var isInitializedLoggedIn = false

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope, so later work
     * launched on it still runs.
     */
    private val applicationIoScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The DI graph receives this wrapper rather than the host's object, so Splunk also waits for
     * an active session.
     */
    private val internalSplunkProxyReadyToReceive = InternalSplunkProxyReadyToReceive()

    // endregion

    // region public functions

    /**
     * Pre initializes MSS and returns the default Firebase Remote Config values.
     */
    @Synchronized
    fun preInit(appVersionCode: Long): MssPreInitData {
        // Both version keys default to the caller's own version code; for example, 42 gives a
        // minimum of 42 and a target of 42.
        val firebaseRemoteConfig = mapOf<String, Any>(
            FBRC_KEY_MSS_APP_MINIMUM_VERSION to appVersionCode,
            FBRC_KEY_MSS_APP_TARGET_VERSION to appVersionCode,
            FBRC_KEY_MSS_BASE_URL_COMMON_API_PROD to MssEnvironment.Prod.commonApiBaseUrl,
            FBRC_KEY_MSS_BASE_URL_COMMON_API_VER to MssEnvironment.Ver.commonApiBaseUrl,
            FBRC_KEY_MSS_BASE_URL_MSS_API_PROD to MssEnvironment.Prod.mssApiBaseUrl,
            FBRC_KEY_MSS_BASE_URL_MSS_API_VER to MssEnvironment.Ver.mssApiBaseUrl,
            FBRC_KEY_MSS_URL_MSS_SPLUNK_HEC_PROD to MssEnvironment.Prod.splunkHecUrl,
            FBRC_KEY_MSS_URL_MSS_SPLUNK_HEC_VER to MssEnvironment.Ver.splunkHecUrl
        )
        val mssPreInitData = MssPreInitData(firebaseRemoteConfig)
        isPreInitialized = true
        return mssPreInitData
    }

    /**
     * Sets up and initializes DI
     */
    @Synchronized
    fun init(
        application: Application,
        hostApplicationData: HostApplicationData,
        environment: MssEnvironment,
        mssAuthentication: MssAuthentication,
        splunkProxyReadyToReceive: SplunkProxyReadyToReceive,
        mssCallback: MssCallback,
        fileLogEnabled: Boolean,
        isDebug: Boolean
    ) {
        val timeElapsed = ElapsedTime()
        // Throws MssPreInitNotInvokedException when preInit has not been called first.
        checkPreInitInvoked()

        if (isInitialized) {
            return
        }
        // Set before any setup, and @Synchronized makes the check and set atomic, so concurrent
        // callers cannot both build the graph.
        isInitialized = true

        // Must be set before the file-log choice below, and initLoggedIn reads it later.
        MSS_DEBUG = isDebug
        MssInit.hostApplicationData = hostApplicationData
        internalSplunkProxyReadyToReceive.externalSplunkProxyReadyToReceive = splunkProxyReadyToReceive

        Timber.d("init MSS")

        AndroidThreeTen.init(application)

        // In debug, logs go to app-specific external storage if it is available and otherwise
        // nowhere; outside debug, they go to internal files only when fileLogEnabled is set. The
        // chosen directory, or null, is passed to AppModule.
        val fileLogDirectory: File?
        if (MSS_DEBUG) {
            val appDebugExternalStorageDirectory = application.getExternalFilesDir(null)
            if (appDebugExternalStorageDirectory != null) {
                val fileLogTree = FileLogTree(
                    application,
                    applicationIoScope,
                    appDebugExternalStorageDirectory.absolutePath
                )
                Timber.plant(fileLogTree)
                fileLogDirectory = fileLogTree.fileLogDirectory()
            } else {
                fileLogDirectory = null
            }
        } else if (fileLogEnabled) {
            val fileLogTree = FileLogTree(
                application,
                applicationIoScope,
                application.filesDir.absolutePath
            )
            Timber.plant(fileLogTree)
            fileLogDirectory = fileLogTree.fileLogDirectory()
        } else {
            fileLogDirectory = null
        }

        // Must be assigned before the analytics holder, the view model factory and the launched
        // coroutine read it.
        appComponent = DaggerAppComponent.builder()
            .appModule(
                AppModule(
                    application,
                    applicationIoScope,
                    hostApplicationData,
                    environment,
                    mssAuthentication,
                    internalSplunkProxyReadyToReceive,
                    mssCallback,
                    fileLogDirectory
                )
            ).build()

        AnalyticsHolder.targets = appComponent.analytics()

        mssViewModelFactory = MSSViewModelFactory(application, appComponent)

        // Captured here, so the start log reports only the synchronous setup time and not the
        // background work below.
        val timeElapsedInit = timeElapsed.get()
        applicationIoScope.launch {
            // Lifecycle observers must be added on the main thread, so this switch finishes before
            // the remaining lookups continue on IO.
            withContext(Dispatchers.Main) {
                ProcessLifecycleOwner.get().lifecycle.addObserver(appComponent.appForegroundLifecycleObserver())
            }
            // Return values are discarded; these calls only make the graph provide these objects
            // off the main thread.
            appComponent.feedbackManager()
            appComponent.assistanceManager()
            EventAnalyticsHolder.targets = appComponent.eventAnalytics()
            logMssStart(appComponent.apiSource().identifier, timeElapsedInit)
        }
    }

    /**
     * Call this method when the user is logged in.
     */
    @Synchronized
    fun initLoggedIn(customerId: String? = null, givenName: String? = null, familyName: String? = null) {
        // Throws MssNotInitializedExceptions before init has run.
        checkInitialized("initLoggedIn")

        if (isInitializedLoggedIn) {
            return
        }
        isInitializedLoggedIn = true

        // The names are stored only in debug; otherwise they are ignored.
        if (MSS_DEBUG) {
            DebugUserProperties.customerId = customerId
            DebugUserProperties.givenName = givenName
            DebugUserProperties.familyName = familyName
        }

        Timber.d("initLoggedIn MSS")

        // As in init, several getters are called only so that the graph provides these objects,
        // while initIfNecessary and the two fetch calls start work straight away.
        appComponent.paymentLockAndUnlockMonitor()

        appComponent.tripAnalytics()
        appComponent.tripManager().initIfNecessary()
        appComponent.configurationFetcher().fetch()
        appComponent.messageFetcher().fetch()
        appComponent.activeTripNotificationManager()

        appComponent.zeroFrictionWarmup()
    }

    /**
     * Returns the MSS library version.
     */
    @Synchronized
    fun mssLibraryVersion(): String {
        // The version is a fixed string, but it is still only available after init.
        checkInitialized("mssLibraryVersion")
        return "1.8.1.0"
    }

    /**
     *  Marks the MSS session as active, so that data may be sent to Splunk
     *  before a trip has progressed past the ready state.
     */
    fun nudgeActiveMssSession() {
        // Sets the same flag that onTripState sets; it works even before init, because the wrapper
        // exists from object creation.
        internalSplunkProxyReadyToReceive.isActiveMssSession = true
    }

    // endregion

    // region private functions

    private fun checkPreInitInvoked() {
        if (!isPreInitialized) {
            throw MssPreInitNotInvokedException("PreMssInit must be invoked before initializing MSS")
        }
    }

    private fun checkInitialized(msg: String) {
        if (!isInitialized) {
            throw MssNotInitializedExceptions("Called $msg without MSS being initialized")
        }
    }

    // endregion
}
