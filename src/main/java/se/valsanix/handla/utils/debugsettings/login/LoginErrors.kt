/*
 * Root of the login error cases; each exposes a type string.
 */
package se.valsanix.handla.utils.debugsettings.login

sealed interface LoginErrors {
    val type: String
}
