/*
 * Delegates the Swish installation check to SwishUtils using the Context supplied at construction.
 */
package se.valsanix.mss.utils

import android.content.Context

class SwishLookupDefault(private val context: Context) : SwishLookup {
    override fun isSwishInstalled(): Boolean {
        return SwishUtils.isSwishInstalled(context)
    }
}
