/*
 * Fixed store filters, each pairing a display title with a numeric id, plus two lookups that turn
 * an incoming number into a filter or its title.
 */
package se.valsanix.handla.stores.repos

class FilterRepository {
    enum class Filters(val title: String, val id: Int) {
        APOTEKSOMBUD("Apoteksombud", 1),
        ATGOMBUD("ATG-ombud", 2),
        POSTOMBUD("Postombud", 3),
        SPELOMBUD("Spelombud", 4),
        SYSTEMBOLAGSOMBUD("Systembolagsombud", 5),
        UTTAGSAUTOMAT("Uttagsautomat", 6),
        ICANARA("ICA Nära", 7),
        ICASUPERMARKET("ICA Supermarket", 8),
        ICAKVANTUM("ICA Kvantum", 9),
        ICAMAXI("ICA Maxi", 10),
        APOTEKETHJARTAT("Apotek Hjärtat", 12),
        MATPANATET("Mat på nätet", 14);

        companion object {
            /**
             * Scans every entry for a matching id, so parse(12) gives "Apotek Hjärtat" and an
             * unlisted id such as 11 gives null.
             */
            fun parse(id: Int): String? {
                return values().find { it.id == id }?.title
            }

            /**
             * Uses its own numbering rather than the enum ids: 1 gives ICAMAXI, whose id is 10.
             * Null or any unmapped value gives null.
             */
            fun fromProfileId(id: Int?): Filters? {
                return when (id) {
                    1 -> ICAMAXI
                    2 -> ICAKVANTUM
                    3 -> ICASUPERMARKET
                    4 -> ICANARA
                    18 -> APOTEKSOMBUD
                    else -> null
                }
            }
        }
    }
}
