package se.valsanix.handla.accounts.account_v2

import se.valsanix.handla.accounts.ui.account.CardViewModel

interface AccountCallBack {
    /**
     * Every click carries the card it was made on.
     */
    fun payClick(cardViewModel: CardViewModel)
    fun swishClick(cardViewModel: CardViewModel)
    fun balanceClick(cardViewModel: CardViewModel)
    fun upgradeClick()
}
