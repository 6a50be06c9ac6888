/*
 * Exposes the recipe card's call signature as one multi-line string, built by joining one indented
 * line per parameter.
 */
package se.valsanix.ids.components.cards.generated

object RecipeCardApi {
    /**
     * Entries written with an equals sign show a default, such as isOffer = false; entries with a
     * colon show a type or an empty lambda instead.
     */
    val signature: String =
        "RecipeCard(\n" +
            "    modifier = Modifier,\n" +
            "    title: String,\n" +
            "    size = Size,\n" +
            "    isOffer = false,\n" +
            "    imageUrl = null,\n" +
            "    isAdded = false,\n" +
            "    isLoading = false,\n" +
            "    hasBorder = false,\n" +
            "    isFavorite = false,\n" +
            "    recipeMetaData: RecipeMetaData,\n" +
            "    endContent: RecipeCardEndContent,\n" +
            "    accessibilityLabel = null,\n" +
            "    metaLabelData = null,\n" +
            "    recipeSocialData: RecipeSocialItemsData,\n" +
            "    onMoreClick: {},\n" +
            "    onRecipeClick: {}\n" +
            ")"
}
