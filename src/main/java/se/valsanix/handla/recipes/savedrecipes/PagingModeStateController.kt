package se.valsanix.handla.recipes.savedrecipes

/** Index representing the reset pagination state. */
internal const val PAGING_RESET_INDEX = -1
