/*
 * Optional recipe quantity, time and level texts; only this module can construct it.
 */
package se.valsanix.ids.components.cards

import androidx.compose.ui.Modifier

public data class RecipeMetaData internal constructor(
    val modifier: Modifier = Modifier,
    val quantity: String? = null,
    val time: String? = null,
    val level: String? = null,
)
