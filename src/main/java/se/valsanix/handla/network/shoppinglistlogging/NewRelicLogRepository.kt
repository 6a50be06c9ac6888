package se.valsanix.handla.network.shoppinglistlogging

import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.BatteryManager
import android.os.Build
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.accounts.account_v2.settings.technicalinfo.TechnicalInfoRepository
import se.valsanix.handla.accounts.api.CustomerApi

/** The customer and device facts that NewRelicLogTracker adds to each event. */
class NewRelicLogRepository(
    private val context: Context,
    private val accountRepository: AccountRepository,
    private val technicalInfoRepository: TechnicalInfoRepository,
) {
    fun getCustomerInfo(): CustomerApi.Api.CustomerInfo? = accountRepository.getCustomerInfo()

    /** Battery charge in percent, or -1 when unknown. */
    fun getBatteryLevel(): Int =
        (context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager)
            ?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: -1

    fun getNetworkType(): String = technicalInfoRepository.getNetworkType()

    /** The app's standby bucket (API 28+), or -1 before that. */
    fun getStandbyBucket(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            (context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager)?.appStandbyBucket ?: -1
        } else {
            -1
        }
}
