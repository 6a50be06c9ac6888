/*
 * Says what the sheet holds: Swish for one card, or Hidden.
 */
package se.valsanix.handla.cards

import se.valsanix.handla.accounts.ui.account.CardViewModel

sealed interface TempFlowSheetState {
    data class Swish(val card: CardViewModel): TempFlowSheetState

    object Hidden: TempFlowSheetState
}
