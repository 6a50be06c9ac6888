// Stand-in for org.infobip.mobile.messaging.Installation (Infobip mobile-messaging SDK, not served): the
// installation the stand-in SDK reports: its registration id and push token once a token was reported, none before.
package org.infobip.mobile.messaging

class Installation(
    val pushRegistrationId: String? = null,
    val isPushRegistrationEnabled: Boolean = true,
    val pushServiceToken: String? = null,
    val pushServiceType: String? = null,
    val applicationUserId: String? = null,
)
