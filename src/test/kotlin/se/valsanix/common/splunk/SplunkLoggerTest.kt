/*
 * Robolectric tests of SplunkLogger against a MockWebServer that stands in for the HEC endpoint.
 * The timed auto-flush runs on a TestScope and moves only when autoFlush advances its virtual
 * clock, while flushImmediately sends at once. The failing flag switches the server between
 * success and 503. Together they check the request format, that a failed batch is kept on disk and
 * resent, and that after a failure sends wait out the minimum interval, measured on the
 * Robolectric system clock.
 */
package se.valsanix.common.splunk

import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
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
import org.robolectric.shadows.ShadowSystemClock
import se.valsanix.common.splunk.models.SplunkLogLevel
import timber.log.Timber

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
        // The dispatcher reads failing on each request, so a test can flip it between sends.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (failing) MockResponse().setResponseCode(503)
                else MockResponse().setBody("""{"text":"Success","code":0}""")
        }
        server.start()
    }

    @After
    fun tearDown() {
        // Cancelling the scope first stops the logger's timed flushes before the server goes away.
        scope.cancel()
        server.shutdown()
        Timber.uprootAll()
    }

    /**
     * gzip is off so that request bodies read as plain UTF-8 JSON. The token becomes the
     * Authorization header checked in the first test.
     */
    private fun session(minimumFlushIntervalWhenErrorMs: Long, verboseLogging: Boolean) = SplunkSession.HEC(
        sessionIdentifier = "SplunkTest",
        appEnvironment = SplunkLogger.APP_ENVIRONMENT_DEVELOPMENT,
        url = server.url("/services/collector/event"),
        host = "test-host",
        source = "http:test",
        deviceSerialNumber = { "SERIAL-1" },
        autoFlushIntervalMs = 60_000,
        minimumFlushIntervalWhenErrorMs = minimumFlushIntervalWhenErrorMs,
        crashReportingEnabled = false,
        isDebug = true,
        verboseLogging = verboseLogging,
        gzip = false,
        verifyConnectionBeforeAttemptToUploadLogData = false,
        token = "test-token",
    )

    /**
     * The sticky map shows up in the event's extraData, as the check on sticky in the first test
     * shows.
     */
    private fun newLogger(minimumFlushIntervalWhenErrorMs: Long = 0, verboseLogging: Boolean = false) = SplunkLogger(
        ApplicationProvider.getApplicationContext(), scope, mapOf("sticky" to "s"),
        session(minimumFlushIntervalWhenErrorMs, verboseLogging),
    )

    /** the first automatic flush comes 30 s after boot, the next ones every autoFlushIntervalMs */
    private fun autoFlush(ms: Long) {
        // advanceTimeBy runs tasks due before the new time, and runCurrent then runs those due
        // exactly at it. So autoFlush(30_000) fires the flush scheduled for 30 s.
        scope.testScheduler.advanceTimeBy(ms)
        scope.testScheduler.runCurrent()
    }

    /**
     * Saved batches sit in a folder named after sessionIdentifier, each file starting with
     * SplunkSavedData.
     */
    private fun savedFiles(): List<File> =
        File(ApplicationProvider.getApplicationContext<android.content.Context>().filesDir, "SplunkTest")
            .listFiles { f -> f.name.startsWith("SplunkSavedData") }.orEmpty().toList()

    @Test
    fun loggedEventIsSentToTheHecEndpoint() {
        newLogger().logEvent("scan_started", SplunkLogLevel.Warning, mapOf("items" to 3, "note" to null))
        autoFlush(30_000)

        // takeRequest returns null after the timeout, and the !! turns that into a test failure.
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
        // Comes from the session's deviceSerialNumber lambda.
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
        // The second request is the logger's report of its own failed send, tagged with method
        // sendData.
        assertTrue(server.takeRequest(10, TimeUnit.SECONDS)!!.body.readUtf8().contains("\"method\":\"sendData\""))
        val kept = savedFiles()
        assertEquals(1, kept.size)
        // Exceptions are sent with sourcetype mint:error, while events use mint:event.
        assertTrue(kept.single().readText().contains("mint:error"))

        failing = false
        autoFlush(30_000)
        // The resent batch is exactly the one that failed.
        assertEquals(failed, server.takeRequest(10, TimeUnit.SECONDS)!!.body.readUtf8())
        val deadline = System.currentTimeMillis() + 10_000
        // Deletion may lag behind the request, so the test polls for up to 10 s.
        while (savedFiles().isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(emptyList<File>(), savedFiles())
    }

    @Test
    fun afterAFailedSendNothingIsSentUntilTheMinimumIntervalHasPassed() {
        // the sender's verbose log tells when a send was skipped
        val skipped = CountDownLatch(1)
        // Counts the latch down when the sender logs that it skipped a send, which needs
        // verboseLogging on.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (message.startsWith("sendData - elapsedTimeMsSinceLastError")) skipped.countDown()
            }
        })
        failing = true
        val logger = newLogger(minimumFlushIntervalWhenErrorMs = 60_000, verboseLogging = true)
        logger.logException(emptyMap(), RuntimeException("first"), flushImmediately = true)
        server.takeRequest(10, TimeUnit.SECONDS)!!
        // These are both requests of the first failure: the batch and the error report.
        server.takeRequest(10, TimeUnit.SECONDS)!!

        failing = false
        logger.logException(emptyMap(), RuntimeException("second"), flushImmediately = true)
        // The second exception is not sent while less than 60 s have passed since the failure.
        assertTrue(skipped.await(10, TimeUnit.SECONDS))
        // 61 s is past the 60 s minimum, so the next flush may send.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61))
        logger.logException(emptyMap(), RuntimeException("third"), flushImmediately = true)

        // One batch now carries all three exceptions, because the saved first one and the skipped
        // second one were both kept.
        val body = server.takeRequest(10, TimeUnit.SECONDS)!!.body.readUtf8()
        // There are three requests in all: two from the first failure and this one. The skipped
        // flush sent nothing.
        assertEquals(3, server.requestCount)
        assertTrue(listOf("first", "second", "third").all { body.contains("RuntimeException: $it") })
    }
}
