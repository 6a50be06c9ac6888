/*
 * Sealed set of recipe events, with ShowSurveyDialog as its only case.
 */
package se.valsanix.handla.recipes

sealed interface RecipeEvent {
    data object ShowSurveyDialog : RecipeEvent
}
