/*
 * Clock implementation returning the system wall-clock time in epoch milliseconds.
 */
package se.valsanix.handla.utils

class DefaultClock : Clock {
  override fun currentTimeMillis(): Long {
    return System.currentTimeMillis()
  }
}
