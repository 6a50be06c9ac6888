/*
 * Enumerates three constants, Open, FastClose and Handle, which carry no fields or behaviour.
 */
package se.valsanix.handla.stores.ui

enum class BottomSheetHandle {
    Open,
    FastClose,
    Handle
}
