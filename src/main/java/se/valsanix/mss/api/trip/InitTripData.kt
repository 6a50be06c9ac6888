/*
 * Holds one MssStore, and the generated equals and copy cover only that field.
 */
package se.valsanix.mss.api.trip

import se.valsanix.mss.models.MssStore

data class InitTripData(
    val store: MssStore
)
