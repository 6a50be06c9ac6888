/*
 * Captures a throwable's complete printed stack trace as text inside a one-field serializable
 * body.
 */
package se.valsanix.common.splunk.models

import java.io.PrintWriter
import java.io.StringWriter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StackTraceBody(
    // Serialized under the key "0"
    @SerialName("0")
    val zero: String
) {
    companion object {
        fun from(
            throwable: Throwable
        ): StackTraceBody {
            val writer = StringWriter()
            // printStackTrace also writes causes and suppressed exceptions, so the captured string
            // can span many lines.
            throwable.printStackTrace(PrintWriter(writer))
            return StackTraceBody(zero = writer.toString())
        }
    }
}
