/*
 * Seven label color names, with ordinals following declaration order.
 */
package se.valsanix.ids.components.labels

enum class LabelColorType {
    BLUE, GREEN, GREY, ORANGE, YELLOW, PINK, PURPLE
}
