/*
 * Outcomes of the survey dialog; Dismiss records whether to show it again.
 */
package se.valsanix.handla.stores.ui

sealed class SurveyDialogEvent {
    data object Accept : SurveyDialogEvent()
    data class Dismiss(val showAgain: Boolean) : SurveyDialogEvent()
}
