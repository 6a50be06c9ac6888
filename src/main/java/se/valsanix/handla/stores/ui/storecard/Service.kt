/*
 * Sealed hierarchy that separates Online services from InApp ones, so the when expressions that
 * use it cover every case without an else.
 */
package se.valsanix.handla.stores.ui.storecard

sealed class Service {
    sealed class Online: Service() {
        data object OnlineShopping : Online()
        data object Catering : Online()
        data object GroceryBag : Online()
    }

    sealed class InApp: Service() {
        data object FindItem: InApp()
    }
}
