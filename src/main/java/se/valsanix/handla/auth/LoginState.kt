/*
 * Three login states, where both non-logged-out states count as logged in.
 */
package se.valsanix.handla.auth

enum class LoginState {
    LoggedOut,
    SoftLogIn,
    HardLogIn;

    fun isLoggedIn() = this == SoftLogIn || this == HardLogIn
}
