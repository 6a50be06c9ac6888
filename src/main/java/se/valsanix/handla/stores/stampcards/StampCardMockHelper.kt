/*
 * Builds fixed Model.StampCard samples for the debug mock types, one factory per type. The factory
 * dates are offsets from LocalDateTime.now(), formatted with one shared pattern. The other
 * constructor arguments are literals, apart from the store account number and name. The store name
 * also appears inside the small-print text. NONE yields an empty list and every other type yields
 * a one-element list. The handler reads the first card for the dialog types. Each call builds
 * fresh cards, so the dates move with the clock.
 */
package se.valsanix.handla.stores.stampcards

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import se.valsanix.handla.stores.stampcards.api.Model
import se.valsanix.handla.utils.debugsettings.StampCardMockType

/**
 * Helper object to create mock stamp card data for all debug mock types.
 */
object StampCardMockHelper {

    /**
     * Produces a local timestamp to whole seconds, with no zone offset and no fraction.
     * DateTimeFormatter is immutable, so all factories can share this one instance.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

    /**
     * The when is exhaustive with no else, so a new mock type needs a branch here. No list is
     * cached, which means each call recomputes the dates from the current time.
     */
    internal fun getMockStampCards(mockType: StampCardMockType, storeAccountNumber: String, storeName: String): List<Model.StampCard> {
        return when (mockType) {
            StampCardMockType.NONE -> emptyList()
            StampCardMockType.NOT_OPTED_IN -> listOf(createNotOptedInCard(storeAccountNumber, storeName))
            StampCardMockType.PARTWAYS -> listOf(createPartwaysCard(storeAccountNumber, storeName))
            StampCardMockType.REWARD -> listOf(createRewardCard(storeAccountNumber, storeName))
            StampCardMockType.EXPIRED -> listOf(createExpiredCard(storeAccountNumber, storeName))
        }
    }

    /**
     * Creates a mock stamp card that is not opted in yet.
     */
    private fun createNotOptedInCard(storeAccountNumber: String, storeName: String): Model.StampCard {
        // Only the end date, 20 days from now, is passed on. startDate exists only to derive it.
        val startDate = LocalDateTime.now()
        val endDate = startDate.plusDays(20)
        val validityDate = endDate.format(dateFormatter)

        // The arguments are positional, so their order must match the Model.StampCard constructor.
        // This card passes null in the four positions just before the store fields, where the
        // partways card passes a date, a remaining-days text and a Long.
        return Model.StampCard(
            56L,
            2000249194L,
            null,
            validityDate,
            true,
            10,
            "STORKOPSRABATT_PROCENT",
            "STORE_VISIT",
            false,
            "Samla stämplar - få rabatt",
            true,
            1,
            0,
            5,
            6,
            false,
            "Handla 6 gånger för minst 100 kr och få 10% rabatt på ett köp.",
            "Max 1 st\u00e4mpel per k\u00f6p. St\u00e4mpelkortet \u00e4r giltigt hos $storeName i butik och online. Rabatter, tobak, spel, lotter, presentkort, f\u00f6rmedlade varor, returglaskvitton mm r\u00e4knas inte in i k\u00f6p.",
            "Handla 6 gånger för minst 100 kr under 5 dagar och få 10 % rabatt på ett köp",
            "Vissa butiker erbjuder digitala stämpelkort där du kan samla stämplar och få rabatt på köp. Du aktiverar ditt stämpelkort direkt i appen. När det är aktiverat får du automatiskt en stämpel varje gång du handlar.",
            null,
            null,
            null,
            null,
            storeAccountNumber,
            storeName
        )
    }

    /**
     * Creates an opted-in card with some stamps collected.
     */
    private fun createPartwaysCard(storeAccountNumber: String, storeName: String): Model.StampCard {
        val now = LocalDateTime.now()
        // This date, 10 days ahead, fills the same position as the not-opted-in card's 20-day
        // date.
        val endDate = now.plusDays(10)
        val validityDate = endDate.format(dateFormatter)

        // Collection period ends tomorrow
        val tomorrow = now.plusDays(1)
        // This date is passed in a later position than validityDate, so the card carries two
        // dates: tomorrow and 10 days ahead. The text "1 dag kvar" is hard-coded rather than
        // computed from this date, so changing plusDays(1) also means editing that string.
        val realisticExpiryDate = tomorrow.format(dateFormatter)

        // Apart from the date arguments and the remaining-days text, the literals are identical to
        // those in createExpiredCard. A change to one usually needs the same change in the other.
        return Model.StampCard(
            31L,
            2000218688L,
            null,
            validityDate,
            true,
            5,
            "STORKOPSRABATT_KRONOR",
            "STORE_VISIT",
            true,
            "Samla stämplar - få rabatt",
            true,
            1,
            2,
            4,
            4,
            false,
            "Handla 4 gånger för minst 36 kr och få 5 kr rabatt på ett köp.",
            "Max 1 st\u00e4mpel per k\u00f6p. St\u00e4mpelkortet \u00e4r giltigt hos $storeName i butik och online. Rabatter, tobak, spel, lotter, presentkort, förmedlade varor, returglaskvitton m.m räknas inte in i köp.",
            "Handla 4 gånger för minst 36 kr under 4 dagar och få 5 kr rabatt på ett köp.",
            "Vissa butiker erbjuder digitala stämpelkort där du kan samla stämplar och få rabatt på köp. Du aktiverar ditt stämpelkort direkt i appen. När det är aktiverat får du automatiskt en stämpel varje gång du handlar.",
            null,
            realisticExpiryDate,
            "1 dag kvar att samla stämplar",
            65L,
            storeAccountNumber,
            storeName
        )
    }


