package se.valsanix.handla.bonus.ui.old.widget

/**
 * One bonus level of the wheel: the points from min to max (both included) give this bonus.
 */
internal class Level(
    val min: Int,
    val max: Int,
    val bonus: Int
)
