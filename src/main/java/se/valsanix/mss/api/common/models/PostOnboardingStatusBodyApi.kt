/*
 * Serializable value holding a version string and an onboarded flag; both fields are required when
 * decoding.
 */
package se.valsanix.mss.api.common.models

import kotlinx.serialization.Serializable

@Serializable
data class PostOnboardingStatusBodyApi(
    val version: String,
    val onboarded: Boolean
)
