package se.valsanix.ids.components.lists.generated

/**
 * Holds the API of the RecipeListItem composable in text format.
 */
object RecipeListItemApi {
    /**
     * A plain string, so nothing keeps it in step with the actual RecipeListItem parameters.
     */
    val signature = """RecipeListItem(
    modifier = Modifier,
    recipeId: String,
    recipeName: String,
    recipeImageUrl: String?,
    meta1Text = null,
    meta2Text = null,
    isPrivate = false,
    endActionState = false,
    accessibilityLabel = null,
    endContent: RecipeListItemEndContent,
    onItemClicked: {}
)"""
}
