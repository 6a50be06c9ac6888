/*
 * Four data-free assistance states, each a singleton, visible only within this module.
 */
package se.valsanix.mss.assistance

internal sealed class AssistanceStatus {
    data object None : AssistanceStatus()

    data object NoMessage : AssistanceStatus()

    data object Pending : AssistanceStatus()

    data object DeadTrip : AssistanceStatus()
}
