package se.valsanix.mss.ui.preview.offerdetails

import se.valsanix.mss.shoppinglists.models.ParsedMechanics

/**
 * All nine mocks keep discountValue at 0 and differ only in type and in which text fields are
 * non-empty. This one pairs the "2 för" prefix with a price.
 */
private val parsedMechanics1Mock: ParsedMechanics = ParsedMechanics(
    type = ParsedMechanics.Type.Standard,
    discountValue = 0,
    jfrText = "2 för",
    priceText = "30",
    pantText = "",
    pantText2 = "",
    perKgText = ":-",
)

private val parsedMechanics2Mock: ParsedMechanics = ParsedMechanics(
    type = ParsedMechanics.Type.Standard,
    discountValue = 0,
    jfrText = "",
    priceText = "66",
    pantText = "",
    pantText2 = "",
    perKgText = ":-",
)

/**
 * Same as the previous mock but with a four-digit priceText.
 */
private val parsedMechanics3Mock: ParsedMechanics = ParsedMechanics(
    type = ParsedMechanics.Type.Standard,
    discountValue = 0,
    jfrText = "",
    priceText = "6999",
    pantText = "",
    pantText2 = "",
    perKgText = ":-",
)

/**
 * Adds pantText and leaves perKgText empty.
 */
private val parsedMechanics4Mock: ParsedMechanics = ParsedMechanics(
    type = ParsedMechanics.Type.Standard,
    discountValue = 0,
    jfrText = "",
    priceText = "6999",
    pantText = "90",
    pantText2 = "",
    perKgText = "",
)

/**
 * Fills every text field, giving the fullest Standard case.
 */
private val parsedMechanics5Mock: ParsedMechanics = ParsedMechanics(
    type = ParsedMechanics.Type.Standard,
    discountValue = 0,
    jfrText = "2 för",
    priceText = "66",
    pantText = "90",
    pantText2 = "+pant",
    perKgText = ":-",
)

/**
 * pantText2 holds "rabatt" while pantText is empty, so pantText2 appears without a pant amount.
 */
private val parsedMechanics6Mock: ParsedMechanics = ParsedMechanics(
    type = ParsedMechanics.Type.Standard,
    discountValue = 0,
    jfrText = "",
    priceText = "35",
    pantText = "",
    pantText2 = "rabatt",
    perKgText = ":-",
)

/**
 * MultiLine spreads the phrase "Köp 3 / betala / för 2" over jfrText, priceText and pantText, with
 * "+pant" in pantText2.
 */
private val parsedMechanics7Mock: ParsedMechanics = ParsedMechanics(
    type = ParsedMechanics.Type.MultiLine,
    discountValue = 0,
    jfrText = "Köp 3",
    priceText = "betala",
    pantText = "för 2",
    pantText2 = "+pant",
    perKgText = "",
)

/**
 * Same as the previous mock without "+pant".
 */
private val parsedMechanics8Mock: ParsedMechanics = ParsedMechanics(
    type = ParsedMechanics.Type.MultiLine,
    discountValue = 0,
    jfrText = "Köp 3",
    priceText = "betala",
    pantText = "för 2",
    pantText2 = "",
    perKgText = "",
)

/**
 * Same texts as the previous mock under type Gift, so only the type differs.
 */
private val parsedMechanics9Mock: ParsedMechanics = ParsedMechanics(
    type = ParsedMechanics.Type.Gift,
    discountValue = 0,
    jfrText = "Köp 3",
    priceText = "betala",
    pantText = "för 2",
    pantText2 = "",
    perKgText = "",
)

fun getParsedMechanics1Mock(): ParsedMechanics = parsedMechanics1Mock
fun getParsedMechanics2Mock(): ParsedMechanics = parsedMechanics2Mock
fun getParsedMechanics3Mock(): ParsedMechanics = parsedMechanics3Mock
fun getParsedMechanics4Mock(): ParsedMechanics = parsedMechanics4Mock
fun getParsedMechanics5Mock(): ParsedMechanics = parsedMechanics5Mock
fun getParsedMechanics6Mock(): ParsedMechanics = parsedMechanics6Mock
fun getParsedMechanics7Mock(): ParsedMechanics = parsedMechanics7Mock
fun getParsedMechanics8Mock(): ParsedMechanics = parsedMechanics8Mock
fun getParsedMechanics9Mock(): ParsedMechanics = parsedMechanics9Mock
