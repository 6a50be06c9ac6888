/*
 * Merges CommonApi and TripApi into one interface type that declares no members of its own.
 */
package se.valsanix.mss.api

import se.valsanix.mss.api.common.CommonApi
import se.valsanix.mss.api.trip.TripApi

interface MssApiGateway: CommonApi, TripApi
