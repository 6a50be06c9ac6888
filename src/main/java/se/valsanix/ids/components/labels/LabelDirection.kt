/*
 * Two label directions, LEFT and RIGHT, with ordinals 0 and 1.
 */
package se.valsanix.ids.components.labels

enum class LabelDirection {
    LEFT,
    RIGHT
}
