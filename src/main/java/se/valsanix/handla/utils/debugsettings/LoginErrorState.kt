/*
 * Holds the login error chosen for debugging, starting with no error.
 */
package se.valsanix.handla.utils.debugsettings

import se.valsanix.handla.utils.debugsettings.login.LoginErrors
import se.valsanix.handla.utils.debugsettings.login.OtherError

internal data class LoginErrorState(
    val currentError: LoginErrors = OtherError.NoErrors,
)
