// Stand-in for com.newrelic.agent.android.FeatureFlag (New Relic Android agent, not served): the flag the code toggles.
package com.newrelic.agent.android

enum class FeatureFlag {
    LogReporting,
}
