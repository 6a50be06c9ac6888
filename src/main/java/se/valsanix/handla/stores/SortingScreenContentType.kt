/*
 * Supplies content types for sorting rows; every index returns null, so all rows share one type.
 */
package se.valsanix.handla.stores

import se.valsanix.handla.stores.repos.OnboardingStore

private class SortingScreenContentType(
    private val items: List<OnboardingStore>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
