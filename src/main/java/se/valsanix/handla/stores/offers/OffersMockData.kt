/*
 * Holds fixed sample stores, price mechanics, offers and discounts built from the offer models,
 * with no logic of its own. The mechanics values are shared by reference: several offers and both
 * discounts point at the same ParsedMechanics instances, and each offer or discount embeds one of
 * them. Offers and discounts pass their fields by position, so the meaning of each value rests on
 * the parameter order of StoreOffer and Discount. Offers that stop after twenty-four arguments
 * leave the remaining parameters at their defaults.
 */
package se.valsanix.handla.stores.offers

import se.valsanix.handla.stores.offers.models.Category
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.offers.models.ParsedMechanics

/**
 * As a Kotlin object, every mock here is created once, on first access to the object, and the same
 * instances are handed to each caller.
 */
object OffersMockData {
    /**
     * The three stores differ only in isValidInStore and isValidOnline: both true, only online, only
     * in store.
     */
    val storeDetailValidStoreAndOnline = OfferModels.Store(
        referencePriceText = "", id = 1, isValidInStore = true, isValidOnline = true
    )

    val storeDetailValidOnline = OfferModels.Store(
        referencePriceText = "", id = 1, isValidInStore = false, isValidOnline = true
    )

    val storeDetailValidStore = OfferModels.Store(
        referencePriceText = "", id = 1, isValidInStore = true, isValidOnline = false
    )


    /**
     * Entries 1, 2 and 6 differ only in value2 ("35", "66" and "200") and leave value3 empty.
     */
    val parsedMechanics1Mock = ParsedMechanics(
        type = "Standard",
        quantity = 0,
        unitSign = ":-",
        value1 = "",
        value2 = "35",
        value3 = "",
        value4 = ""
    )

    /**
     * quantity is 0 in all eight mechanics entries, so none of them carries a nonzero quantity.
     */
    val parsedMechanics2Mock = ParsedMechanics(
        type = "Standard",
        quantity = 0,
        unitSign = ":-",
        value1 = "",
        value2 = "66",
        value3 = "",
        value4 = ""
    )
    /**
     * Entries 3 and 4 are identical except that entry 4 has an empty unitSign in place of ":-", so
     * the pair varies just that one field.
     */
    val parsedMechanics3Mock = ParsedMechanics(
        type = "Standard",
        quantity = 0,
        unitSign = ":-",
        value1 = "",
        value2 = "6999",
        value3 = "90",
        value4 = ""
    )

    val parsedMechanics4Mock = ParsedMechanics(
        type = "Standard",
        quantity = 0,
        unitSign = "",
        value1 = "",
        value2 = "6999",
        value3 = "90",
        value4 = ""
    )

    /**
     * This is the only "Standard" entry with all four values set, pairing a "2 för" prefix and a
     * "+pant" suffix with value2 and value3.
     */
    val parsedMechanics5Mock = ParsedMechanics(
        type = "Standard",
        quantity = 0,
        unitSign = ":-",
        value1 = "2 för",
        value2 = "66",
        value3 = "90",
        value4 = "+pant"
    )

    val parsedMechanics6Mock = ParsedMechanics(
        type = "Standard",
        quantity = 0,
        unitSign = ":-",
        value1 = "",
        value2 = "200",
        value3 = "",
        value4 = ""
    )

    /**
     * Entries 7 and 8 spread one phrase across campaignTypeName, campaignPrice and originalPrice
     * ("Köp 3", "betala", "för 2"). They differ only in type, "MultiLine" versus "Gift".
     */
    val parsedMechanics7Mock = ParsedMechanics(
        type = "MultiLine",
        quantity = 0,
        unitSign = "",
        value1 = "Köp 3",
        value2 = "betala",
        value3 = "för 2",
        value4 = "+pant"
    )

    val parsedMechanics8Mock = ParsedMechanics(
        type = "Gift",
        quantity = 0,
        unitSign = "",
        value1 = "Köp 3",
        value2 = "betala",
        value3 = "för 2",
        value4 = "+pant"
    )


    /**
     * Unlike every other mock, this one is declared var, so it can be reassigned, and any such
     * assignment is seen by all later readers of the object. In its EAN list the first and fourth
     * entries are identical and four entries share one code, so code that groups or deduplicates
     * by code meets repeats.
     */
    var offerMock = OfferModels.StoreOffer(
        "1",
        "1 kg",
        "",
        "",
        false,
        parsedMechanics5Mock,
        true,
        true,
        false,
        "Max 1 köp / hushåll.",
        "Tvättmedel, Sköljmedel, refill",
        Category("1", 1, "1", 1),
        "ICA",
        "30dgr.pris 29:90 kr",
        "",
        "",
        "",
        "",
        listOf(
            OfferModels.Ean("ProViva Fruktdryck Tropisk 1.0", "7340073300618", ""),
            OfferModels.Ean("ProViva Fruktdryck Tropisk 1.0 Jordgubbsmak", "7340073300618", ""),
            OfferModels.Ean("ProViva Fruktdryck Tropisk 1.0 Apelsin", "7340073300618", ""),
            OfferModels.Ean("ProViva Fruktdryck Tropisk 1.0", "7340073300618", ""),
            OfferModels.Ean("ProViva Fruktdryck BlåbärRödav", "7340073300281", "")
        ),
        listOf(),
        "Gäller onsdag mellan 7-14",
        "",
        "",
        ""
    )

