/*
 * Turns flat recipe data (title, flags, RecipeMetaData, RecipeSocialItemsData and an optional
 * MetaLabelData) into composable slot lambdas that differ by size, then hands them to a private
 * overload that picks RecipeCardLarge, RecipeCardMedium or RecipeCardSmall. Both stages switch on
 * the same Size, and each branch of the first passes its own size literal down, so the slots
 * always match the variant that draws them. Sizes other than SMALL, MEDIUM and LARGE go to
 * throwIfInvalidSize at both stages. getAccessibilityLabel builds a spoken description from fixed
 * Swedish sentences, and the three previews wrap variant previews in a padded Box.
 */
package se.valsanix.ids.components.cards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.valsanix.ids.common.SelectOrFavoriteType
import se.valsanix.ids.components.cards.variants.PreviewRecipeCardLargeBorder
import se.valsanix.ids.components.cards.variants.PreviewRecipeCardMediumBorderFavoriteType
import se.valsanix.ids.components.cards.variants.PreviewRecipeCardSmallBorderFavoriteType
import se.valsanix.ids.components.cards.variants.RecipeCardEndContent
import se.valsanix.ids.components.cards.variants.RecipeCardLarge
import se.valsanix.ids.components.cards.variants.RecipeCardMedium
import se.valsanix.ids.components.cards.variants.RecipeCardSmall
import se.valsanix.ids.components.labels.MetaLabel
import se.valsanix.ids.components.widgets.RecipeMeta
import se.valsanix.ids.components.widgets.RecipeSocialItems
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.utils.throwIfInvalidSize

/**
 * Recipe card is a universal recipe card that adapts to small, medium or large cards
 *
 * @param modifier
 * @param size The size of the card: [Size.SMALL], [Size.MEDIUM] or [Size.LARGE]. Other sizes are rejected.
 * @param title title of the recipe.
 * @param isOffer true will display text stating it is an offer. Not used by the small card.
 * @param isSelected checked state of the checkbox.
 * @param isFavorite checked state of the favorite icon.
 * @param hasBorder colorize edge of border
 * @param showMoreButton shows dot icon for a contextual actions menu
 * @param endContent what content type of [RecipeCardEndContent] that will be shown
 * @param quantity amount displayed in the card
 * @param metaLabelData optional [MetaLabelData] catered to never pass onClick
 * @param recipeSocialData [RecipeSocialItemsData] with the data for the social items in the card
 * @param onMoreClick onclick that is used when clicking the more button.
 * @param onRecipeClick onclick when clicking the column which contains recipe image, title and social data.
 *
 */
