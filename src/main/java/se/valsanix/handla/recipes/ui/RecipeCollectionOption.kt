package se.valsanix.handla.recipes.ui

import se.valsanix.handla.recipes.api2.RecipeV2

/**
 * Pairs a label with the action run on the chosen recipe when this option is selected.
 */
data class RecipeCollectionOption(
    val title: String,
    val onClick: (RecipeV2.Recipe) -> Unit, // Function to execute on selection
)
