/*
 * Exposes one Card's fields to the UI as read-only properties, replacing some nulls with defaults.
 */
package se.valsanix.handla.accounts.ui.account

import androidx.lifecycle.ViewModel
import se.valsanix.handla.accounts.api.Api

class CardViewModel(
    val card: Card,
    val cardHolder: String,
) : ViewModel() {
    val name = card.name
    val cardTypeCode = card.code
    val cardType = card.cardType
    val cardPan = card.maskedPan
    val account = card.account
    /**
     * A null design version reads as 0.
     */
    val cardDesignVersion = card.cardDesignVersion ?: 0
    /**
     * True only if Api.CardType maps the type string to External.
     */
    val isExternalCard = Api.CardType.get(card.cardType) == Api.CardType.External
    val cardDisplayName = card.cardDisplayName
    val canShowAvailableAmount = card.showAvailableAmount
    val isPaymentMethod = card.isPaymentEnabled
    /**
     * False when the card has no account.
     */
    val showSwishableError = card.account?.showSwishableError ?: false
    val isMigratedIcaCard = card.isMigratedIcaCard
}
