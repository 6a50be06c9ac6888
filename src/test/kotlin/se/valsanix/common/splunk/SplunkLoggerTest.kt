package se.valsanix.common.splunk

import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.test.TestScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.valsanix.common.splunk.models.SplunkLogLevel

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SplunkLoggerTest {
    private val server = MockWebServer()
    private val scope = TestScope()

    /** 2xx with the HEC success body while false, 503 while true */
    @Volatile
    private var failing = false

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (failing) MockResponse().setResponseCode(503)
                else MockResponse().setBody("""{"text":"Success","code":0}""")
        }
        server.start()
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.shutdown()
    }

    private fun session(token: String = "test-token") = SplunkSession.HEC(
        sessionIdentifier = "SplunkTest",
        appEnvironment = SplunkLogger.APP_ENVIRONMENT_DEVELOPMENT,
        url = server.url("/services/collector/event"),
        host = "test-host",
        source = "http:test",
        deviceSerialNumber = { "SERIAL-1" },
        autoFlushIntervalMs = 60_000,
        minimumFlushIntervalWhenErrorMs = 0,
        crashReportingEnabled = false,
        isDebug = true,
        verboseLogging = false,
        gzip = false,
        verifyConnectionBeforeAttemptToUploadLogData = false,
        token = token,
    )

    private fun newLogger() =
        SplunkLogger(ApplicationProvider.getApplicationContext(), scope, mapOf("sticky" to "s"), session())

    /** the first automatic flush comes 30 s after boot, the next ones every autoFlushIntervalMs */
    private fun autoFlush(ms: Long) {
        scope.testScheduler.advanceTimeBy(ms)
        scope.testScheduler.runCurrent()
    }

    private fun savedFiles(): List<File> =
        File(ApplicationProvider.getApplicationContext<android.content.Context>().filesDir, "SplunkTest")
            .listFiles { f -> f.name.startsWith("SplunkSavedData") }.orEmpty().toList()

    @Test
    fun loggedEventIsSentToTheHecEndpoint() {
        newLogger().logEvent("scan_started", SplunkLogLevel.Warning, mapOf("items" to 3, "note" to null))
        autoFlush(30_000)

        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        assertEquals("/services/collector/event", request.path)
        assertEquals("Splunk test-token", request.getHeader("Authorization"))
        val body = Json.parseToJsonElement(request.body.readUtf8()).jsonObject
        assertEquals("mint:event", body["sourcetype"]!!.jsonPrimitive.content)
        assertEquals("test-host", body["host"]!!.jsonPrimitive.content)
        val event = body["event"]!!.jsonObject
        assertEquals("scan_started", event["event_name"]!!.jsonPrimitive.content)
        assertEquals(SplunkLogLevel.Warning.level, event["level"]!!.jsonPrimitive.int)
        val extra = event["extraData"]!!.jsonObject
        assertEquals(3, extra["items"]!!.jsonPrimitive.int)
        assertEquals("s", extra["sticky"]!!.jsonPrimitive.content)
        assertEquals("SERIAL-1", extra["hwSerialNumber"]!!.jsonPrimitive.content)
    }

    @Test
    fun eventIsKeptOnDiskWhileTheServerFailsAndSentOnceItAnswers2xx() {
        failing = true
        val logger = newLogger()
        logger.logException(emptyMap(), IllegalStateException("boom"), flushImmediately = true)

        // the batch, then the sender's own report of the bad response
        val failed = server.takeRequest(10, TimeUnit.SECONDS)!!.body.readUtf8()
        assertTrue(failed.contains("java.lang.IllegalStateException: boom"))
        assertTrue(server.takeRequest(10, TimeUnit.SECONDS)!!.body.readUtf8().contains("\"method\":\"sendData\""))
        val kept = savedFiles()
        assertEquals(1, kept.size)
        assertTrue(kept.single().readText().contains("mint:error"))

        failing = false
        autoFlush(30_000)
        assertEquals(failed, server.takeRequest(10, TimeUnit.SECONDS)!!.body.readUtf8())
        val deadline = System.currentTimeMillis() + 10_000
        while (savedFiles().isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(emptyList<File>(), savedFiles())
    }
}
