/*
 * Shared store accessor; storeTypeOrNull casts trip states to it to read the type.
 */
package se.valsanix.mss.trip.models

import se.valsanix.mss.models.MssStore

interface Store {
    val store: MssStore
}
