/*
 * Adapts the shared ElapsedTime utility by forwarding each get call.
 */
package se.valsanix.mss.utils

import se.valsanix.common.utils.ElapsedTime

class MssElapsedTimeReal(private val elapsedTime: ElapsedTime) : MssElapsedTime {
    override fun get(): Long {
        return elapsedTime.get()
    }
}
