/*
 * Gives error types a default conversion to a printable error, whose reason is the implementing
 * class's simple name.
 */
package se.valsanix.mss.network

import se.valsanix.mss.models.PrintableError

interface BaseErrorProperties {
    val correlationId: String
    val problemSource: String

    fun toPrintableError(): PrintableError.Extended {
        return PrintableError.Extended(
            correlationId = correlationId,
            reason = javaClass.simpleName,
            problemSource = problemSource
        )
    }
}
