package se.valsanix.handla.stores.ui.carousel

/**
 * Resources for info cards
 */
data class InfoCardResources(
    val icon: Int,
    val title: Int,
    val message: Int?,
    val buttonText: Int,
)
