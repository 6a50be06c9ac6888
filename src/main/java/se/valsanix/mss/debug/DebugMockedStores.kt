/*
 * Supplies hard-coded pairs of MSS and non-MSS store lists for debug builds, and a pair of empty
 * lists otherwise. debugMockedStores picks one of three prebuilt pairs by matching a string. That
 * string is the literal "FA", so the faMockedStores pair is returned whenever MSS_DEBUG is true.
 * All three pairs are private top-level values, so all of them are built when this file's class is
 * first initialized, whichever one is returned.
 */
package se.valsanix.mss.debug

import se.valsanix.mss.init.MSS_DEBUG
import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.NonMssStore
import se.valsanix.mss.models.StoreType

fun debugMockedStores(): Pair<List<MssStore>, List<NonMssStore>> =
    if (MSS_DEBUG) {
        // Change this literal to return another set. Any value other than "JDR" or "FA" selects
        // defaultMockedStores.
        when ("FA") {
            "JDR" -> jdrMockedStores
            "FA" -> faMockedStores
            else -> defaultMockedStores
        }
    } else {
        // The element type is stated for the first list only. The second is inferred from the
        // declared return type.
        emptyList<MssStore>() to emptyList()
    }

/**
 * Each MssStore and NonMssStore is built from positional arguments, so their order must match
 * those constructors. The two MssStore entries here have the same second argument and differ in
 * the first.
 */
private val jdrMockedStores =
    listOf(
        MssStore(
            99112,
            "999112",
            "99112 MSS BE",
            "Midgårdsvägen 2",
            "187 76",
            "Täby",
            48.08112685275499,
            16.266152599104217,
            StoreType.Kvantum
        ),
        MssStore(
            999112,
            "999112",
            "999112 Extenda BE",
            "Midgårdsvägen 2",
            "187 76",
            "Täby",
            48.0819350217521,
            16.261428095369926,
            StoreType.Nara
        ),
    ) to
        listOf(
            NonMssStore(15243, "ICA Kvantum Mall of Scandinavia", "Evenemangsgatan 6", "16979", "Solna", 59.369750, 18.005480, true, StoreType.Kvantum),
            NonMssStore(1332, "ICA Nära Furuviks", "Råsundavägen 115", "16950", "Solna", 59.365110, 17.994420, false, StoreType.Nara),
            NonMssStore(3530, "ICA Kvantum Solna", "Solna Centrum", "17145", "Solna", 59.359910, 18.000550, true, StoreType.Kvantum),
        )

/**
 * This is the only set with four MSS stores. Its non-MSS list uses the Maxi and Supermarket types
 * instead of repeating the three-entry list that the other two sets share.
 */
private val faMockedStores =
    listOf(
        MssStore(
            99112,
            "999112",
            "ICA Nära Månstigen",
            "Månstigen 15",
            "187 76",
            "Täby",
            59.50283922630381,
            18.070943631755075,
            StoreType.Nara
        ),
        MssStore(
            12740,
            "012740",
            "ICA Nära Kragsta",
            "Bällstabergsvägen 4",
            "186 55",
            "Vallentuna",
            59.51101778290777,
            18.065884377784567,
            StoreType.Nara
        ),
        MssStore(
            99930,
            "99930",
            "ICA Kvantum Kragsta Station",
            "Evenemangsgatan 6",
            "16979",
            "Solna",
            59.50984661275963,
            18.07578849607354,
            StoreType.Kvantum
        ),
        MssStore(
            99931,
            "99931",
            "ICA Maxi Torget",
            "Torget",
            "16979",
            "Solna",
            59.50104392562906,
            18.070424570737707,
            StoreType.Kvantum
        )
    ) to
        listOf(
            NonMssStore(1332, "ICA Maxi Övergångsstället", "Råsundavägen 115", "16950", "Solna", 59.516222988428950, 18.069658078084940, false, StoreType.Maxi),
            NonMssStore(3530, "ICA Supermarket Allfarvägen", "Allfarvägen 13", "17145", "Solna", 59.501623902796524, 18.070244960211756, true, StoreType.Supermarket),
        )

/**
 * Its non-MSS list is a separate copy of the one in jdrMockedStores, so a change to one does not
 * carry over to the other.
 */
private val defaultMockedStores =
    listOf(
        MssStore(
            99112,
            "999112",
            "VUIT Butik Nära 99112",
            "Kolonnvägen 20",
            "16971",
            "Solna",
            59.371286207897280,
            18.009470977341470,
            StoreType.Nara
        ),
        MssStore(
            99930,
            "99930",
            "VUIT Butik Maxi 99930",
            "Kolonnvägen 20",
            "16971",
            "Solna",
            59.372021383535780,
            18.009143747862826,
            StoreType.Nara
        ),
        MssStore(
            99931,
            "99931",
            "VUIT Butik Maxi 99931",
            "Kolonnvägen 20",
            "16971",
            "Solna",
            59.371571807760894,
            18.008411504849146,
            StoreType.Nara
        )
    ) to listOf(
            NonMssStore(15243, "ICA Kvantum Mall of Scandinavia", "Evenemangsgatan 6", "16979", "Solna", 59.369750, 18.005480, true, StoreType.Kvantum),
            NonMssStore(1332, "ICA Nära Furuviks", "Råsundavägen 115", "16950", "Solna", 59.365110, 17.994420, false, StoreType.Nara),
            NonMssStore(3530, "ICA Kvantum Solna", "Solna Centrum", "17145", "Solna", 59.359910, 18.000550, true, StoreType.Kvantum),
        )
