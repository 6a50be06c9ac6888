// Stand-in for org.infobip.mobile.messaging.mobileapi.MobileMessagingError (Infobip SDK, not served): the error
// type of a Result; the stand-in SDK makes no call that fails.
package org.infobip.mobile.messaging.mobileapi

class MobileMessagingError
