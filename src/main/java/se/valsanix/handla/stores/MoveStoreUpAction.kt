package se.valsanix.handla.stores

import se.valsanix.handla.analytics.logOnboardingReorderStoreList

/**
 * OnboardingStore reorder semantics action for Talkback, Android accessibility service.
 */
internal class MoveStoreUpAction(
    private val onMove: (Int, Int) -> Unit,
    private val index: Int,
) : () -> Boolean {

    override fun invoke(): Boolean {
        // There is no bounds check here. StoreReorderSemantics offers this only when index is
        // above 0.
        onMove(index, index - 1)
        logOnboardingReorderStoreList()
        return true
    }
}
