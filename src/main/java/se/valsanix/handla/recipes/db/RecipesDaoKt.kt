package se.valsanix.handla.recipes.db

// Rows per chunk in chunked queries and upserts
internal const val BATCH_SIZE = 900
