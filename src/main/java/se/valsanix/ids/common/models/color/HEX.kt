/*
 * Wraps a hex color string. It is uppercased, and any input without a leading '#' throws
 * IllegalArgumentException at construction.
 */
package se.valsanix.ids.common.models.color

data class HEX(private val rawHex: String) {

    val hex = rawHex.uppercase().let {
        require(it.startsWith("#")) { "HEX color must start with # prefix. Input was $rawHex" }
        it
    }

    override fun toString(): String = hex

    // Equality is based on the normalized (uppercased) value only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HEX) return false
        // For example, "#ff00aa" and "#FF00AA" compare equal.
        return hex == other.hex
    }

    override fun hashCode(): Int = hex.hashCode()

}
