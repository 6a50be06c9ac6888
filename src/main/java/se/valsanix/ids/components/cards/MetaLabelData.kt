package se.valsanix.ids.components.cards

import se.valsanix.ids.R
import se.valsanix.ids.foundation.Size

/** Data used by the MetaLabel component. */
public data class MetaLabelData(
    val text: String,
    val size: Size = Size.SMALL,
    val icon: Int = R.drawable.ids_ic_catering,
)
