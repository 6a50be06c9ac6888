/*
 * Wraps one required onboarded flag in a serializable value for decoding and encoding.
 */
package se.valsanix.mss.api.common.models

import kotlinx.serialization.Serializable

@Serializable
data class OnboardingStatusApi(
    val onboarded: Boolean
)
