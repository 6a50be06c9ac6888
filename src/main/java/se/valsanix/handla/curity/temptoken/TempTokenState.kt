/*
 * Holds the state of the temporary login screen as a single immutable value.
 */
package se.valsanix.handla.curity.temptoken

data class TempTokenState(
  val currentUrl: String? = null,
  val lastUrl: String? = null,
  val title: String = "",
  val isLoading: Boolean = false,
  val isInLoginFlow: Boolean = false,
  val hasStartedBankId: Boolean = false,
)
