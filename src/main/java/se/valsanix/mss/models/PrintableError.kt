/*
 * Models errors that carry a reason. Extended adds a correlation id, a problem source and an
 * optional message, while Light holds only the reason. Both helpers wrap a string as a Light.
 */
package se.valsanix.mss.models

/**
 * Being sealed, a PrintableError is either Extended or Light, so a when over it can be exhaustive
 * without an else branch.
 */
public sealed class PrintableError : PrintableErrorReason {
    public data class Extended(
        override val reason: String,
        val correlationId: String,
        val message: String? = null,
        val problemSource: String,
    ) : PrintableError()

    public data class Light(override val reason: String) : PrintableError()
}

public fun String.toPrintableError(): PrintableError.Light {
    return PrintableError.Light(reason = this,)
}

/**
 * The same, called with the reason as argument.
 */
@JvmName("toPrintableErrorOf")
public fun toPrintableError(reason: String): PrintableError.Light = reason.toPrintableError()
