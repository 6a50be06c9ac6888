/*
 * Reads JSON files through a Moshi adapter, writes strings to files and deletes files, with all
 * three holding one shared lock so these calls never run at once. Read and write failures are
 * logged through Timber and swallowed, so a failed read returns null instead of throwing.
 */
package se.valsanix.handla.utils.file

import com.squareup.moshi.JsonAdapter
import timber.log.Timber
import java.io.File

private val LOCK = Any()

fun <T> readFile(file: File, adapter: JsonAdapter<T>): T? {
    try {
        return if (file.exists()) {
            synchronized(LOCK) {
                file.bufferedReader().use { reader ->
                    adapter.fromJson(reader.readText())
                }
            }
        } else null
    } catch (e: Exception) {
        Timber.e(FileException(e, "Read file error for file ${file.name}"))
        return null
    }
}

fun writeFile(file: File, data: String) {
    try {
        synchronized(LOCK) {
            val parentFile = file.parentFile
            if (parentFile != null && !parentFile.exists()) {
                // Creates missing parent directories so the writer can open the file.
                parentFile.mkdirs()
            }
            file.bufferedWriter().use { writer ->
                writer.write(data)
            }
        }
    } catch (e: Exception) {
        Timber.e(FileException(e, "Write file error for file ${file.name}"))
    }
}

fun deleteFile(file: File) {
    synchronized(LOCK) {
        if (file.exists()) {
            file.delete()
        }
    }
}
