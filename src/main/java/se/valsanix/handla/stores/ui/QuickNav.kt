/*
 * A fixed set of three quick navigation targets as enum constants.
 */
package se.valsanix.handla.stores.ui

enum class QuickNav {
    SELF_SCAN, DIGITAL_ID, PAY
}
