/*
 * Declares store-scoped feature checks tied to a store id passed through init and
 * updateCurrentStore, plus a plus-minus toggle per basket; ZeroFrictionWarmup consults the Scan&Go
 * entity check whenever a new active trip appears.
 */
package se.valsanix.mss.zerofriction

interface ZeroFrictionConfiguration {
    fun init(storeId: Int?)
    fun updateCurrentStore(storeId: Int?)
    fun isZeroFrictionEnabledForCurrentStore(): Boolean
    fun isSelfScanOfferEnabledForCurrentStore(): Boolean
    fun isScanNGoEntityOperationsEnabledForCurrentStore(): Boolean
    fun loadingDelayMs(): Long
    fun enablePlusMinusForBasket(basketId: Long)
    fun disablePlusMinusForBasket()
    fun isPlusMinusEnabledForBasket(basketId: Long): Boolean
    fun isPlusMinusEnabledForCurrentStore(): Boolean
    fun isPlusMinus20CodesEnabledForCurrentStore(): Boolean
    fun isAbortPurchaseEnabledForCurrentStore(): Boolean
}
