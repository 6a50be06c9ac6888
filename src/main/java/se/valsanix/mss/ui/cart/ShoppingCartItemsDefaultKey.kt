/*
 * A key function that returns null for every item.
 */
package se.valsanix.mss.ui.cart

internal object ShoppingCartItemsDefaultKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
