/*
 * Declares accessors for two API base URLs and a Splunk HEC endpoint URL and host.
 */
package se.valsanix.mss

import okhttp3.HttpUrl

interface DynamicUrlProvider {

    fun mssApiBaseUrl(): HttpUrl

    fun commonApiBaseUrl(): HttpUrl

    fun splunkHecUrl(): HttpUrl

    fun splunkHecHost(): String
}
