/*
 * Stores parsed mechanics values as a serializable record tagged by one of three singleton kinds,
 * and renders them as one line of text.
 */
package se.valsanix.mss.shoppinglists.models

import kotlinx.serialization.Serializable

@Serializable
data class ParsedMechanics(
    val type: Type,
    val quantity: Int,
    val value1: String,
    val value2: String,
    val value3: String,
    val value4: String,
    val unitSign: String,
) {
    @Serializable
    sealed class Type {
        @Serializable
        object Standard : Type()

        @Serializable
        object MultiLine : Type()

        @Serializable
        object Gift : Type()
    }


    /**
     * Standard drops an empty value1 and puts value3 after a colon, or else unitSign: value2 "10",
     * value3 "", unitSign "kr", value4 "st" gives "10kr st". Gift ignores every field.
     */
    fun toStringOneLine(): String =
        when (type) {
            is Type.Standard ->
                (if (value1.isNotEmpty()) value1 + " " else "") +
                        value2 + (if (value3.isEmpty()) unitSign else ":" + value3) +
                        " " + value4
            is Type.MultiLine -> "$value1 $value2 $value3 $value4"
            is Type.Gift -> "GÅVA"
        }
}
