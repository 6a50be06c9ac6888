/*
 * The no-error case, which getErrorType also returns for unmatched strings.
 */
package se.valsanix.handla.utils.debugsettings.login

sealed interface OtherError : LoginErrors {
    data object NoErrors : OtherError {
        override val type: String
            get() = "No Errors"
    }
}
