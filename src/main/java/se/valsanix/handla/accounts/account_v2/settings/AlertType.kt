/*
 * Defines the two alert states: no alert, or a logout alert.
 */
package se.valsanix.handla.accounts.account_v2.settings

enum class AlertType {
    NONE,
    LOGOUT,
}
