/*
 * Buffers JSON log entries in files under a per-session directory and uploads them in batches.
 * save and flush only hand work to the executor. saveInternal appends to the file named in a
 * marker file and switches to a new file when size limits are passed. flushInternal sends each
 * matching file through the data sender and deletes it once it is sent. A coroutine started in
 * init waits until 30 seconds after boot, and for a proxy session to be ready, then requests a
 * flush at the session's interval. Both internal methods are @Synchronized, so on one instance
 * they never overlap.
 */
package se.valsanix.common.splunk.disk

import android.content.Context
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import se.valsanix.common.network.IsNetworkAvailable
import se.valsanix.common.network.isNetworkAvailable
import se.valsanix.common.splunk.SplunkSession
import se.valsanix.common.splunk.network.SplunkDataSender
import se.valsanix.common.splunk.network.SplunkOkHttpDataSender
import se.valsanix.common.utils.Clock
import timber.log.Timber

internal class SplunkLogSaver(
  private val context: Context,
  applicationIoScope: CoroutineScope,
  private val session: SplunkSession,
  splunkErrorFlow: MutableSharedFlow<Exception>?
) {
  /**
   * Per-session directory that holds every data file and the marker file, so different sessions
   * never mix their files.
   */
  private val filesPath = context.filesDir.absolutePath + File.separator + session.sessionIdentifier
  private val executor = SplunkSequentialExecutor(session.sessionIdentifier + "Thread")
  /**
   * Marker file that stores the name of the file currently being appended to. It is read and
   * written only through lastSavedFileName and storeLastSavedFileName.
   */
  private val lastSavedFile = "SplunkLastSavedFileNameInThisFile"
  private val fileFilterSavedFiles = SplunkSavedDataFileFilter(session.verboseLogging)
  private val dataSender: SplunkDataSender = SplunkOkHttpDataSender(session, splunkErrorFlow)

  init {
    log { Timber.d("init") }
    log { Timber.d("FILES PATH: $filesPath") }

    // The result of mkdirs is ignored. If the directory cannot be made, a later createNewFile
    // throws, and saveInternal catches that.
    File(filesPath)
      .takeIf { !it.exists() }
      ?.mkdirs()

    applicationIoScope.launch {
      val uptimeMs = Clock.uptimeMs()
      // Example: at 12,000 ms uptime it waits 30,000 − 12,000 = 18,000 ms. Past 30 s of uptime
      // there is no delay.
      if (uptimeMs < TimeUnit.SECONDS.toMillis(AUTO_FLUSH_WAITING_TIME_AFTER_BOOT_SECONDS)) {
        val msToWaitAfterBoot = TimeUnit.SECONDS.toMillis(AUTO_FLUSH_WAITING_TIME_AFTER_BOOT_SECONDS) - uptimeMs
        log { Timber.d("msToWaitAfterBoot: $msToWaitAfterBoot") }
        delay(msToWaitAfterBoot)
      }

      if (session is SplunkSession.Proxy) {
        // Polls every 5 s until the proxy reports ready. The loop has no isActive check, but delay
        // is cancellable, so cancelling the scope still ends it.
        while (!session.proxyReadyToReceiveData.invoke()) {
          delay(TimeUnit.SECONDS.toMillis(5))
        }
      }

      // flush only submits a task, so the interval is counted from submission and not from when
      // the upload finishes.
      while (isActive) {
        log { Timber.d("Auto executor triggered - call flush") }
        flush()
        delay(session.autoFlushIntervalMs)
      }
    }
  }

  /**
   * Returns at once. The write happens later on the executor, in submission order relative to
   * flush requests.
   */
  fun save(json: String, flushImmediately: Boolean = false) {
    log {
      Timber.d("save - submit json to executor - flushImmediately: $flushImmediately")
      Timber.d(json)
    }
    executor.submit {
      saveInternal(json, flushImmediately)
    }
  }

  private fun flush() {
    log { Timber.d("flush - submit json to executor") }
    executor.submit {
      flushInternal()
    }
  }

  /**
   * The lock matters because saveInternal may call flushInternal inline, and the periodic flush
   * reaches the same files.
   */
  @Synchronized
  private fun saveInternal(json: String, flushImmediately: Boolean) {
    log { Timber.d("saveInternal") }

    // Pruning runs before a target is picked, so a file created by this save can bring the count
    // to one over the limit until the next save.
    deleteOldFiles()

    val lastFileName = lastSavedFileName()

    // Set when the current file has reached the flush size
    var flushAfterSave = false

    // A stored name whose file was already deleted by a flush has length 0. It takes the else
    // branch and is recreated under the same name.
    val file = if (lastFileName != null) {
      val tempFile = File(filesPath + File.separator + lastFileName)
      val tmpFileSize = tempFile.length()
      log { Timber.d("saveInternal - current file size: $tmpFileSize") }

      when {
        // Example: a 160,000-byte file is over 157,696 (only possible after failed flushes). A new
        // file is started, and the old one stays on disk for a later upload.
        tmpFileSize > MAX_FILE_SIZE -> {
          log { Timber.d("saveInternal - The file has grown larger than allowed without a successful flush - generate a new file name") }
          File(filesPath + File.separator + fileFilterSavedFiles.generateFileName())
        }
        // Example: 150,000 bytes is over 143,360 but within 157,696. The entry is still appended
        // here, and then this file is flushed.
        tmpFileSize > FLUSH_AT_SIZE -> {
          log { Timber.d("saveInternal - The current file has grown to the set flush size - flush after saving the data to the current file") }
          flushAfterSave = true
          tempFile
        }
        else -> {
          log { Timber.d("saveInternal - The current file size is within all limits to be written to") }
          tempFile
        }
      }
    } else {
      log { Timber.d("saveInternal - No previous file - generate a new file name") }
      File(filesPath + File.separator + fileFilterSavedFiles.generateFileName())
    }.let {
      // If the file cannot be created, the entry is dropped and no flush is attempted.
      try {
        if (it.exists()) {
          log { Timber.d("saveInternal - File exists") }
        } else {
          log { Timber.d("saveInternal - File doesn't exist - create new file") }
          it.createNewFile()
        }
      } catch (e: Exception) {
        Timber.d(e, "saveInternal - Failed to create new file")
        dataSender.logUnexpectedError(method = "saveInternal", message = "saveInternal - Failed to create new file", exception = e)
        log { Timber.d("saveInternal - File not ready for write") }
        return
      }
      it
    }

    try {
      // Entries are separated by newlines, and the first entry in an empty file gets none.
      if (file.length() > 0) {
        file.appendText("\n")
      }
      file.appendText(json)
      // The marker is rewritten only when writing moves to a different file.
      if (file.name != lastFileName) {
        storeLastSavedFileName(file.name)
      }
      log { Timber.d("saveInternal - File saved successfully") }
    } catch (e: Exception) {
      Timber.d(e, "saveInternal - Failed to append data to file")
      dataSender.logUnexpectedError(method = "saveInternal", message = "saveInternal - Failed to append data to file", exception = e)
      log { Timber.d("saveInternal - File not saved successfully") }
    }

    // This flush runs inline inside the same executor task and still holds the lock.
    if (flushAfterSave || flushImmediately) {
      flushInternal()
    }
  }

  @Synchronized
  private fun flushInternal() {
    // Only a definite No skips the upload. Any other result from the check goes ahead.
    if (session.verifyConnectionBeforeAttemptToUploadLogData) {
      val isNetworkAvailable = context.isNetworkAvailable()

      log { Timber.d("flushInternal - isNetworkAvailable: $isNetworkAvailable") }

      if (isNetworkAvailable == IsNetworkAvailable.No) {
        log { Timber.d("flushInternal - do nothing") }
        return
      }
    }

    try {
      log { Timber.d("flushInternal") }

      // listFiles returns null if the directory is missing or unreadable, and then nothing is
      // sent. Files that fail to send stay for the next flush. An exception stops the remaining
      // files in this pass.
      File(filesPath).listFiles(fileFilterSavedFiles)?.forEach {
        log { Timber.d("flushInternal - send content of file ${it.name}") }

        val content = it.readBytes()

        if (dataSender.sendData(data = content, gzip = session.gzip)) {
          it.delete()
          log { Timber.d("flushInternal - sent content of file ${it.name} successfully and deleted it") }
        } else {
          log { Timber.d("flushInternal - failed to send content of file ${it.name}") }
        }
      }
    } catch (e: Exception) {
      Timber.d(e, "flushInternal - Failed unknown")
      dataSender.logUnexpectedError(method = "flushInternal", message = "flushInternal - Failed unknown", exception = e)
    }
  }

  private fun lastSavedFileName(): String? {
    return try {
      val file = File(filesPath + File.separator + lastSavedFile)
      if (file.exists()) {
        // Only the first line is used. An empty marker gives null, which makes saveInternal
        // generate a new file name.
        val fileName = file.readLines().firstOrNull()
        log { Timber.d("lastSavedFileName - file exists - return $fileName") }
        fileName
      } else {
        log { Timber.d("lastSavedFileName - file doesn't exists - return null") }
        null
      }
    } catch (e: Exception) {
      Timber.d(e, "lastSavedFileName - Failed")
      dataSender.logUnexpectedError(method = "lastSavedFileName", message = "lastSavedFileName - Failed", exception = e)
      null
    }
  }

  /**
   * The old marker is deleted and recreated before writing, so it only ever holds the newest name.
   */
  private fun storeLastSavedFileName(fileNameOfLastSavedFile: String) {
    try {
      log { Timber.d("storeLastSavedFileName - $fileNameOfLastSavedFile") }
      File(filesPath + File.separator + lastSavedFile)
        .also {
          if (it.exists()) {
            log { Timber.d("storeLastSavedFileName - storage file exists - delete it first") }
            it.delete()
          }
        }
        .also { log { Timber.d("storeLastSavedFileName - create new storage file and save file name to it") } }
        .also { it.createNewFile() }
        .writeText(fileNameOfLastSavedFile)
    } catch (e: Exception) {
      Timber.d(e, "storeLastSavedFileName - Failed")
      dataSender.logUnexpectedError(method = "storeLastSavedFileName", message = "storeLastSavedFileName - Failed", exception = e)
    }
  }

  /**
   * Example: with 12 matching files, 12 − 10 = 2, so the two with the oldest lastModified are
   * deleted, whether or not they were uploaded.
   */
  private fun deleteOldFiles() {
    try {
      File(filesPath).listFiles(fileFilterSavedFiles)
        ?.let {
          val numberOfFilesToDelete = it.size - MAX_FILE_COUNT

          if (numberOfFilesToDelete > 0) {
            log {
              Timber.d("deleteOldFiles - files: ${it.map { file -> file.name }}")
              Timber.d("deleteOldFiles - numberOfFilesToDelete: $numberOfFilesToDelete")
            }

            it.sortedBy { file -> file.lastModified() }
              .take(numberOfFilesToDelete)
              .forEach { file ->
                log { Timber.d("deleteOldFiles - delete file: ${file.name} ") }
                file.delete()
              }
          }
        }
    } catch (e: Exception) {
      Timber.d(e, "deleteOldFiles - Failed to delete old files")
      dataSender.logUnexpectedError(method = "deleteOldFiles", message = "deleteOldFiles - Failed to delete old files", exception = e)
    }
  }

  /**
   * Verbose messages are built inside the lambda, so their string templates are never evaluated
   * when logging is off.
   */
  private fun log(logBody: () -> Unit) {
    if (session.verboseLogging) {
      logBody.invoke()
    }
  }

  companion object {
    /**
     * 140 KiB is 143,360 bytes and 154 KiB is 157,696 bytes. The gap gives room to append one more
     * entry before a new file is forced.
     */
    private const val FLUSH_AT_SIZE = 140 * 1024L
    private const val MAX_FILE_SIZE = 154 * 1024L
    private const val MAX_FILE_COUNT = 10

    private const val AUTO_FLUSH_WAITING_TIME_AFTER_BOOT_SECONDS = 30L
  }
}
