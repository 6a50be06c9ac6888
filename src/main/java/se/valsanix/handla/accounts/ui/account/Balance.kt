/*
 * Holds one nullable available amount, so readers must handle null.
 */
package se.valsanix.handla.accounts.ui.account

data class Balance(val available: Double?)
