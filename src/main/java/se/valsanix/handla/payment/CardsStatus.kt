/*
 * Singleton states for loading cards, with an empty-result case kept apart from errors.
 */
package se.valsanix.handla.payment

sealed class CardsStatus {
    data object Success : CardsStatus()
    data object NoCards : CardsStatus()
    data object Error : CardsStatus()
    data object Loading : CardsStatus()
}
