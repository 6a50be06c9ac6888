/*
 * Values that createPath checks to decide where the bubble outline gets a pointer.
 */
package se.valsanix.handla.coackmark

enum class PointLocation {
    TL, TR, TM, BL, BR
}
