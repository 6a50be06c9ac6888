/*
 * Adds HTTP status, code and message to the base error properties. Its printable error also
 * carries a message that joins status, code, message and source with dots, for example
 * "404.7.text.source".
 */
package se.valsanix.mss.network

import se.valsanix.mss.models.PrintableError

interface ErrorResponseProperties : BaseErrorProperties {
    val httpStatusCode: Int
    val code: Int
    val message: String

    override fun toPrintableError(): PrintableError.Extended {
        return PrintableError.Extended(
            correlationId = correlationId,
            reason = javaClass.simpleName,
            message = "$httpStatusCode.$code.$message.$problemSource",
            problemSource = problemSource
        )
    }
}
