/*
 * Supplies four sample Folder values with ids 98 to 101 in that order; they share one creation and
 * modification time, one image URL and schemaVersion 1, none is frequently bought, and only their
 * ids and names differ.
 */
package se.valsanix.handla.recipes.collections

import se.valsanix.handla.recipes.api2.Folders.Folder

object MockData {
    /**
     * Each read runs this getter and builds fresh Folder objects in a new list, so two reads
     * return equal but separate lists.
     */
    val mockData: List<Folder>
        get() {
            val items = mutableListOf<Folder>()
            items.add(
                Folder(
                    id = 98,
                    created = "2021-10-30T09:22:00Z",
                    modified = "2021-10-30T09:22:00Z",
                    name = "Two",
                    isFrequentlyBought = false,
                    schemaVersion = 1,
                    images = listOf("https://assets.example/imagevaultfiles/id_220240/cf_259/bongryta_med_persiljesmetana_.jpg")
                )
            )
            items.add(
                Folder(
                    id = 99,
                    created = "2021-10-30T09:22:00Z",
                    modified = "2021-10-30T09:22:00Z",
                    name = "Two (2)",
                    isFrequentlyBought = false,
                    schemaVersion = 1,
                    images = listOf("https://assets.example/imagevaultfiles/id_220240/cf_259/bongryta_med_persiljesmetana_.jpg")
                )
            )
            // The names repeat bases with "(2)" suffixes, so the sample holds near-duplicate names
            // such as "Two" and "Two (2)".
            items.add(
                Folder(
                    id = 100,
                    created = "2021-10-30T09:22:00Z",
                    modified = "2021-10-30T09:22:00Z",
                    name = "Julmat (2) (2)",
                    isFrequentlyBought = false,
                    schemaVersion = 1,
                    images = listOf("https://assets.example/imagevaultfiles/id_220240/cf_259/bongryta_med_persiljesmetana_.jpg")
                )
            )
            items.add(
                Folder(
                    id = 101,
                    created = "2021-10-30T09:22:00Z",
                    modified = "2021-10-30T09:22:00Z",
                    name = "One",
                    isFrequentlyBought = false,
                    schemaVersion = 1,
                    images = listOf("https://assets.example/imagevaultfiles/id_220240/cf_259/bongryta_med_persiljesmetana_.jpg")
                )
            )
            // The list keeps the order of the adds above, since nothing sorts it by name or id.
            return items
        }
}
