package se.valsanix.handla

// Returns true if back was handled, and false otherwise.
interface BackPressedListener {
    fun onBackPressed() : Boolean
}
