/*
 * Exposes the recipe collection card's call signature as one multi-line string, joined line by
 * line with a newline after each parameter.
 */
package se.valsanix.ids.components.cards.generated

object RecipeCollectionCardApi {
    /**
     * The last entry, openCollectionCallback, has no trailing comma, so the closing parenthesis
     * follows it on its own line.
     */
    val signature: String =
        "RecipeCollectionCard(\n" +
            "    modifier = Modifier,\n" +
            "    numberOfRecipes = 0,\n" +
            "    creator = null,\n" +
            "    isPrivate = false,\n" +
            "    isLoading = false,\n" +
            "    accessibilityLabel = null,\n" +
            "    folderName = \"\",\n" +
            "    imageUrls = List,\n" +
            "    borderType = BorderType,\n" +
            "    endContent = RecipeCollectionEndContent,\n" +
            "    openCollectionCallback: {}\n" +
            ")"
}
