/*
 * Clears the bonus and shows the spinner, waits 500 ms, then sends the pull-to-refresh event and
 * subscribes both partner-offer feeds again.
 */
package se.valsanix.handla.accounts.account_v2

import kotlinx.coroutines.delay
import se.valsanix.handla.bonus.ui.BonusScreenEvent
import se.valsanix.handla.bonus.ui.BonusScreenViewModel

suspend fun refreshBonusAndOffers(
    bonusViewModel: BonusScreenViewModel,
    partnerOffersViewModel: PartnerOffersViewModel,
) {
    bonusViewModel.clearBonusAndShowSpinner()
    delay(500)
    bonusViewModel.onEvent(BonusScreenEvent.OnPullToRefresh)
    partnerOffersViewModel.subscribeCarousel()
    partnerOffersViewModel.subscribeStammisAktuellt()
}
