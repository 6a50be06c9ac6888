/*
 * Lists the stamp card interactions that ViewPortLogger forwards to the tracker.
 */
package se.valsanix.handla.stores.tracking

enum class StampCardLogType {
    Viewed, Started, Hide, Success
}
