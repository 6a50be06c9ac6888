/*
 * Sealed set of exit code card events; its one member signals a card click.
 */
package se.valsanix.mss.ui.external.exitcode

sealed class ExitCodeCardEvent {
    object OnExitCodeCardClick : ExitCodeCardEvent()
}
