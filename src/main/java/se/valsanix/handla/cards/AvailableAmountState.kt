/*
 * TempFlowSheetState variants: a Choice step, or Authenticate carrying a longValidity flag.
 */
package se.valsanix.handla.cards

sealed interface AvailableAmountState : TempFlowSheetState {
    data object Choice : AvailableAmountState

    data class Authenticate(val longValidity: Boolean) : AvailableAmountState
}
