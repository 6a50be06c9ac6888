/*
 * Lets Splunk data go out only when the host's readiness check returns true and an MSS session is
 * active. The session flag turns on once a trip state later than Ready arrives, or when it is set
 * directly, and nothing here turns it off.
 */
package se.valsanix.mss.init

import se.valsanix.mss.analytics.splunk.SplunkProxyReadyToReceive
import se.valsanix.mss.trip.TripStateListener
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.trip.models.TripStateId

import timber.log.Timber

class InternalSplunkProxyReadyToReceive : SplunkProxyReadyToReceive, TripStateListener {
    var externalSplunkProxyReadyToReceive: SplunkProxyReadyToReceive? = null
    var isActiveMssSession = false

    override fun isSplunkProxyReadyToReceive(): Boolean {
        // A null external check counts as not ready.
        return externalSplunkProxyReadyToReceive?.isSplunkProxyReadyToReceive() == true &&
                isActiveMssSession
    }

    override fun onTripState(tripState: TripState) {
        if (!isActiveMssSession && tripState.id > TripStateId.Ready) {
            Timber.d("onTripState - set isActiveMssSession to true")
            isActiveMssSession = true
        }
    }
}
