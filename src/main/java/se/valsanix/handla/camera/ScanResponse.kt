/*
 * Enumerates scan outcomes; NONE is the view model's initial scanResponse.
 */
package se.valsanix.handla.camera

enum class ScanResponse {
    NONE,
    OK,
    FAILED,
    ADDED,
}
