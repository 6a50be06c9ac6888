package se.valsanix.mss.ui.preview.offerdetails

import se.valsanix.mss.shoppinglists.models.ParsedMechanics

/**
 * All nine mocks keep quantity at 0 and differ only in type and in which text fields are
 * non-empty. This one pairs the "2 för" prefix with a price.
 */
internal val parsedMechanics1Mock: ParsedMechanics = ParsedMechanics(
    type = ParsedMechanics.Type.Standard,
    quantity = 0,
    value1 = "2 för",
    value2 = "30",
    value3 = "",
    value4 = "",
    unitSign = ":-",
)

internal val parsedMechanics2Mock: ParsedMechanics = ParsedMechanics(
    type = ParsedMechanics.Type.Standard,
    quantity = 0,
    value1 = "",
    value2 = "66",
    value3 = "",
    value4 = "",
    unitSign = ":-",
)

/**
 * Same as the previous mock but with a four-digit value2.
 */
internal val parsedMechanics3Mock: ParsedMechanics = ParsedMechanics(
    type = ParsedMechanics.Type.Standard,
    quantity = 0,
    value1 = "",
    value2 = "6999",
    value3 = "",
    value4 = "",
    unitSign = ":-",
)

/**
 * Adds value3 and leaves unitSign empty.
 */
internal val parsedMechanics4Mock: ParsedMechanics = ParsedMechanics(
    type = ParsedMechanics.Type.Standard,
    quantity = 0,
    value1 = "",
    value2 = "6999",
    value3 = "90",
    value4 = "",
    unitSign = "",
)

/**
 * Fills every text field, giving the fullest Standard case.
 */
internal val parsedMechanics5Mock: ParsedMechanics = ParsedMechanics(
    type = ParsedMechanics.Type.Standard,
    quantity = 0,
    value1 = "2 för",
    value2 = "66",
    value3 = "90",
    value4 = "+pant",
    unitSign = ":-",
)

/**
 * value4 holds "rabatt" while value3 is empty, so value4 appears without a pant amount.
 */
internal val parsedMechanics6Mock: ParsedMechanics = ParsedMechanics(
    type = ParsedMechanics.Type.Standard,
    quantity = 0,
    value1 = "",
    value2 = "35",
    value3 = "",
    value4 = "rabatt",
    unitSign = ":-",
)

/**
 * MultiLine spreads the phrase "Köp 3 / betala / för 2" over value1, value2 and value3, with
 * "+pant" in value4.
 */
internal val parsedMechanics7Mock: ParsedMechanics = ParsedMechanics(
    type = ParsedMechanics.Type.MultiLine,
    quantity = 0,
    value1 = "Köp 3",
    value2 = "betala",
    value3 = "för 2",
    value4 = "+pant",
    unitSign = "",
)

/**
 * Same as the previous mock without "+pant".
 */
internal val parsedMechanics8Mock: ParsedMechanics = ParsedMechanics(
    type = ParsedMechanics.Type.MultiLine,
    quantity = 0,
    value1 = "Köp 3",
    value2 = "betala",
    value3 = "för 2",
    value4 = "",
    unitSign = "",
)

/**
 * Same texts as the previous mock under type Gift, so only the type differs.
 */
internal val parsedMechanics9Mock: ParsedMechanics = ParsedMechanics(
    type = ParsedMechanics.Type.Gift,
    quantity = 0,
    value1 = "Köp 3",
    value2 = "betala",
    value3 = "för 2",
    value4 = "",
    unitSign = "",
)

