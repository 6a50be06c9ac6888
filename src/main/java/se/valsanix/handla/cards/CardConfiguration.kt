/*
 * Immutable bundle of card flags, a card type string and an optional Account, where equality
 * compares every field.
 */
package se.valsanix.handla.cards

import se.valsanix.handla.accounts.ui.account.Account

data class CardConfiguration(
    val isPaymentMethod: Boolean,
    val isExternalCard: Boolean,
    val isTopUpEnabled: Boolean,
    val account: Account?,
    val cardType: String,
    val canShowAvailableAmount: Boolean,
    val showSwishableError: Boolean
)
