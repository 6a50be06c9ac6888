package se.valsanix.handla.stores

/**
 * Whether the stamp animation plays on a discount card: Start carries the id of the stamp card
 * whose reward was just collected; None shows no stamp.
 */
sealed interface StampCardAnimationState {
    data object None : StampCardAnimationState

    data class Start(val id: Long) : StampCardAnimationState
}