    /**
     * Same layout as offerMock, but it uses parsedMechanics1Mock, sets the three booleans after
     * the mechanics to false, false, true, and leaves the EAN list and the later texts empty.
     */
    val offerMock2 = OfferModels.StoreOffer(
        "1",
        "1 kg",
        "",
        "",
        false,
        parsedMechanics1Mock,
        false,
        false,
        true,
        "När du handlar för minst 300 kr.",
        "Tvättmedel, refill",
        Category("1", 1, "1", 1),
        "ICA",
        "30dgr.pris 29:90 kr",
        "",
        "",
        "",
        "",
        listOf(),
        listOf(),
        "",
        "",
        "",
        ""
    )

    /**
     * Passes four trailing arguments beyond the twenty-four used by offerMock, setting parameters
     * that the shorter calls leave at their defaults, and it uses the "MultiLine" entry 7.
     */
    val offerMock4 = OfferModels.StoreOffer(
        "1",
        "",
        "",
        "",
        false,
        parsedMechanics7Mock,
        false,
        true,
        false,
        "ICA. Ca 325 g.",
        "Tvättmedel, refill",
        Category("1", 1, "1", 1),
        "",
        "30dgr.pris 29:90 kr",
        "",
        "",
        "",
        "",
        listOf(),
        listOf(),
        "",
        "",
        "",
        "",
        false,
        true, false, false
    )


    /**
     * Fills the most fields of any offer: all twenty-eight arguments, six EANs of which two have
     * empty names, and an ISO-8601 UTC timestamp string in the last string position. Its four
     * trailing booleans match those of offerMock4.
     */
    val offerMockAddedAndSelected = OfferModels.StoreOffer(
        "1",
        "1 kg",
        "",
        "",
        false,
        parsedMechanics6Mock,
        false,
        false,
        false,
        "När du handlar för minst 300 kr and this is extra too.",
        "Tvättmedel, refill superduperlengthy name",
        Category("1", 1, "1", 1),
        "ICA",
        "30dgr.pris 29:90 kr",
        "19/9-25/9",
        "När du handlar för 200 kr",
        "",
        "",
        listOf(
            OfferModels.Ean("ICA Rödbetor skivade 560g", "7310100010001", ""),
            OfferModels.Ean("ICA Rödbetor skivade 560g", "7310100010001", ""),
            OfferModels.Ean("", "7310100010001", ""),
            OfferModels.Ean("", "7310100010001", ""),
            OfferModels.Ean("ICA Rödbetor skivade 560g", "7310100010001", ""),
            OfferModels.Ean("ICA Rödbetor skivade 560g", "7310100010001", "")
        ),
        listOf(),
        "Gäller inte idag",
        "Alla priser är inklusive moms.",
        "",
        "2021-09-25T23:59:59.999Z",
        false,
        true,
        false,
        false
    )

    /**
     * Discount takes sixteen positional arguments. Here the boolean in twelfth place is false and
     * both date-like strings are empty.
     */
    val discountMock = OfferModels.Discount(
        "1",
        "Max 1 köp / hushåll.",
        "",
        "",
        "",
        "",
        "",
        "",
        "Tvättmedel, Sköljmedel, refill",
        "",
        "",
        false,
        "",
        "",
        "Gäller onsdag mellan 7-14",
        parsedMechanics6Mock
    )

    /**
     * Counterpart of discountMock with that boolean set to true, the date-like strings filled in,
     * and the "Gift" mechanics entry 8.
     */
    val discountUsedMock = OfferModels.Discount(
        "1",
        "Max 1 köp/hushåll",
        "",
        "",
        "",
        "",
        "",
        "",
        "Storköpsrabatt",
        "",
        "Gäller vid ett köptillfälle",
        true,
        "2023-02-02T00:00:00",
        "2023-02-30:00:00",
        "Gäller ej tobak, spel, lotter eller receptfritt. Kan ej kombineras med andra %- eller kronrabatter. Med reservation för felskrivningar.",
        parsedMechanics8Mock
    )

    /**
     * Identical to offerMock3 except for the shortened texts "När du" and "Tvätt", giving a
     * short-text and a long-text variant of the same offer.
     */
    val offerMock5 = OfferModels.StoreOffer(
        "1",
        "1 kg",
        "",
        "",
        false,
        parsedMechanics6Mock,
        false,
        false,
        false,
        "När du",
        "Tvätt",
        Category("1", 1, "1", 1),
        "ICA",
        "30dgr.pris 29:90 kr",
        "19/9-25/9",
        "",
        "",
        "",
        listOf(
            OfferModels.Ean("", "7310100010001", ""),
            OfferModels.Ean("", "7310100010001", ""),
            OfferModels.Ean("", "7310100010001", ""),
            OfferModels.Ean("", "7310100010001", "")
        ),
        listOf(),
        "",
        "Alla priser är inklusive moms.",
        "",
        "2021-09-25T23:59:59.999Z"
    )

    /**
     * Shares its long texts with offerMockAddedAndSelected but leaves the names of its four EANs
     * empty, drops two texts and omits the four trailing arguments.
     */
    val offerMock3 = OfferModels.StoreOffer(
        "1",
        "1 kg",
        "",
        "",
        false,
        parsedMechanics6Mock,
        false,
        false,
        false,
        "När du handlar för minst 300 kr and this is extra too.",
        "Tvättmedel, refill superduperlengthy name",
        Category("1", 1, "1", 1),
        "ICA",
        "30dgr.pris 29:90 kr",
        "19/9-25/9",
        "",
        "",
        "",
        listOf(
            OfferModels.Ean("", "7310100010001", ""),
            OfferModels.Ean("", "7310100010001", ""),
            OfferModels.Ean("", "7310100010001", ""),
            OfferModels.Ean("", "7310100010001", "")
        ),
        listOf(),
        "",
        "Alla priser är inklusive moms.",
        "",
        "2021-09-25T23:59:59.999Z"
    )

}
