/*
 * Turns a type string back into its LoginErrors singleton by comparing it in turn with each error
 * object's type.
 */
package se.valsanix.handla.utils.debugsettings.login

object LoginErrorUtil {
    fun getErrorType(triggerAsString: String): LoginErrors {
        return when (triggerAsString) {
            CurityErrors.Underage.type -> {
                CurityErrors.Underage
            }

            CurityErrors.NoAccount.type -> {
                CurityErrors.NoAccount
            }

            CurityErrors.GenericError.type -> {
                CurityErrors.GenericError
            }

            else -> {
                // An unmatched string, such as "Underage " with a trailing space, gives NoErrors
                // instead of failing.
                OtherError.NoErrors
            }
        }
    }
}
