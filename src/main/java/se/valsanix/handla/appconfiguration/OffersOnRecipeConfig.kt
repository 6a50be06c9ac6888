/*
 * Groups the four offers-on-recipe flags that getOffersOnRecipesConfig reads together.
 */
package se.valsanix.handla.appconfiguration

data class OffersOnRecipeConfig(
    val search: Boolean,
    val discovery: Boolean,
    val folders: Boolean,
    val favorites: Boolean
)
