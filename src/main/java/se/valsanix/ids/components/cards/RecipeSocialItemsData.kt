package se.valsanix.ids.components.cards

import androidx.compose.ui.Modifier
import se.valsanix.ids.components.labels.ClimateData
import se.valsanix.ids.foundation.Size

/**
 * Data used with the RecipeSocialItems component.
 */
public data class RecipeSocialItemsData internal constructor(
    val modifier: Modifier,
    val size: Size,
    val userRating: Int,
    val commentCount: Int,
    val autoWrap: Boolean,
    val averageRating: Float,
    val isIndicator: Boolean,
    val userRatingOnly: Boolean,
    val numberOfUserRatings: Int,
    val isCommentCountOn: Boolean,
    val climateData: ClimateData? = null,
    val onClick: (() -> Unit)? = null,
)
