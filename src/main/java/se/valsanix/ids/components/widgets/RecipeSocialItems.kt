/*
 * Renders a recipe's rating, optional comment count and optional climate label as one tappable
 * group, and gives screen readers a single spoken description for it. The description is either
 * the caller's accessibilityText or a sentence built from the rating, comment and climate values.
 * The autoWrap flag picks between two layouts that hold the same children: a wrapping row, or a
 * column with the rating above a row. Each child clears its own semantics, so only the merged
 * parent description is announced. The preview functions render fixed sample data in both layouts
 * and at larger font scales.
 */
package se.valsanix.ids.components.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.ids.common.RecipeRatingsAccessibility
import se.valsanix.ids.components.labels.ClimateData
import se.valsanix.ids.components.labels.RecipeClimate
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.utils.throwIfInvalidSize

@Composable
fun RecipeSocialItems(
    modifier: Modifier = Modifier,
    userRating: Int = 0,
    averageRating: Float,
    commentCount: Int = 0,
    size: Size = Size.MEDIUM,
    isCommentCountOn: Boolean = false,
    autoWrap: Boolean = false,
    ratingText: String? = null,
    numberOfUserRatings: Int = 0,
    userRatingOnly: Boolean = false,
    climateData: ClimateData? = null,
    isNonInteractive: Boolean = false,
    accessibilityText: String? = null,
    onClick: (() -> Unit)? = null,
) {
    // Passes the allowed sizes, SMALL and MEDIUM, with the component name to throwIfInvalidSize
    // before anything is composed.
    throwIfInvalidSize(size, listOf(Size.SMALL, Size.MEDIUM), "RecipeSocialItems")

    // With commentCount = 42 this reads "42 kommentarer". The text is built even when
    // isCommentCountOn is false, so the spoken description still mentions comments that are not
    // drawn.
    val commentsText = "$commentCount kommentarer"
    // Only ClimateData.WithText adds words to the description. IconOnly or null leave this empty,
    // while the icon for IconOnly is still drawn below.
    val climateText = if (climateData is ClimateData.WithText) climateData.text else ""

    // Elvis binds looser than +, so a non-null accessibilityText is used exactly as given and gets
    // no suffix. For example, with no override, userRating = 0, averageRating = 3.5f and
    // commentCount = 42, the result starts "Receptet har 3.5 av 5 stjärnor. " and the comment,
    // climate and click sentences are appended after it. When userRating > 0, the opening comes
    // from RecipeRatingsAccessibility.getRatingText, followed by the average and
    // numberOfUserRatings.
    val semanticsDescription =
        accessibilityText
            ?: (
                if (userRating > 0) {
                    "${RecipeRatingsAccessibility.getRatingText(
                        ratingText,
                        userRating,
                    )} Medelbetyget är $averageRating, med $numberOfUserRatings röster."
                } else {
                    "Receptet har $averageRating av 5 stjärnor. "
                }
            ) + " $commentsText. $climateText. Klicka för att rösta."

    // The click target is added only when a callback exists. The same onClick is also passed into
    // RecipeRating below.
    val boxModifier = if (onClick != null) modifier.clickable { onClick() } else modifier

    Box(modifier = boxModifier, contentAlignment = Alignment.TopStart) {
        // Both branches hold the same children and the same merged description. They differ in
        // arrangement and in how the gap between the comment and climate labels is made.
        if (autoWrap) {
            FlowRow(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .semantics(mergeDescendants = true) {
                            // mergeDescendants together with the clearAndSetSemantics {} on every
                            // child means assistive tools hear only this one description, not each
                            // child's own text.
                            contentDescription = semanticsDescription
                        },
            ) {
                // In the wrapping layout the end padding keeps a 4 dp gap to the comment and
                // climate group when they share a line. The bottom padding separates the lines
                // when they wrap.
                RecipeRating(
                    modifier = Modifier.padding(end = 4.dp, bottom = 4.dp).clearAndSetSemantics { },
                    userRating = userRating,
                    averageRating = averageRating,
                    size = size,
                    name = ratingText,
                    ratingCount = numberOfUserRatings,
                    userRatingOnly = userRatingOnly,
                    isIndicator = isNonInteractive,
                    onClick = onClick,
                )

                // Nesting this row keeps comments and climate together, so they wrap as one unit
                // after the rating.
                FlowRow {
                    if (isCommentCountOn) {
                        // The 8 dp end padding is always applied when comments are shown, and it
                        // forms the gap before the climate label.
                        RecipeComments(
                            modifier = Modifier.padding(top = 0.dp, end = 8.dp).clearAndSetSemantics { },
                            count = commentCount,
                            size = size,
                        )
                    }
                    // Any non-null climateData is drawn, including IconOnly.
                    climateData?.let {
                        RecipeClimate(
                            modifier =
                                Modifier
                                    .padding(
                                        start = 0.dp,
                                        top = 0.dp,
                                    ).clearAndSetSemantics { },
                            size = size,
                            data = climateData,
                        )
                    }
                }
            }
        } else {
            // In the column layout the rating always sits on its own line, above the comment and
            // climate row.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .semantics(mergeDescendants = true) {
                            contentDescription = semanticsDescription
                        },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                RecipeRating(
                    modifier = Modifier.padding(bottom = 4.dp).clearAndSetSemantics { },
                    userRating = userRating,
                    averageRating = averageRating,
                    size = size,
                    name = ratingText,
                    ratingCount = numberOfUserRatings,
                    userRatingOnly = userRatingOnly,
                    isIndicator = isNonInteractive,
                    onClick = onClick,
                )

                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    if (isCommentCountOn) {
                        RecipeComments(
                            modifier = Modifier.padding(top = 0.dp).clearAndSetSemantics { },
                            count = commentCount,
                            size = size,
                        )
                    }
                    climateData?.let {
                        // Here the gap is placed on the climate label instead. It gets 8 dp start
                        // padding only when comments precede it, so without comments it lines up
                        // with the left edge.
                        RecipeClimate(
                            modifier =
                                Modifier
                                    .padding(
                                        start = if (isCommentCountOn) 8.dp else 0.dp,
                                        top = 0.dp,
                                    ).clearAndSetSemantics { },
                            size = size,
                            data = climateData,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Each preview is rendered twice: once at default text size and once with scaled fonts, to check
 * how wrapping holds up.
 */
@Preview(showBackground = true)
@Preview(showBackground = true, fontScale = 1.5f)
@Composable
fun RatingBarSocialAutoWrapPreviewSmall() {
    RecipeSocialItems(
        userRating = 2,
        averageRating = 3.5f,
        commentCount = 42,
        size = Size.SMALL,
        isCommentCountOn = true,
        autoWrap = true,
        ratingText = null,
        numberOfUserRatings = 40,
        userRatingOnly = false,
        climateData = ClimateData.WithText(),
        isNonInteractive = true,
        accessibilityText = null,
        onClick = {},
    )
}

/**
 * Same data as the small wrapping preview, but with MEDIUM size.
 */
@Preview(showBackground = true)
@Preview(showBackground = true, fontScale = 1.5f)
@Composable
fun RatingBarSocialPreviewAutoWrapMedium() {
    RecipeSocialItems(
        userRating = 2,
        averageRating = 3.5f,
        commentCount = 42,
        size = Size.MEDIUM,
        isCommentCountOn = true,
        autoWrap = true,
        ratingText = null,
        numberOfUserRatings = 40,
        userRatingOnly = false,
        climateData = ClimateData.WithText(),
        isNonInteractive = true,
        accessibilityText = null,
        onClick = {},
    )
}

/**
 * With autoWrap false, this shows the column layout: rating first, then comments and climate text
 * on the row below.
 */
@Preview(showBackground = true)
@Preview(showBackground = true, fontScale = 1.5f)
@Composable
fun RatingBarSocialPreviewTwoRows() {
    RecipeSocialItems(
        userRating = 2,
        averageRating = 3.5f,
        commentCount = 42,
        size = Size.MEDIUM,
        isCommentCountOn = true,
        autoWrap = false,
        ratingText = null,
        numberOfUserRatings = 40,
        userRatingOnly = false,
        climateData = ClimateData.WithText(),
        isNonInteractive = true,
        accessibilityText = null,
        onClick = {},
    )
}

/**
 * Comments are off and climate is IconOnly. The climate icon therefore has no start padding, and
 * the description's climate part is empty.
 */
@Preview(showBackground = true)
@Preview(showBackground = true, fontScale = 1.5f)
@Composable
fun RatingBarSocialPreviewTwoRowsNoComment() {
    RecipeSocialItems(
        userRating = 2,
        averageRating = 3.5f,
        commentCount = 42,
        size = Size.MEDIUM,
        isCommentCountOn = false,
        autoWrap = false,
        ratingText = null,
        numberOfUserRatings = 40,
        userRatingOnly = false,
        climateData = ClimateData.IconOnly,
        isNonInteractive = true,
        accessibilityText = null,
        onClick = {},
    )
}

/**
 * The 2.0 font scale in the second variant pushes the wrapping layout hardest.
 */
@Preview(showBackground = true)
@Preview(showBackground = true, fontScale = 2.0f)
@Composable
fun RatingBarSocialPreviewFontScale() {
    RecipeSocialItems(
        userRating = 2,
        averageRating = 3.5f,
        commentCount = 42,
        size = Size.MEDIUM,
        isCommentCountOn = true,
        autoWrap = true,
        ratingText = null,
        numberOfUserRatings = 40,
        userRatingOnly = false,
        climateData = ClimateData.WithText(),
        isNonInteractive = true,
        accessibilityText = null,
        onClick = {},
    )
}