@Composable
fun RecipeCard(
    modifier: Modifier = Modifier,
    title: String,
    size: Size = Size.MEDIUM,
    isOffer: Boolean = false,
    subtitle: String? = null,
    isSelected: Boolean = false,
    showMoreButton: Boolean = true,
    isFavorite: Boolean = false,
    hasBorder: Boolean = false,
    imageUrl: String?,
    isLoading: Boolean = true,
    recipeMetaData: RecipeMetaData,
    endContent: RecipeCardEndContent,
    quantity: String? = null,
    metaLabelData: MetaLabelData? = null,
    recipeSocialData: RecipeSocialItemsData,
    onMoreClick: () -> Unit,
    onRecipeClick: () -> Unit,
) {
    // Each branch calls the same name again, but the arguments metaLabel, meta and socialItems
    // exist only on the private overload, so Kotlin resolves these calls to it. That overload
    // takes no data classes, so everything from recipeMetaData, recipeSocialData and metaLabelData
    // must be unpacked into the lambdas here.
    when (size) {
        // The large card's meta row gets portions = null, so only level and duration are shown.
        // Its padding is 8 dp on the sides and bottom and 16 dp on top.
        Size.LARGE -> {
            RecipeCard(
                modifier = modifier,
                size = Size.LARGE,
                title = title,
                isOffer = isOffer,
                isSelected = isSelected,
                subtitle = subtitle,
                isFavorite = isFavorite,
                hasBorder = hasBorder,
                imageUrl = imageUrl,
                isLoading = isLoading,
                showMoreButton = showMoreButton,
                endContent = endContent,
                quantity = quantity,
                metaLabel = {
                    metaLabelData?.let {
                        // The metaLabel slot runs in a BoxScope, which is what makes
                        // align(BottomStart) available. When metaLabelData is null, let is skipped
                        // and the slot draws nothing. No click handler is passed to MetaLabel.
                        MetaLabel(
                            text = it.text,
                            iconRes = it.icon,
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(start = 8.dp, bottom = 8.dp),
                            size = Size.LARGE,
                        )
                    }
                },
                meta = {
                    RecipeMeta(
                        level = recipeMetaData.level,
                        duration = recipeMetaData.time,
                        portions = null,
                        modifier = recipeMetaData.modifier
                            .fillMaxWidth()
                            .padding(start = 8.dp, end = 8.dp, top = 16.dp, bottom = 8.dp),
                        size = Size.SMALL,
                    )
                },
                socialItems = {
                    RecipeSocialItems(
                        modifier = recipeSocialData.modifier,
                        userRating = recipeSocialData.userRating,
                        averageRating = recipeSocialData.averageRating,
                        commentCount = recipeSocialData.commentCount,
                        size = Size.SMALL,
                        isCommentCountOn = recipeSocialData.isCommentCountOn,
                        autoWrap = recipeSocialData.autoWrap,
                        numberOfUserRatings = recipeSocialData.numberOfUserRatings,
                        userRatingOnly = recipeSocialData.userRatingOnly,
                        climateData = recipeSocialData.climateData,
                        isNonInteractive = recipeSocialData.isIndicator,
                        onClick = recipeSocialData.onClick,
                    )
                },
                onMoreClick = onMoreClick,
                onRecipeClick = onRecipeClick,
            )
        }

        // The medium card fills portions from recipeMetaData.quantity, not from this function's
        // own quantity parameter. Its meta row has only an 8 dp top padding and no side padding.
        Size.MEDIUM -> {
            RecipeCard(
                modifier = modifier,
                size = Size.MEDIUM,
                title = title,
                isOffer = isOffer,
                subtitle = subtitle,
                isFavorite = isFavorite,
                hasBorder = hasBorder,
                imageUrl = imageUrl,
                isLoading = isLoading,
                isSelected = isSelected,
                showMoreButton = showMoreButton,
                endContent = endContent,
                quantity = quantity,
                metaLabel = {
                    metaLabelData?.let {
                        // Unlike the large card, this label is drawn at Size.SMALL and passes
                        // alpha 0.3f to the MetaLabel modifier.
                        MetaLabel(
                            text = it.text,
                            iconRes = it.icon,
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(start = 8.dp, bottom = 8.dp)
                                .alpha(0.3f),
                            size = Size.SMALL,
                        )
                    }
                },
                meta = {
                    RecipeMeta(
                        level = recipeMetaData.level,
                        duration = recipeMetaData.time,
                        portions = recipeMetaData.quantity,
                        modifier = recipeMetaData.modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp, bottom = 0.dp),
                        size = Size.SMALL,
                    )
                },
                socialItems = {
                    RecipeSocialItems(
                        modifier = recipeSocialData.modifier,
                        userRating = recipeSocialData.userRating,
                        averageRating = recipeSocialData.averageRating,
                        commentCount = recipeSocialData.commentCount,
                        size = Size.SMALL,
                        isCommentCountOn = recipeSocialData.isCommentCountOn,
                        autoWrap = recipeSocialData.autoWrap,
                        numberOfUserRatings = recipeSocialData.numberOfUserRatings,
                        userRatingOnly = recipeSocialData.userRatingOnly,
                        climateData = recipeSocialData.climateData,
                        isNonInteractive = recipeSocialData.isIndicator,
                        onClick = recipeSocialData.onClick,
                    )
                },
                onMoreClick = onMoreClick,
                onRecipeClick = onRecipeClick,
            )
        }

        // The small card forces isOffer to false whatever the caller passed. All three slots are
        // empty lambdas, so metaLabelData, recipeMetaData and recipeSocialData have no effect at
        // this size, even though the caller must still supply the last two.
        Size.SMALL -> {
            RecipeCard(
                modifier = modifier,
                size = Size.SMALL,
                title = title,
                isOffer = false,
                isSelected = isSelected,
                subtitle = subtitle,
                isFavorite = isFavorite,
                hasBorder = hasBorder,
                imageUrl = imageUrl,
                isLoading = isLoading,
                showMoreButton = showMoreButton,
                endContent = endContent,
                quantity = quantity,
                metaLabel = {},
                meta = {},
                socialItems = {},
                onRecipeClick = onRecipeClick,
                onMoreClick = onMoreClick,
            )
        }

        else -> throwIfInvalidSize(size, listOf(Size.SMALL, Size.MEDIUM, Size.LARGE), "Recipe Card")
    }
}

/**
 * Second stage: it receives ready-made slot lambdas and maps each parameter onto the matching
 * variant's own parameter names. meta goes to recipeMeta and socialItems goes to recipeSocial.
 */
