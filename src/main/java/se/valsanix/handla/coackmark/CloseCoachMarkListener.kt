/*
 * Callback that closes a coach mark and reports whether a tap caused the close.
 */
package se.valsanix.handla.coackmark

interface CloseCoachMarkListener {
    fun close(clicked: Boolean)
}
