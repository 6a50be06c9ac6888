// Stand-in for com.newrelic.agent.android.NewRelic (New Relic Android agent, not served). A plain analytics
// stand-in: nothing is sent or recorded, and each record call reports success.
package com.newrelic.agent.android

import com.newrelic.agent.android.util.NetworkFailure

object NewRelic {
    @JvmStatic
    fun enableFeature(flag: FeatureFlag) {
    }

    @JvmStatic
    fun disableFeature(flag: FeatureFlag) {
    }

    @JvmStatic
    fun recordCustomEvent(eventType: String, eventAttributes: Map<String, Any?>): Boolean = true

    @JvmStatic
    fun recordBreadcrumb(name: String, attributes: Map<String, Any?>): Boolean = true

    @JvmStatic
    fun logAttributes(attributes: Map<String, Any?>) {
    }

    @JvmStatic
    fun noticeNetworkFailure(url: String, httpMethod: String, startTime: Long, endTime: Long, failure: NetworkFailure) {
    }
}
