/*
 * A key function that returns null for every item it receives.
 */
package se.valsanix.mss.ui.cart

private object ClickToScanNoKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
