/*
 * Supplies the string that UserAgentInterceptor sends as its header value.
 */
package se.valsanix.mss.network.interceptor

interface UserAgent {
  fun value(): String
}
