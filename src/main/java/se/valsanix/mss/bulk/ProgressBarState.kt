/*
 * A closed set of two stateless progress bar states, Minimized and Maximized.
 */
package se.valsanix.mss.bulk

sealed class ProgressBarState {
    data object Minimized : ProgressBarState()
    data object Maximized : ProgressBarState()
}