@Composable
private fun RecipeCard(
    modifier: Modifier = Modifier,
    size: Size,
    title: String,
    isOffer: Boolean = false,
    isSelected: Boolean = false,
    subtitle: String? = null,
    isFavorite: Boolean = false,
    hasBorder: Boolean = false,
    imageUrl: String?,
    isLoading: Boolean,
    showMoreButton: Boolean = true,
    endContent: RecipeCardEndContent,
    quantity: String? = null,
    metaLabel: @Composable BoxScope.() -> Unit,
    meta: @Composable ColumnScope.() -> Unit,
    socialItems: @Composable BoxScope.() -> Unit,
    onMoreClick: () -> Unit,
    onRecipeClick: () -> Unit,
) {
    when (size) {
        Size.LARGE -> {
            RecipeCardLarge(
                modifier = modifier,
                title = title,
                isSelected = isSelected,
                isOffer = isOffer,
                imageUrl = imageUrl,
                hasBorder = hasBorder,
                isFavorite = isFavorite,
                isLoading = isLoading,
                endContent = endContent,
                metaLabel = metaLabel,
                recipeMeta = meta,
                recipeSocial = socialItems,
                onMoreClick = onMoreClick,
                onRecipeClick = onRecipeClick,
            )
        }

        // The public hasBorder flag reaches the medium variant as its isInactive argument. Callers
        // who set hasBorder on a medium card therefore switch on whatever isInactive does in
        // RecipeCardMedium.
        Size.MEDIUM ->
            RecipeCardMedium(
                modifier = modifier,
                title = title,
                isOffer = isOffer,
                imageUrl = imageUrl,
                isInactive = hasBorder,
                isFavorite = isFavorite,
                isSelected = isSelected,
                isLoading = isLoading,
                endContent = endContent,
                metaLabel = metaLabel,
                recipeMeta = meta,
                recipeSocial = socialItems,
                onMoreClick = onMoreClick,
                onRecipeClick = onRecipeClick,
            )

        // The small variant receives no slot lambdas and no onMoreClick. onRecipeClick is its only
        // callback, and isFavorite, hasBorder and endContent are its only state inputs.
        Size.SMALL -> {
            RecipeCardSmall(
                modifier = modifier,
                title = title,
                isFavorite = isFavorite,
                hasBorder = hasBorder,
                imageUrl = imageUrl,
                isLoading = isLoading,
                endContent = endContent,
                onRecipeClick = onRecipeClick,
            )
        }

        else -> {
            // Uses the same accepted list and component name as the public check, so a rejected
            // size is reported the same way from either entry.
            throwIfInvalidSize(size, listOf(Size.SMALL, Size.MEDIUM, Size.LARGE), "Recipe Card")
        }
    }
}

/**
 * The selectOrFavoriteType argument decides which flag is read. SELECT reads only isSelected,
 * FAVORITE reads only isFavorite, and NEITHER reads neither and also drops the click-action
 * sentence. For example, title "Pasta" with isOffer false and NEITHER gives "Pasta." plus two
 * separating spaces around two empty parts, i.e. "Pasta.  ".
 */
fun getAccessibilityLabel(
    title: String,
    isSelected: Boolean,
    isOffer: Boolean,
    isFavorite: Boolean,
    selectOrFavoriteType: SelectOrFavoriteType,
): String {
    // Kotlin parses the if as the last operand of the concatenation, so the offer sentence is
    // appended directly after the period when isOffer is true, and nothing is appended when it is
    // false.
    val accessibilityLabel = title + "." + if (isOffer) "Detta recept är ett erbjudande" else ""
    // The when is used as an expression over the enum, so it must cover every SelectOrFavoriteType
    // value. A new enum value will not compile until it is added here and in clickAction.
    val selectOrFavoriteAndAction = when (selectOrFavoriteType) {
        SelectOrFavoriteType.SELECT -> if (isSelected) "Receptet är tillagt." else "Receptet är inte tillagt."
        SelectOrFavoriteType.FAVORITE -> if (isFavorite) "Du har sparat detta recept. " else "Du har inte sparat detta recept."
        SelectOrFavoriteType.NEITHER -> ""
    }

    // The SELECT and FAVORITE branches share a single sentence, so the spoken click hint does not
    // depend on which state control the card shows.
    val clickAction = when (selectOrFavoriteType) {
        SelectOrFavoriteType.SELECT,
        SelectOrFavoriteType.FAVORITE,
        -> "Klickar du på kortet kommer du till receptets sida."
        SelectOrFavoriteType.NEITHER -> ""
    }

    // The three parts are always joined with single spaces, even when a part is empty. As a
    // result, the NEITHER case and a non-offer title leave trailing spaces in the label.
    return "$accessibilityLabel $selectOrFavoriteAndAction $clickAction"
}

/** TEST ONLY **/
@Preview
@Composable
fun RecipeCardPreviewLarge() {
    // Adds 20 dp of padding around the large bordered variant preview, which draws the card with
    // its own sample data.
    Box(modifier = Modifier.padding(20.dp)) {
        PreviewRecipeCardLargeBorder()
    }
}

@Composable
@Preview
fun RecipeCardPreviewMedium() {
    // Adds 20 dp of padding around the medium variant preview that uses the favorite type.
    Box(modifier = Modifier.padding(20.dp)) {
        PreviewRecipeCardMediumBorderFavoriteType()
    }
}

@Composable
@Preview
fun RecipeCardPreviewSmall() {
    // Adds 20 dp of padding around the small variant preview that uses the favorite type.
    Box(modifier = Modifier.padding(20.dp)) {
        PreviewRecipeCardSmallBorderFavoriteType()
    }
}
