/*
 * Names two bonus-animation contexts, CAROUSEL and BONUS_PAGE, with no data attached.
 */
package se.valsanix.handla.bonus.ui

enum class BonusAnimationView {
    CAROUSEL,
    BONUS_PAGE
}
