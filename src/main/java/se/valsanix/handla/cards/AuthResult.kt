/*
 * Authentication outcome: Success carries an isChecked flag, while Failed carries no data.
 */
package se.valsanix.handla.cards

sealed interface AuthResult {
    data class Success(
        val isChecked: Boolean,
    ) : AuthResult
    data object Failed : AuthResult
}
