/*
 * Maps store profile identifiers to a fixed set of store types, and maps those types to display
 * names and logo drawables. Profile ids arrive either as zero-padded strings such as "02" or as
 * plain ints. The string lookups are resolved to the matching int id, and the int id is then
 * matched against the display-name constants. Each lookup falls back to a default instead of
 * failing on unknown input, but the defaults differ between overloads.
 */
package se.valsanix.handla.stores.models

import androidx.annotation.DrawableRes
import se.valsanix.handla.R

object StoreTypes {

    /**
     * The id is what the Int lookups match on. The ids are not contiguous, so 5 belongs to no
     * type.
     */
    sealed class StoreType(val id: Int) {
        object MAXI: StoreType(1)
        object KVANTUM: StoreType(2)
        object SUPERMARKET: StoreType(3)
        object NARA: StoreType(4)
        object STATOIL: StoreType(6)
        object TOGO: StoreType(16)
        object CURA: StoreType(18)
    }

    /**
     * Only the exact strings "01" to "04" are recognised. Null, "1" without its leading zero, and
     * "06" all resolve to MAXI.
     */
    fun getStoreTypeFromProfileId(id: String?): StoreType = when (id) {
        "01" -> StoreType.MAXI
        "02" -> StoreType.KVANTUM
        "03" -> StoreType.SUPERMARKET
        "04" -> StoreType.NARA
        else -> StoreType.MAXI
    }

    /**
     * Unknown ints fall back to SUPERMARKET, while the String overload falls back to MAXI.
     */
    fun getStoreTypeFromProfileId(id: Int): StoreType = when (id) {
        1 -> StoreType.MAXI
        2 -> StoreType.KVANTUM
        3 -> StoreType.SUPERMARKET
        4 -> StoreType.NARA
        6 -> StoreType.STATOIL
        16 -> StoreType.TOGO
        18 -> StoreType.CURA
        else -> StoreType.SUPERMARKET
    }

    /**
     * For example, "02" becomes id 2 and then "ICA Kvantum". Null becomes id 5, which no branch
     * below matches, so it yields "ICA Maxi".
     */
    fun getStoreTypeStringRepresentation(profileId: String?): String = when (profileId) {
        "01" -> getStoreTypeStringRepresentation(StoreType.MAXI.id)
        "02" -> getStoreTypeStringRepresentation(StoreType.KVANTUM.id)
        "03" -> getStoreTypeStringRepresentation(StoreType.SUPERMARKET.id)
        "04" -> getStoreTypeStringRepresentation(StoreType.NARA.id)
        else -> getStoreTypeStringRepresentation(5)
    }


    /**
     * Only ids 1 to 4 have their own name. Every other id, including null, returns "ICA Maxi".
     */
    fun getStoreTypeStringRepresentation(profileId: Int?): String = when (profileId) {
        StoreType.MAXI.id -> ICA_MAXI
        StoreType.KVANTUM.id -> ICA_KVANTUM
        StoreType.SUPERMARKET.id -> ICA_SUPERMARKET
        StoreType.NARA.id -> ICA_NARA
        else -> ICA_MAXI
    }

    /**
     * The when has no else, so adding a StoreType subtype fails to compile until a branch is added
     * here. STATOIL, TOGO and CURA pass ids 6, 16 and 18, which all resolve to "ICA Maxi".
     */
    fun getStoreTypesFromEnum(type: StoreType): String = when (type) {
        StoreType.MAXI -> getStoreTypeStringRepresentation(StoreType.MAXI.id)
        StoreType.KVANTUM -> getStoreTypeStringRepresentation(StoreType.KVANTUM.id)
        StoreType.SUPERMARKET -> getStoreTypeStringRepresentation(StoreType.SUPERMARKET.id)
        StoreType.NARA -> getStoreTypeStringRepresentation(StoreType.NARA.id)
        StoreType.STATOIL -> getStoreTypeStringRepresentation(StoreType.STATOIL.id)
        StoreType.TOGO -> getStoreTypeStringRepresentation(StoreType.TOGO.id)
        StoreType.CURA -> getStoreTypeStringRepresentation(StoreType.CURA.id)
    }

    fun getStoreTypesAsStringList(): List<String> = listOf(
        ICA_SUPERMARKET,
        ICA_NARA,
        ICA_MAXI,
        ICA_KVANTUM
    )

    /**
     * MAXI, STATOIL, TOGO and CURA all reach the else branch and get the Maxi logo.
     */
    @DrawableRes
    fun getStoreNameLogo(type: StoreType): Int = when (type) {
        StoreType.KVANTUM ->  R.drawable.ica_kvantum
        StoreType.SUPERMARKET -> R.drawable.ica_supermarket
        StoreType.NARA -> R.drawable.ica_nara
        else -> R.drawable.ica_maxi
    }
}

/**
 * These constants are private to this file, so callers only see the names through the functions
 * above.
 */
private const val ICA_MAXI = "ICA Maxi"

private const val ICA_KVANTUM = "ICA Kvantum"

private const val ICA_NARA = "ICA Nära"

private const val ICA_SUPERMARKET = "ICA Supermarket"
