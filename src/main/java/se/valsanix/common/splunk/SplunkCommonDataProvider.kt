package se.valsanix.common.splunk

/**
 * Defines every value attached to a Splunk event, so event builders can depend on this interface
 * rather than on Android APIs. getAndIncreaseEventCount changes state on each call, while the
 * other functions only read.
 */
internal interface SplunkCommonDataProvider {
    fun time(): Long
    fun host(): String
    fun source(): String
    fun appEnvironment(): String
    fun appVersionCode(): String
    fun appVersionName(): String?
    fun batteryLevel(): Int
    fun currentView(): String
    fun device(): String
    fun hwSerialNumber(): String?
    fun locale(): String
    fun msFromStart(): Long
    fun osVersion(): String
    fun packageName(): String
    fun platform(): String
    fun connectivityInfo(): SplunkConnectivityInfo
    fun getAndIncreaseEventCount(): Long
    fun uniqueAppInstallationId(): String
}
