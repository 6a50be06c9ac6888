/*
 * A Moshi-mapped login response in which @Json maps capitalised keys to properties. Only
 * analyticsId may be null, and Ttl is held as a Long.
 */
package se.valsanix.handla.accounts.auth

import com.squareup.moshi.Json

data class LoginResponse(
    @Json(name = "FirstName") val firstName: String,
    @Json(name = "LastName") val lastName: String,
    @Json(name = "AnalyticsId") val analyticsId: String?,
    @Json(name = "Ttl") val timeToLive: Long,
    @Json(name = "CustomerRole") val customerRole: Long,
    @Json(name = "ZipCode") val zipCode: String,
    @Json(name = "City") val city: String,
    @Json(name = "Gender") val gender: String,
    @Json(name = "YearOfBirth") val yearOfBirth: String
)
