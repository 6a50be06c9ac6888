package se.valsanix.handla.recipes.db

/**
 * Keeps each IN list below SQLite's default limit of 999 bound parameters per statement.
 */
internal const val BATCH_SIZE = 900
