package se.valsanix.handla.stores

import se.valsanix.handla.analytics.logOnboardingReorderStoreList

/**
 * OnboardingStore reorder semantics action for Talkback, Android accessibility service.
 */
internal class MoveStoreDownAction(
    private val onMove: (Int, Int) -> Unit,
    private val index: Int,
) : () -> Boolean {

    override fun invoke(): Boolean {
        // There is no bounds check here, and returning true reports the action as handled.
        onMove(index, index + 1)
        logOnboardingReorderStoreList()
        return true
    }
}
