/*
 * Turns app events and throwables into Splunk records. Each log call reads device, app and
 * connectivity details from a lazily built SplunkCommonData, merges three layers of extra data,
 * serializes the record to JSON and passes it to SplunkLogSaver. Pairs added through addExtraData
 * stay attached to every later record until they are removed. When the session enables crash
 * reporting, construction also installs a process-wide handler that logs uncaught throwables at
 * Crash level with an immediate flush.
 */
package se.valsanix.common.splunk

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.json.JsonElement
import se.valsanix.common.splunk.disk.SplunkLogSaver
import se.valsanix.common.splunk.models.SplunkEvent
import se.valsanix.common.splunk.models.SplunkEventDataTypeEvent
import se.valsanix.common.splunk.models.SplunkEventDataTypeException
import se.valsanix.common.splunk.models.SplunkException
import se.valsanix.common.splunk.models.SplunkLogLevel
import se.valsanix.common.splunk.models.StackTraceBody
import se.valsanix.common.splunk.models.toJsonElement

/**
 * With crashReportingEnabled, each new instance replaces the JVM default uncaught exception
 * handler. A second instance therefore receives the first instance's handler as its previous one.
 */
class SplunkLogger(
    context: Context,
    applicationIoScope: CoroutineScope,
    initialExtraData: Map<String, Any> = emptyMap(),
    session: SplunkSession,
    splunkErrorFlow: MutableSharedFlow<Exception>? = null,
) {
    companion object {
        /**
         * Appended to the session identifier to form the preferences file name, so an identifier
         * "abc" uses the file "abc.SplunkLogger" and each identifier gets its own file.
         */
        private const val PREFERENCES_SUFFIX = ".SplunkLogger"

        const val APP_ENVIRONMENT_DEVELOPMENT = "Development"
        const val APP_ENVIRONMENT_RELEASE = "Release"
    }

    // Lazy initialization
    internal val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(session.sessionIdentifier + PREFERENCES_SUFFIX, Context.MODE_PRIVATE)
    }

    /**
     * Built on the first log call rather than at construction, so creating the logger does no
     * preference or device lookups.
     */
    private val commonDataProvider: SplunkCommonData by lazy {
        SplunkCommonData(context, applicationIoScope, session, preferences)
    }

    /**
     * Created on the first save, so the saver does not exist until something is logged.
     */
    private val logSender: SplunkLogSaver by lazy {
        SplunkLogSaver(context, applicationIoScope, session, splunkErrorFlow)
    }

    /**
     * Sticky pairs sent with every record. It is a concurrent map because the crash handler can
     * read it on whichever thread crashed while other threads add or remove keys.
     */
    private val extraData = ConcurrentHashMap<String, Any>()

    init {
        // Copied in before the crash handler is installed, so every record, crash records
        // included, carries the initial pairs.
        extraData.putAll(initialExtraData)
        if (session.crashReportingEnabled) {
            // Captured before it is replaced, so the new handler is given the one that was active.
            val defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()

            // The callback logs with no per-call data, at Crash level, with flushImmediately set
            // to true.
            Thread.setDefaultUncaughtExceptionHandler(
                SplunkExceptionHandler(
                    defaultExceptionHandler,
                    { exception: Throwable ->
                        logException(emptyMap(), exception, true, logLevel = SplunkLogLevel.Crash)
                    },
                ),
            )
        }
    }

    fun addExtraData(
        key: String,
        value: Any,
    ) {
        // Replaces any earlier value for the same key.
        extraData[key] = value
    }

    fun removeExtraData(key: String) {
        extraData.remove(key)
    }

    fun logEvent(
        eventName: String,
        logLevel: SplunkLogLevel,
        extraData: Map<String, Any?>,
    ) {
        // Read once, so connection and state in the record come from the same snapshot.
        val networkConnectivityInfo = commonDataProvider.connectivityInfo()

        val body =
            SplunkEvent(
                time = commonDataProvider.time(),
                host = commonDataProvider.host(),
                source = commonDataProvider.source(),
                sourcetype = "mint:event",
                event =
                    SplunkEventDataTypeEvent(
                        appEnvironment = commonDataProvider.appEnvironment(),
                        appVersionCode = commonDataProvider.appVersionCode(),
                        appVersionName = commonDataProvider.appVersionName(),
                        batteryLevel = commonDataProvider.batteryLevel(),
                        connection = networkConnectivityInfo.connection,
                        currentView = commonDataProvider.currentView(),
                        device = commonDataProvider.device(),
                        eventCount = commonDataProvider.getAndIncreaseEventCount(),
                        extraData = constructExtraData(extraData),
                        level = logLevel.level,
                        locale = commonDataProvider.locale(),
                        msFromStart = commonDataProvider.msFromStart(),
                        osVersion = commonDataProvider.osVersion(),
                        packageName = commonDataProvider.packageName(),
                        platform = commonDataProvider.platform(),
                        state = networkConnectivityInfo.state,
                        uniqueAppInstallationId = commonDataProvider.uniqueAppInstallationId(),
                        event_name = eventName,
                    ),
            )

        // Events never ask for an immediate flush; only logException passes that flag.
        logSender.save(json = body.toJson())
    }

    fun logException(
        extraData: Map<String, Any?>,
        exception: Throwable,
        flushImmediately: Boolean = false,
        logLevel: SplunkLogLevel = SplunkLogLevel.Error,
    ) {
        val networkConnectivityInfo = commonDataProvider.connectivityInfo()

        val stacktraceBody = StackTraceBody.from(exception)
        // The first line of the stack trace text becomes the message. For
        // "java.lang.IllegalStateException: boom\n\tat a.B.c(B.kt:1)", the "\n\t" split gives two
        // pieces, so the first piece is the message. Text without "\n\t" falls back to splitting
        // on plain newlines.
        val exceptionSplitName =
            stacktraceBody.zero.split("\n\t").takeIf { it.size > 1 }
                ?: stacktraceBody.zero.split("\n")
        val exceptionName = exceptionSplitName.firstOrNull() ?: "NA"

        val body =
            SplunkException(
                time = commonDataProvider.time(),
                host = commonDataProvider.host(),
                source = commonDataProvider.source(),
                sourcetype = "mint:error",
                event =
                    SplunkEventDataTypeException(
                        appEnvironment = commonDataProvider.appEnvironment(),
                        appVersionCode = commonDataProvider.appVersionCode(),
                        appVersionName = commonDataProvider.appVersionName(),
                        batteryLevel = commonDataProvider.batteryLevel(),
                        connection = networkConnectivityInfo.connection,
                        currentView = commonDataProvider.currentView(),
                        device = commonDataProvider.device(),
                        eventCount = commonDataProvider.getAndIncreaseEventCount(),
                        extraData = constructExtraData(extraData),
                        level = logLevel.level,
                        locale = commonDataProvider.locale(),
                        msFromStart = commonDataProvider.msFromStart(),
                        osVersion = commonDataProvider.osVersion(),
                        packageName = commonDataProvider.packageName(),
                        platform = commonDataProvider.platform(),
                        state = networkConnectivityInfo.state,
                        uniqueAppInstallationId = commonDataProvider.uniqueAppInstallationId(),
                        message = exceptionName,
                        stacktrace = stacktraceBody,
                    ),
            )

        logSender.save(json = body.toJson(), flushImmediately)
    }

    /**
     * Later maps win on duplicate keys. For example, sticky {"a":1} with per-call {"a":2} sends
     * "a":2, and a caller's own "hwSerialNumber" is always replaced by the device value.
     */
    private fun constructExtraData(additionalExtraData: Map<String, Any?>): Map<String, JsonElement> =
        extraData.toJsonElement() + additionalExtraData.toJsonElement() +
            mapOf("hwSerialNumber" to commonDataProvider.hwSerialNumber()).toJsonElement()
}
