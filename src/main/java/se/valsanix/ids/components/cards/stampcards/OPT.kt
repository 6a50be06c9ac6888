/*
 * Declares a two-value enum, IN and OUT, for stamp card components.
 */
package se.valsanix.ids.components.cards.stampcards

enum class OPT { IN, OUT; }
