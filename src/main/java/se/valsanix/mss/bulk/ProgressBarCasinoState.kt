/*
 * A closed set of two stateless progress bar casino states, Blackjack and None.
 */
package se.valsanix.mss.bulk

sealed class ProgressBarCasinoState {
    data object Blackjack: ProgressBarCasinoState()
    data object None: ProgressBarCasinoState()
}
