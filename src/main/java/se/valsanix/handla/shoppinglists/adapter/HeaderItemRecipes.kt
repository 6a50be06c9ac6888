package se.valsanix.handla.shoppinglists.adapter

/**
 * The header above the recipes of a shopping list.
 */
data class HeaderItemRecipes(val title: String)
