/*
 * Three login error singletons whose type strings LoginErrorUtil compares against when turning a
 * selected string back into an error.
 */
package se.valsanix.handla.utils.debugsettings.login

sealed interface CurityErrors : LoginErrors {
    data object Underage : CurityErrors {
        override val type: String
            get() = "Underage"
    }

    data object NoAccount : CurityErrors {
        override val type: String
            get() = "No Account"
    }

    data object GenericError : CurityErrors {
        override val type: String
            get() = "Generic Error"
    }
}
