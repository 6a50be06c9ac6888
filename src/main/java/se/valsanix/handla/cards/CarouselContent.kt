/*
 * Lists three carousel page kinds: one wrapping a CardViewModel, NoIcaCard and LinkCard.
 */
package se.valsanix.handla.cards

import se.valsanix.handla.accounts.ui.account.CardViewModel

sealed class CarouselContent {
    data class Card(val card: CardViewModel): CarouselContent()
    data object NoIcaCard: CarouselContent()
    data object LinkCard: CarouselContent()
}
