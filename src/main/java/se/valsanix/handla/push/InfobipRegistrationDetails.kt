/*
 * Snapshot of one Infobip push installation, compared and stored by InfobipManager.
 */
package se.valsanix.handla.push

data class InfobipRegistrationDetails(
    val applicationCode: String,
    val channelId: String,
    val pushRegistrationId: String,
    val isPushRegistered: Boolean,
    val pushToken: String,
    val systemName: String = "Infobip",
)
