package se.valsanix.handla.bonus.ui

/**
 * The bonus levels the bonus line and its indicator draw.
 */
enum class Level {
    TWENTY,
    TWENTY_FIVE,
    FIFTY,
    SEVENTY_FIVE,
    ONE_HUNDRED_FIFTY
}
