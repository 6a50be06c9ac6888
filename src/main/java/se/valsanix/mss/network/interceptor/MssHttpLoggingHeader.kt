/*
 * Holds the name of a request header and the four log-level values it may carry.
 */
package se.valsanix.mss.network.interceptor

object MssHttpLoggingHeader {
  const val LOG_LEVEL = "Mss-Http-Log-Level"
  const val LOG_LEVEL_VALUE_NONE = "None"
  const val LOG_LEVEL_VALUE_BASIC = "Basic"
  const val LOG_LEVEL_VALUE_HEADERS = "Headers"
  const val LOG_LEVEL_VALUE_BODY = "Body"
}
