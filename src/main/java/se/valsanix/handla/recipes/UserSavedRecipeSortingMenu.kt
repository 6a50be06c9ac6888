/*
 * Maps each sorting choice to a fixed Swedish string; the when covers every constant.
 */
package se.valsanix.handla.recipes

internal fun UserSavedRecipeSorting.toParameterName() = when (this) {
  UserSavedRecipeSorting.NEWEST_FIRST -> "senast tillagd"
  UserSavedRecipeSorting.RATING -> "bäst betyg"
  UserSavedRecipeSorting.ALPHABETICALLY -> "bokstavsordning"
}
