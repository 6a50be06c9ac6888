package se.valsanix.handla.bonus.ui

/**
 * Private, so only code in this file can use these values.
 */
private enum class Level {
    TWENTY,
    TWENTY_FIVE,
    FIFTY,
    SEVENTY_FIVE,
    ONE_HUNDRED_FIFTY
}
