package se.valsanix.ids.components.cards.bonuscard

/**
 * Visual themes available for the bonus card.
 */
enum class BonusCardTheme {
    /** Default theme */
    Default,

    /** Apotek Hjärtat theme */
    ApotekHjartat,
}
