/*
 * Robolectric tests of a FileLogTree planted into Timber. A log call must end up as one line in a
 * dated file under DebugLogs. When no free space is reported, the older files there are removed
 * first. Writing happens on the scope's IO threads, so each test polls the folder until its line
 * appears.
 */
package se.valsanix.common.log

import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.threeten.bp.LocalDate
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class FileLogTreeTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * A real IO dispatcher, not a test one, which is why awaitLine polls against a wall-clock
     * deadline.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun tearDown() {
        // Removes the planted tree so that later tests do not log into a deleted folder, then
        // cancels the logger's work.
        Timber.uprootAll()
        scope.cancel()
    }

    private fun plant(dir: File): FileLogTree {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // a device has an id (Robolectric's is null): the log file is named after it
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        return FileLogTree(context, scope, dir.absolutePath).also { Timber.plant(it) }
    }

    /** the lines of the log files, once one ends with [text] (written on the logger's own thread) */
    private fun awaitLine(dir: File, text: String): List<String> {
        // Waits up to 10 s, checking every 20 ms. On timeout it returns what it last read, so the
        // caller's asserts fail showing the actual lines.
        val deadline = System.currentTimeMillis() + 10_000
        var lines = emptyList<String>()
        while (System.currentTimeMillis() < deadline) {
            // Reads every file in the folder, so a stray second file would show up in the line
            // count.
            lines = dir.listFiles().orEmpty().flatMap { it.readLines() }
            if (lines.any { it.endsWith(text) }) break
            Thread.sleep(20)
        }
        return lines
    }

    @Test
    fun loggedLineIsWrittenToTodaysFileInTheGivenDirectory() {
        val dir = folder.newFolder("logs")
        // enough free space, so no old logs are cleared before writing
        ShadowStatFs.registerStats(File(dir, "DebugLogs"), 1_000_000, 1_000_000, 1_000_000)
        val tree = plant(dir)

        Timber.i("scanner ready")

        val logDir = File(dir, "DebugLogs")
        assertEquals(logDir, tree.fileLogDirectory())
        val lines = awaitLine(logDir, "scanner ready")
        // The file name is today's date, an underscore and the device id set in plant.
        assertEquals(listOf("${LocalDate.now()}_device-1.log"), logDir.list()!!.toList())
        assertEquals(1, lines.size)
        // The line holds the logging thread's name followed by a colon. The line itself is the
        // assertion message, so a failure prints it.
        assertTrue(lines.single(), lines.single().contains("${Thread.currentThread().name}: "))
        assertTrue(lines.single(), lines.single().endsWith("scanner ready"))
    }

    @Test
    fun lowFreeSpaceClearsOlderLogsBeforeWriting() {
        val dir = folder.newFolder("logs")
        val logDir = File(dir, "DebugLogs").apply { mkdirs() }
        val old = File(logDir, "earlier.log").apply { writeText("old line\n") }
        // no free space registered: the logger first removes files to make room
        plant(dir)

        Timber.w("after cleanup")

        val lines = awaitLine(logDir, "after cleanup")
        // The earlier file was deleted, and only the new line remains.
        assertEquals(false, old.exists())
        assertEquals(1, lines.size)
    }
}
