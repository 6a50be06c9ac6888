/*
 * Gives each sorting row its key by passing the index and the store at that index to the supplied
 * key function.
 */
package se.valsanix.handla.stores

import se.valsanix.handla.stores.repos.OnboardingStore

private class SortingScreenItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<OnboardingStore>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
