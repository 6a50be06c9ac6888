// Stand-in for com.newrelic.agent.android.util.NetworkFailure (New Relic Android agent, not served): the kind of a
// failed request, mapped from its exception as the agent does for the common I/O exceptions.
package com.newrelic.agent.android.util

import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

enum class NetworkFailure {
    Unknown,
    BadURL,
    TimedOut,
    CannotConnectToHost,
    DNSLookupFailed,
    SecureConnectionFailed;

    companion object {
        @JvmStatic
        fun exceptionToNetworkFailure(e: Exception): NetworkFailure = when (e) {
            is UnknownHostException -> DNSLookupFailed
            is SocketTimeoutException -> TimedOut
            is java.net.ConnectException -> CannotConnectToHost
            is MalformedURLException -> BadURL
            is SSLException -> SecureConnectionFailed
            else -> Unknown
        }
    }
}
