/*
 * Minimal position contract: latitude, longitude and accuracy, each read through a method.
 */
package se.valsanix.mss.trip.store

interface SimpleStoreLocation {
    fun latitude(): Double
    fun longitude(): Double
    fun accuracy(): Float
}
