/*
 * Builds each MssElapsedTime by wrapping a fresh ElapsedTime in MssElapsedTimeReal.
 */
package se.valsanix.mss.utils

import se.valsanix.common.utils.ElapsedTime

class RealMssElapsedTimeFactory : MssElapsedTimeFactory {
    override fun create(): MssElapsedTime {
        return MssElapsedTimeReal(ElapsedTime())
    }
}
