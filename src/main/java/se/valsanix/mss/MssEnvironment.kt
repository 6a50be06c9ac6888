/*
 * Holds the endpoint URLs for two backend environments, Prod and Ver, as the only two singletons
 * of one sealed class, so a when over an environment needs no else branch.
 */
package se.valsanix.mss

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Every URL is parsed by toHttpUrl when its object first initialises, so a malformed string would
 * throw there. In both environments commonApiBaseUrl and mssApiBaseUrl hold the same URL.
 */
sealed class MssEnvironment(
  val commonApiBaseUrl: HttpUrl,
  val mssApiBaseUrl: HttpUrl,
  val extendaScanNGoBaseUrl: HttpUrl,
  val splunkHecUrl: HttpUrl
) {
  object Prod : MssEnvironment(
    commonApiBaseUrl = "https://gateway.example/sverige/digx/mobileselfscan/".toHttpUrl(),
    mssApiBaseUrl = "https://gateway.example/sverige/digx/mobileselfscan/".toHttpUrl(),
    extendaScanNGoBaseUrl = "https://scan-frontend.example/api/v1/".toHttpUrl(),
    splunkHecUrl = "https://gateway.example/sverige/digx/mobileselfscansplunk/v1/submit".toHttpUrl()
  )
  object Ver : MssEnvironment(
    commonApiBaseUrl = "https://ver.gateway.example/sverige/digx/mobileselfscan/".toHttpUrl(),
    mssApiBaseUrl = "https://ver.gateway.example/sverige/digx/mobileselfscan/".toHttpUrl(),
    extendaScanNGoBaseUrl = "https://scan-frontend-test.example/api/v1/".toHttpUrl(),
    splunkHecUrl = "https://ver.gateway.example/sverige/digx/mobileselfscansplunk/v1/submit".toHttpUrl()
  )
}
