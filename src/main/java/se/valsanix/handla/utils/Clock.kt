/*
 * Supplies the current time in milliseconds through a replaceable interface.
 */
package se.valsanix.handla.utils

interface Clock {
  fun currentTimeMillis(): Long
}
