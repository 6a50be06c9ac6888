/*
 * Collects string constants naming the account area's destinations, so code that registers a
 * destination and code that opens it share one spelling.
 */
package se.valsanix.handla.accounts.account_v2

object AccountDestination {
    const val ACCOUNT_HOME = "accountHome"
    const val MY_TRANS_HISTORY = "transactionHistory"
    const val MY_CARDS = "myCards"
    const val MY_DISCOUNTS = "myDiscounts"
    const val BONUS_HOME =  "bonusHome"
    const val BONUS_HISTORY =  "bonusHistory"
    const val BONUS_HOW_TO =  "bonusHowTo"
    const val PARTNER_OFFERS =  "partnerOffers"
    const val ACCOUNT_SETTINGS =  "accountSettings"
}
