/*
 * Reads log files from one directory: the newest file, a named file, or files modified within a
 * time window. Every call lists the directory afresh. Each method catches any exception, logs it
 * wrapped in its own type, and returns null or an empty list instead of throwing.
 */
package se.valsanix.mss.log

import java.io.File

import se.valsanix.common.utils.Clock

import timber.log.Timber

class FileLogManager(
    private val fileLogDirectory: File?,
) {

    fun latest(): Pair<String, ByteArray>? {
        Timber.d("latest")

        return try {
            // An empty directory throws NoSuchElementException, which is logged below
            fileLogDirectory?.listFiles()?.maxBy { it.lastModified() }
                ?.let {
                    val fileName = it.name
                    val byteArray = it.readBytes()

                    Timber.d("latest - return fileName: $fileName with content size: ${byteArray.size}")

                    Pair(fileName, byteArray)
                }
        } catch (e: Exception) {
            Timber.e(FileLogLatestException(e))
            null
        }
    }

    fun get(fileName: String): ByteArray? {
        Timber.d("get - fileName: $fileName")

        return try {
            // A missing name, a null directory and an unlistable directory all give null, the same
            // as a read failure.
            fileLogDirectory?.listFiles()?.toList()?.find { it.name == fileName }?.readBytes()
        } catch (e: Exception) {
            Timber.e(FileLogGetException(e))
            null
        }
    }

    fun modifiedSinceFileNames(milliseconds: Long): List<String> {
        Timber.d("modifiedSinceFileNames - milliseconds: $milliseconds")

        return try {
            // Keeps files whose age is strictly under the window. With milliseconds = 60000, a
            // file written 30000 ms ago passes and one written exactly 60000 ms ago does not.
            fileLogDirectory?.listFiles()?.toList()
                ?.filter { Clock.currentTimeMs() - it.lastModified() < milliseconds }
                ?.map { it.name }
                ?: emptyList()
        } catch (e: Exception) {
            Timber.e(FileLogModifiedSinceFileNamesException(e))
            emptyList()
        }
    }

    fun modifiedSince(milliseconds: Long): List<Pair<String, ByteArray>> {
        Timber.d("modifiedSince - milliseconds: $milliseconds")

        return try {
            // Uses the same age test as modifiedSinceFileNames, but reads each match's bytes, so
            // one unreadable file empties the whole result.
            fileLogDirectory?.listFiles()?.toList()
                ?.filter { Clock.currentTimeMs() - it.lastModified() < milliseconds }
                ?.map { Pair(it.name, it.readBytes()) }
                ?: emptyList()
        } catch (e: Exception) {
            Timber.e(FileLogModifiedSinceException(e))
            emptyList()
        }
    }
}
