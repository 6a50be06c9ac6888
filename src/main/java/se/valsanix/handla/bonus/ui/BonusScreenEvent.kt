/*
 * User actions the bonus screen sends to its view model, which reacts only to refresh, full-bonus
 * and confetti-reset.
 */
package se.valsanix.handla.bonus.ui

sealed class BonusScreenEvent {
    data object OnResetConfetti: BonusScreenEvent()
    data object OnHistoryClick : BonusScreenEvent()
    data object OnHowToClick : BonusScreenEvent()
    data object OnReadMoreClick : BonusScreenEvent()
    data object OnFullBonusReached : BonusScreenEvent()
    data object OnPullToRefresh: BonusScreenEvent()
}
