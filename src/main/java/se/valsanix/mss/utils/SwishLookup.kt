/*
 * Abstracts checking whether Swish is installed, so callers need no Context.
 */
package se.valsanix.mss.utils

interface SwishLookup {
    fun isSwishInstalled(): Boolean
}
