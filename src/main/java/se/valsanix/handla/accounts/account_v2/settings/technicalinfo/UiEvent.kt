/*
 * One-shot outcomes of sending device info.
 */
package se.valsanix.handla.accounts.account_v2.settings.technicalinfo

sealed class UiEvent {
    data object Success : UiEvent()
    data object Failed : UiEvent()
}
