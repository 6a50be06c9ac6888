/*
 * Type strings of the four error cases, NoErrors first; each maps back through getErrorType.
 */
package se.valsanix.handla.utils.debugsettings.login

object LoginErrorsList {
    val asList: List<String> =
        listOf(
            OtherError.NoErrors,
            CurityErrors.Underage,
            CurityErrors.NoAccount,
            CurityErrors.GenericError,
        ).map { it.type }
}
