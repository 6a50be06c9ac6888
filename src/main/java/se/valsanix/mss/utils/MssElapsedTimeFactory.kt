/*
 * Creates MssElapsedTime instances so each caller gets its own source.
 */
package se.valsanix.mss.utils

interface MssElapsedTimeFactory {
    fun create(): MssElapsedTime
}
