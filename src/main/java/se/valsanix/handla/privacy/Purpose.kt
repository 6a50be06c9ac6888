/*
 * A consent purpose; status 1 counts as active, and the helpers return changed copies.
 */
package se.valsanix.handla.privacy

data class Purpose(
    val id: String,
    val label: String,
    val description: String,
    val status: Int
)

fun Purpose.isActive() = status == 1

fun Purpose.activated() = copy(status = 1)

fun Purpose.withdrawn() = copy(status = 0)
