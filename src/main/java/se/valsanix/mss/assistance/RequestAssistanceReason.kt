/*
 * Two singleton reasons that distinguish automatic from user-initiated assistance requests.
 */
package se.valsanix.mss.assistance

sealed class RequestAssistanceReason {
    data object Automatic : RequestAssistanceReason()

    data object UserInitiated : RequestAssistanceReason()
}
