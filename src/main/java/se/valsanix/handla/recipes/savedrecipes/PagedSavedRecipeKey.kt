/*
 * Parcelable key locating a saved recipe by its id, page and index within that page.
 */
package se.valsanix.handla.recipes.savedrecipes

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PagedSavedRecipeKey(
    val id: Long,
    val page: Int,
    val indexInPage: Int,
) : Parcelable
