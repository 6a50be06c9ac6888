package se.valsanix.mss.network.interceptor

/**
 * Creates User-Agent header for Android
 *
 * @param osVersion The version string of the current Android OS.
 * @param deviceName The end-user-visible name for the end product
 * @param appVersionName The version name of the application.
 * @param appVersionCode The version code of the application.
 * @param mssVersionName The version name of MSS.
 * @param mssVersionCode The version code of MSS.
 */
data class UserAgentAndroid(
  val osVersion: String,
  val deviceName: String,
  val appVersionName: String,
  val appVersionCode: String,
  val mssVersionName: String,
  val mssVersionCode: Long,
) : UserAgent {

  /**
   * Built once, from vals only. Example: "Platform/Android OsVersion/14 Device/X
   * AppVersionName/1.2 AppVersionCode/12 MssVersionName/3.0 MssVersionCode/30".
   */
  private val header = "Platform/Android " +
    "OsVersion/$osVersion " +
    "Device/$deviceName " +
    "AppVersionName/$appVersionName " +
    "AppVersionCode/$appVersionCode " +
    "MssVersionName/$mssVersionName " +
    "MssVersionCode/$mssVersionCode"

  override fun value(): String = header

  /**
   * Replaces the data-class default, so printing the object gives the header string.
   */
  override fun toString(): String {
    return value()
  }
}
