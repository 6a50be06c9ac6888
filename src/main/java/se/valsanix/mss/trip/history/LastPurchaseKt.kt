/*
 * Merges a retried purchase with the previous one and keeps the earlier exit code and receipts
 * wherever the new values are null.
 */
package se.valsanix.mss.trip.history

fun LastPurchase.doNotMakeItWorseAfterRetry(previous: LastPurchase?): LastPurchase =
    previous?.let {
        copy(
            exitCode = exitCode ?: previous.exitCode,
            receipts = receipts ?: previous.receipts,
        )
    } ?: this
