package se.valsanix.mss.ui.cart

import kotlin.jvm.internal.Lambda

// Returns null for every item.
object ItemsDefaultKey : Lambda<Any?>(1), Function1<Any?, Any?> {
	/**
	 * A null key makes the lazy list key items by their position.
	 */
	override fun invoke(item: Any?): Any? = null
}
