package se.valsanix.mss.ui.storeselection

import kotlin.collections.listOf
import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.NonMssStore
import se.valsanix.mss.models.StoreType

/**
 * Built once on first read; top-level `lazy` initialisation is synchronized by default. Ids 4 and
 * 5 also appear in nonMssStoresMock with the same coordinates.
 */
val storesMock: List<MssStore> by lazy { listOf(
    MssStore(
        id = 1,
        address = "foo",
        name = "ICA Supermarket Täby Kyrkby",
        street = "Midgårdsvägen 2",
        zip = "187 76",
        city = "Täby",
        lat = 59.4935069,
        lng = 18.0634489,
        type = StoreType.Maxi,
    ),
    MssStore(
        id = 2,
        address = "foo",
        name = "ICA Nära Kragsta",
        street = "Bällstabergsvägen 4",
        zip = "186 55",
        city = "Vallentuna",
        lat = 59.5122313,
        lng = 18.0662971,
        type = StoreType.Maxi,
    ),
    MssStore(
        id = 3,
        address = "foo",
        name = "ICA Maxi Häggvik",
        street = "Mossvägen 1",
        zip = "187 76",
        city = "Sollentuna",
        lat = 59.4381129,
        lng = 17.9297462,
        type = StoreType.Maxi,
    ),
    MssStore(
        id = 4,
        address = "foo",
        name = "ICA Kvantum Kiruna",
        street = "Österleden 2",
        zip = "187 76",
        city = "Kiruna",
        lat = 67.8483887,
        lng = 20.2539234,
        type = StoreType.Maxi,
    ),
    MssStore(
        id = 5,
        address = "foo",
        name = "ICA Kvantum Ystad",
        street = "Almelundsvägen 4",
        zip = "187 76",
        city = "Ystad",
        lat = 55.4393008,
        lng = 13.8160248,
        type = StoreType.Maxi,
    ),
    MssStore(
        id = 5,
        address = "foo",
        name = "ICA Kvantum Sjöbo",
        street = "Råkvista 4",
        zip = "187 76",
        city = "Sjöbo",
        lat = 55.4393008,
        lng = 13.8160248,
        type = StoreType.Maxi,
        ),
) }

/**
 * Built once on first read. Only the first entry has isMss = true; the remaining entries have it
 * false.
 */
val nonMssStoresMock: List<NonMssStore> by lazy { listOf(
    NonMssStore(
        id = 4,
        name = "ICA Kvantum Kiruna",
        street = "Österleden 2",
        zip = "187 76",
        city = "Kiruna",
        lat = 67.8483887,
        lng = 20.2539234,
        isMss = true,
            type = StoreType.Kvantum,
    ),
    NonMssStore(
        id = 5,
        name = "ICA Kvantum Ystad",
        street = "Almelundsvägen 4",
        zip = "187 76",
        city = "Ystad",
        lat = 55.4393008,
        lng = 13.8160248,
        isMss = false,
        type = StoreType.Kvantum,
    ),
        NonMssStore(
            id = 5,
            name = "ICA Kvantum Sjöbo",
            street = "Råkvista 4",
            zip = "187 76",
            city = "Sjöbo",
            lat = 55.4393008,
            lng = 13.8160248,
            isMss = false,
            type = StoreType.Kvantum,
        ),
)}
