// Stand-in for org.infobip.mobile.messaging.mobileapi.Result (Infobip SDK, not served): the data of a call.
package org.infobip.mobile.messaging.mobileapi

class Result<T, E>(val data: T?)
