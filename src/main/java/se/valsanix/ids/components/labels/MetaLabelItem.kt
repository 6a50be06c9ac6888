/*
 * Immutable pair of text and an optional drawable resource id that defaults to null.
 */
package se.valsanix.ids.components.labels

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable

@Immutable
data class MetaLabelItem(
    val text: String,
    @DrawableRes val icon: Int? = null
)
