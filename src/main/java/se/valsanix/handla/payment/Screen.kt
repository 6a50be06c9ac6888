/*
 * Destinations with fixed route strings, each route matching its object's name.
 */
package se.valsanix.handla.payment

sealed class Screen(val route: String) {
    data object Camera : Screen("Camera")
    data object Pay : Screen("Pay")
    data object Cards : Screen("Cards")
}
