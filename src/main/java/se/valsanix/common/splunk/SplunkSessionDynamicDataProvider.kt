package se.valsanix.common.splunk

import okhttp3.HttpUrl

/**
 * Use this to provide dynamic data into the [Splunk] module.
 */
interface SplunkSessionDynamicDataProvider {
    /**
     * HEC returns fixed values, while Proxy evaluates its lambdas again on each call.
     */
    fun url(): HttpUrl
    fun host(): String
}
