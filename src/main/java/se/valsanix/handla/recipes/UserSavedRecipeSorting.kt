/*
 * Three sorting choices for saved recipes, with titles taken from resources.
 */
package se.valsanix.handla.recipes

import android.content.Context
import se.valsanix.handla.R

enum class UserSavedRecipeSorting {
  NEWEST_FIRST, RATING, ALPHABETICALLY;

  /**
   * Title is the array entry at this ordinal, or null when the array is too short.
   */
  fun title(context: Context) = context.resources.getStringArray(R.array.sorting_saved).getOrNull(ordinal)
}
