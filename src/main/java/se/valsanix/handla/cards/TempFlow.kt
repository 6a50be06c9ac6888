/*
 * Names three temporary flows; only Swish carries data, the card it uses.
 */
package se.valsanix.handla.cards

import se.valsanix.handla.accounts.ui.account.CardViewModel

sealed interface TempFlow {
    data class Swish(val card: CardViewModel): TempFlow
    data object AvailableAmount: TempFlow
    data object Payments: TempFlow
}
