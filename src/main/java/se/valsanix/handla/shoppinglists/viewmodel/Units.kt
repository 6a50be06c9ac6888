/*
 * Recognizes Swedish quantity units. unitsMap groups each abbreviation with its spelled-out forms
 * and maps the group to that abbreviation, and unitsList flattens all groups so isUnit can test a
 * single word.
 */
package se.valsanix.handla.shoppinglists.viewmodel

object Units {
    private const val PIECE = "st"
    private const val PACKAGE = "förp"
    private const val KILO = "kg"
    private const val HECTO = "hg"
    private const val GRAM = "g"
    private const val LITER = "l"
    private const val DECILITER = "dl"
    private const val CENTILITER = "cl"
    private const val MILLILITER = "ml"
    private const val TABLE_SPOON = "msk"
    private const val TEA_SPOON = "tsk"
    private const val MEASURE = "krm"

    internal val unitsMap =
        mapOf(
            listOf(PIECE, "stycken") to PIECE,
            listOf(PACKAGE, "förpackning") to PACKAGE,
            listOf(KILO, "kilo", "kilogram") to KILO,
            listOf(HECTO, "hekto", "hektogram") to HECTO,
            listOf(GRAM, "gram") to GRAM,
            listOf(LITER, "liter") to LITER,
            listOf(DECILITER, "deciliter") to DECILITER,
            listOf(CENTILITER, "centiliter") to CENTILITER,
            listOf(MILLILITER, "milliliter") to MILLILITER,
            listOf(TABLE_SPOON, "matsked") to TABLE_SPOON,
            listOf(TEA_SPOON, "tesked") to TEA_SPOON,
            listOf(MEASURE, "kryddmått") to MEASURE,
        )

    private val unitsList: MutableList<String> = mutableListOf()

    /**
     * Runs after unitsMap is set, as Kotlin initializes properties and init blocks in declaration
     * order.
     */
    init {
        unitsMap.forEach { unitsList.addAll(it.key) }
    }

    fun isUnit(base: String): Boolean {
        // Case and surrounding blanks are ignored, e.g. " Kilo " becomes "kilo" and matches, while
        // "kilos" does not.
        return unitsList.contains(base.lowercase().trim())
    }

    fun getUnitsMap() = unitsMap
}
