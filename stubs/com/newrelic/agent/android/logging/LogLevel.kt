// Stand-in for com.newrelic.agent.android.logging.LogLevel (New Relic Android agent, not served): the level the code passes.
package com.newrelic.agent.android.logging

enum class LogLevel {
    INFO,
}