    /**
     * Creates an expired stamp card.
     */
    private fun createExpiredCard(storeAccountNumber: String, storeName: String): Model.StampCard {
        val now = LocalDateTime.now()
        // Both dates lie in the past. The 30-days-ago date fills the position the other cards use
        // for their forward date, and the 5-days-ago date fills the later date position.
        val startDate = now.minusDays(30) // Started 30 days ago
        val endDate = now.minusDays(5) // Ended 5 days ago (expired)
        val startDateString = startDate.format(dateFormatter)
        val endDateString = endDate.format(dateFormatter)

        // The remaining-days text is a fixed literal and is not derived from endDate.
        return Model.StampCard(
            31L,
            2000218688L,
            null,
            startDateString,
            true,
            5,
            "STORKOPSRABATT_KRONOR",
            "STORE_VISIT",
            true,
            "Samla stämplar - få rabatt",
            true,
            1,
            2,
            4,
            4,
            false,
            "Handla 4 gånger för minst 36 kr och få 5 kr rabatt på ett köp.",
            "Max 1 st\u00e4mpel per k\u00f6p. St\u00e4mpelkortet \u00e4r giltigt hos $storeName i butik och online. Rabatter, tobak, spel, lotter, presentkort, förmedlade varor, returglaskvitton m.m räknas inte in i köp.",
            "Handla 4 gånger för minst 36 kr under 4 dagar och få 5 kr rabatt på ett köp.",
            "Vissa butiker erbjuder digitala stämpelkort där du kan samla stämplar och få rabatt på köp. Du aktiverar ditt stämpelkort direkt i appen. När det är aktiverat får du automatiskt en stämpel varje gång du handlar.",
            null,
            endDateString,
            "4 dagar kvar att samla stämplar",
            65L,
            storeAccountNumber,
            storeName
        )
    }

    /**
     * Creates a completed card with a gift reward.
     */
    private fun createRewardCard(storeAccountNumber: String, storeName: String): Model.StampCard {
        val startDate = LocalDateTime.now()
        // One date, 10 days ahead, is used in both date positions. That matches the hard-coded "10
        // dagar kvar" text.
        val endDate = startDate.plusDays(10)
        val endDateString = endDate.format(dateFormatter)

        // This is the only factory here that passes a URL as the third argument, and the only one
        // with a non-null string in the slot just before the second date, where the other cards
        // pass null.
        return Model.StampCard(
            591L,
            2000415895L,
            "https://assets.example/t_app_offer_list/7350000550399.png",
            endDateString,
            true,
            100,
            "GAVA",
            "STORE_VISIT",
            true,
            "Stämpelkort",
            false,
            1,
            5,
            10,
            5,
            true,
            "Handla i butik 5 gånger för minst 999 kr och få Proviva fruktdryck.",
            "Max 1 st\u00e4mpel per k\u00f6p. St\u00e4mpelkortet \u00e4r giltigt hos $storeName i butik. Rabatter, tobak, spel, lotter, presentkort, f\u00f6rmedlade varor, returglaskvitton, bonuscheckar m.m r\u00e4knas inte in i k\u00f6p.",
            "Handla i butik 5 gånger för minst 999 kr under 10 dagar och få Proviva fruktdryck.",
            "Vissa butiker erbjuder digitala stämpelkort där du kan samla stämplar och få rabatt på köp. Du aktiverar ditt stämpelkort direkt i appen. När det är aktiverat får du automatiskt en stämpel varje gång du handlar i butik.",
            "När du uppfyllt ditt stämpelkort får du Proviva fruktdryck. Gåvan får du i butik.",
            endDateString,
            "10 dagar kvar att samla stämplar",
            312L,
            storeAccountNumber,
            storeName
        )
    }
}
