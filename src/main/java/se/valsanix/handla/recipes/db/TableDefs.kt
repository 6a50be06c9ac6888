package se.valsanix.handla.recipes.db

/**
 * Table names that the recipe entities and their queries share.
 */
object TableDefs {
    const val CACHED_RATING_SETTINGS_TABLE = "cachedUserRatings"
}
