/*
 * Holds the top-level list of menu entries carried in a response.
 */
package se.valsanix.handla.stores.storemap.config

data class Menu(
    val menuItems: List<MenuItem>
)
