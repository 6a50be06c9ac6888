/*
 * Abstracts a reading of elapsed time returned as a Long value.
 */
package se.valsanix.mss.utils

interface MssElapsedTime {
    fun get(): Long
}
