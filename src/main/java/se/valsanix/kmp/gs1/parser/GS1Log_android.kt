/*
 * Routes parser debug messages and exceptions to Timber's debug and error logs.
 */
package se.valsanix.kmp.gs1.parser

import timber.log.Timber

internal fun logDebug(message: String) {
    Timber.d(message)
}

internal fun logException(throwable: Throwable) {
    Timber.e(throwable)
}
