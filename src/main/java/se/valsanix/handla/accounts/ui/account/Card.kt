/*
 * Immutable value describing one card for the account UI.
 */
package se.valsanix.handla.accounts.ui.account

/**
 * Only name, cardType and maskedPan lack defaults, and name may still be null.
 */
data class Card(
    val name: String?,
    val code: String? = null,
    val cardType: String,
    val cardDisplayName: String? = null,
    val maskedPan: String,
    val account: Account? = null,
    val showAvailableAmount: Boolean = false,
    val cardId: String? = null,
    val isPaymentEnabled: Boolean = false,
    val isMigratedIcaCard: Boolean = false,
    val expireYear: String? = null,
    val expireMonth: String? = null,
    val cardDesignVersion: Int? = null,
)
