package se.valsanix.handla.accounts.account_v2

import se.valsanix.handla.accounts.ui.account.CardViewModel

interface AccountCallBack {
    /**
     * Pay and Swish clicks accept a null card; balance clicks always need one.
     */
    fun payClick(cardViewModel: CardViewModel?)
    fun swishClick(cardViewModel: CardViewModel?)
    fun balanceClick(cardViewModel: CardViewModel)
    fun upgradeClick()
}
