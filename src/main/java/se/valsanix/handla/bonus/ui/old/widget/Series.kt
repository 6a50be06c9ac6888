/*
 * One colored points share, drawn by the wheel as one arc.
 */
package se.valsanix.handla.bonus.ui.old.widget

internal class Series(
    val color: Int,
    val value: Int
)
