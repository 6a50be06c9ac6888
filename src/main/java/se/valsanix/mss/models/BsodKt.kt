/*
 * Maps a PrintableError to a Bsod, and the caller supplies isSystemStopped.
 */
@file:JvmName("BsodKt")

package se.valsanix.mss.models

fun PrintableError.toBsod(isSystemStopped: Boolean): Bsod {
    // Extended fills every field. Light keeps only reason as message1 and leaves the optional
    // fields null.
    return when (this) {
        is PrintableError.Extended -> Bsod(
            message1 = reason,
            message2 = message,
            correlationId = correlationId,
            problemSource = problemSource,
            isSystemStopped = isSystemStopped
        )
        is PrintableError.Light -> Bsod(
            message1 = reason,
            message2 = null,
            correlationId = null,
            problemSource = null,
            isSystemStopped = isSystemStopped
        )
    }
}
