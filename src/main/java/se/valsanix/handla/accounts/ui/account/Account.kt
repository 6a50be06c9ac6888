/*
 * Holds an account's balance, login state and Swish eligibility with its amount limits.
 */
package se.valsanix.handla.accounts.ui.account

data class Account(
    val available: Double?,
    val swishable: Boolean,
    val accountNumber: String?,
    val isLoggedInWithBankId: Boolean,
    val swishMinAmount: Double,
    val swishMaxAmount: Double,
    val showSwishableError: Boolean?
)
