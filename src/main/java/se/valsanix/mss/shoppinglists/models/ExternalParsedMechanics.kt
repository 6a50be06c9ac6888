/*
 * Parsed offer mechanics that can only be built through the companion's from, because the
 * constructor is private. from maps a type string onto one of the three Type objects. It returns
 * null when the string is unrecognized or when all four values are empty.
 */
package se.valsanix.mss.shoppinglists.models

data class ExternalParsedMechanics private constructor(
    val type: Type,
    val quantity: Int,
    val value1: String,
    val value2: String,
    val value3: String,
    val value4: String,
    val unitSign: String
) {
    sealed class Type(
        val typeIdentifier: String
    ) {
        object Standard : Type("Standard")

        object MultiLine : Type("MultiLine")

        object Gift : Type("Gift")
    }

    companion object {
        fun from(
            type: String,
            quantity: Int,
            value1: String,
            value2: String,
            value3: String,
            value4: String,
            unitSign: String
        ): ExternalParsedMechanics? {
            // Matching is exact and case-sensitive, so "standard" or "Standard " falls to else and
            // yields null.
            val parsedType = when (type) {
                Type.Standard.typeIdentifier -> Type.Standard
                Type.MultiLine.typeIdentifier -> Type.MultiLine
                Type.Gift.typeIdentifier -> Type.Gift
                else -> null
            }

            // Unknown type or no values at all gives no mechanics
            return if (parsedType == null || (value1.isEmpty() && value2.isEmpty() && value3.isEmpty() && value4.isEmpty())) {
                null
            } else {
                // One non-empty slot is enough: value3 = "x" with the other values empty still
                // builds an instance, and quantity and unitSign are never checked.
                ExternalParsedMechanics(
                    type = parsedType,
                    quantity = quantity,
                    value1 = value1,
                    value2 = value2,
                    value3 = value3,
                    value4 = value4,
                    unitSign = unitSign
                )
            }
        }
    }
}
