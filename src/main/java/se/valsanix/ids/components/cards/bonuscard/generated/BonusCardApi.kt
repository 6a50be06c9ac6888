/*
 * Holds the bonus card's call signature as one multi-line string, with one indented line per
 * parameter and a closing parenthesis.
 */
package se.valsanix.ids.components.cards.bonuscard.generated

object BonusCardApi {
    val signature: String =
        "BonusCard(\n" +
            "    modifier = Modifier,\n" +
            "    bonusValue: Int,\n" +
            "    title: String,\n" +
            "    detailsText: String,\n" +
            "    suffix = \"\",\n" +
            "    theme = BonusCardTheme,\n" +
            "    isUsed = false\n" +
            ")"
}
