/*
 * Draws a five-star recipe rating as a composable, with an optional rating count and a line of
 * text about the user's own rating. RecipeRating reads theme colors, size-based dimensions and
 * three star drawables. For each star it asks getIconData for a painter and tint, and lays the
 * stars out in a row. getIconData has two modes: indicator mode mixes the user's rating with the
 * average, and the plain mode fills stars from the remembered user rating only. The two previews
 * show the three modes at each size and the bare star icons at each size.
 */
package se.valsanix.ids.components.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.valsanix.ids.R
import se.valsanix.ids.common.RecipeRatingsAccessibility
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.foundation.colors.FoundationColors
import se.valsanix.ids.sizes.RatingSizes
import se.valsanix.ids.theme.icaColors
import se.valsanix.ids.utils.throwIfInvalidSize

/**
 * 1. Rating from User only with zero rating -> Interface Component -> Tint Color BUTTON PRIMARY FILL DEFAULT
 *
 * 2. Rating from User only with NON zero rating -> Content Component -> Tint Color BUTTON PRIMARY FILL SELECTED
 *
 * 3. Indicator -> stars covered by the user rating get Tint Color BUTTON PRIMARY FILL SELECTED,
 *    the remaining stars Tint Color BUTTON PRIMARY FILL DEFAULT
 */
@Composable
fun RecipeRating(
  modifier: Modifier = Modifier,
  userRating: Int = 0,
  averageRating: Float,
  size: Size = Size.MEDIUM,
  name: String? = null,
  ratingCount: Int = 0,
  userRatingOnly: Boolean = false,
  isIndicator: Boolean = false,
  accessibilityLabel: String =
    RecipeRatingsAccessibility.getAccessibilityLabel(name, userRating, averageRating, ratingCount),
  onClick: (() -> Unit)? = null,
) {
  // The size is checked against SMALL, MEDIUM and LARGE before any lookup in RatingSizes uses it.
  throwIfInvalidSize(size, listOf(Size.SMALL, Size.MEDIUM, Size.LARGE), "RecipeRating")
  // Mixed mode only changes getIconData's indicator colors for stars past the user's rating, where
  // it picks secondaryColor instead of primaryColor.
  val mixedMode = userRating > 0

  val iconSize = RatingSizes.getIconSize(size = size)
  val colors = icaColors.current
  val message = RecipeRatingsAccessibility.getRatingText(name, userRating)

  // averageRatingColor and inactiveColor both take buttonPrimaryFillDefault, so stars past the
  // user's rating get the same tint whether or not mixed mode is on.
  val activeContainerColor = colors.foregroundPrimary
  val userRatingColor = colors.buttonPrimaryFillSelected
  val inactiveColor = colors.buttonPrimaryFillDefault
  val averageRatingColor = colors.buttonPrimaryFillDefault

  val imageRated = painterResource(id = R.drawable.ids_ic_rated)
  val imageDefault = painterResource(id = R.drawable.ids_ic_rate)
  val imageHalf = painterResource(id = R.drawable.ids_ic_ratedhalf)

  // remember is keyed on userRating and nothing here writes the state, so each new userRating
  // resets the state that currentRating reads.
  val state = remember(userRating) { mutableIntStateOf(userRating) }

  // clearAndSetSemantics drops the children's semantics and exposes only accessibilityLabel, so
  // the stars and texts are read as one description; that is why each Icon passes a null
  // contentDescription.
  Column(
    modifier =
      modifier
        .then(
          if (onClick != null) {
            // The widget only takes clicks when onClick is given; otherwise a plain Modifier is
            // chained in.
            Modifier.clickable(onClick = onClick)
          } else {
            Modifier
          },
        ).clearAndSetSemantics {
          contentDescription = accessibilityLabel
        },
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Row(
      modifier = Modifier,
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // There are always exactly five stars, and index runs 0..4. A star counts as covered when a
      // rating exceeds its index, so a rating of 3 covers indices 0, 1 and 2.
      repeat(5) { index ->

        val iconData =
          getIconData(
            index,
            userRating,
            userRatingColor,
            imageRated,
            imageHalf,
            imageDefault,
            inactiveColor,
            averageRatingColor,
            averageRating,
            isIndicator,
            isMixedMode = mixedMode,
            currentRating = state.intValue.toFloat(),
            userRatingOnly,
          )

        Icon(
          painter = iconData.painter,
          contentDescription = null,
          modifier = Modifier.size(iconSize),
          tint = iconData.tintColor,
        )
      }

      // The count is hidden for zero or negative values, so a ratingCount of 0 draws stars only.
      if (ratingCount > 0) {
        val textSize = RatingSizes.getCountTextSize(size = size)
        val lineHeight = RatingSizes.getCountLineHeight(size = size)

        Text(
          text = ratingCount.toString(),
          modifier = Modifier.padding(start = 4.dp),
          overflow = TextOverflow.Visible, // No ellipsis
          style =
            TextStyle(
              color = activeContainerColor,
              fontSize = textSize,
              fontWeight = FontWeight.W400,
              fontFamily = icaTextFamily,
              textAlign = TextAlign.Start,
              lineHeight = lineHeight,
            ),
        )
      }
    }
    // The text for message appears only once the user has rated, which matches the mixedMode test
    // above.
    if (userRating > 0) {
      val textSize = RatingSizes.getRatingTextSize(size = size)
      val lineHeight = RatingSizes.getRatingTextLineHeight(size = size)

      Text(
        text = message,
        modifier = Modifier.padding(top = 0.dp),
        overflow = TextOverflow.Visible, // No ellipsis
        style =
          TextStyle(
            color = activeContainerColor,
            fontSize = textSize,
            fontWeight = FontWeight.W400,
            fontFamily = icaTextFamily,
            textAlign = TextAlign.Start,
            lineHeight = lineHeight,
          ),
      )
    }
  }
}

// Picks icon and tint for the star at starIndex
internal fun getIconData(
  starIndex: Int,
  userRating: Int,
  userColor: Color,
  fullIcon: Painter,
  halfIcon: Painter,
  emptyIcon: Painter,
  primaryColor: Color,
  secondaryColor: Color,
  averageRating: Float,
  isIndicator: Boolean,
  isMixedMode: Boolean,
  currentRating: Float,
  userRatingOnly: Boolean,
): IconData {
  // This tint is used only in indicator mode, for stars not covered by the user's rating. Stars
  // the user covered get userColor. After a user rating, the remaining stars get secondaryColor,
  // and before one they get primaryColor.
  var activeColor =
    if (isIndicator && userRating > starIndex) {
      userColor
    } else if (isIndicator && isMixedMode) {
      secondaryColor
    } else {
      primaryColor
    }

  // The when branches are checked in order, so the user's rating wins over the average. With
  // userRating 3 and averageRating 3.5, stars 0 to 2 are full in userColor, star 3 is half because
  // 3.5 is at least 3 and has a fraction, and star 4 is empty.
  return if (isIndicator) {
    when {
      userRating > starIndex -> IconData(fullIcon, userColor)
      // A star is full when the whole average reaches past it. An average of 3.5 gives 2.5, which
      // fills indices 0, 1 and 2.
      averageRating - 1 >= starIndex -> IconData(fullIcon, activeColor)
      // In user-only indicator mode, once the user has rated, uncovered stars are empty in
      // userColor and the average is ignored.
      userRatingOnly && userRating != 0 ->
        IconData(emptyIcon, userColor)
      // A half star needs a fractional average at least as large as the index. With 0.5, star 0 is
      // half. With a whole number such as 3.0, no star is half, and star 3 falls through to empty.
      averageRating >= starIndex && averageRating % 1 != 0f ->
        IconData(halfIcon, activeColor)
      else -> IconData(emptyIcon, activeColor)
    }
  } else {
    // Plain mode ignores the average. A currentRating of 2 fills stars 0 and 1, and the other
    // stars are empty but still tinted userColor.
    when {
      currentRating - 1 >= starIndex -> IconData(fullIcon, userColor)
      // Only an unrated state (0) draws empty stars in primaryColor, the default fill from case 1
      // of the RecipeRating comment.
      currentRating == 0f -> IconData(emptyIcon, primaryColor)
      else -> IconData(emptyIcon, userColor)
    }
  }
}

/**
 * Each size in RatingSizes.ratingSizes is shown in three groups. The first has a user rating of 3
 * with an average of 3.5. The second has no user rating with an average of 3.5, which gives three
 * full stars, one half star and one empty star. The third is user-only with all zeros, which gives
 * five empty stars.
 */
@Preview(showBackground = true)
@Composable
fun RatingBarPreview() {
  Column(modifier = Modifier.padding(16.dp).wrapContentWidth()) {
    for (size in RatingSizes.ratingSizes) {
      Box(modifier = Modifier.padding(8.dp)) {
        RecipeRating(
          userRating = 3,
          averageRating = 3.5f,
          size = size,
          ratingCount = 15,
          userRatingOnly = false,
          isIndicator = true,
        )
      }
      Spacer(modifier = Modifier.height(8.dp).fillMaxWidth())
    }
    Spacer(modifier = Modifier.height(16.dp))
    for (size in RatingSizes.ratingSizes) {
      Box(modifier = Modifier.padding(8.dp)) {
        RecipeRating(
          userRating = 0,
          averageRating = 3.5f,
          size = size,
          ratingCount = 10,
          userRatingOnly = false,
          isIndicator = true,
        )
      }
      Spacer(modifier = Modifier.height(8.dp).fillMaxWidth())
    }
    Spacer(modifier = Modifier.height(16.dp))
    for (size in RatingSizes.ratingSizes) {
      Box(modifier = Modifier.padding(8.dp)) {
        RecipeRating(
          userRating = 0,
          averageRating = 0f,
          size = size,
          userRatingOnly = true,
          isIndicator = true,
        )
      }
      Spacer(modifier = Modifier.height(8.dp).fillMaxWidth())
    }
    Spacer(modifier = Modifier.height(8.dp).fillMaxWidth())
  }
}

/**
 * The three star drawables appear in rows, one icon per rating size, all with the same fixed
 * foundation tint, to compare icon dimensions.
 */
@Preview(showBackground = true)
@Composable
fun RatingIconSizesPreview() {
  val color = FoundationColors.ICA
  Column(
    modifier = Modifier.size(300.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Row(
      modifier = Modifier.height(40.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      for (size in RatingSizes.ratingSizes) {
        Icon(
          painter = painterResource(id = R.drawable.ids_ic_rate),
          contentDescription = null,
          modifier = Modifier.size(RatingSizes.getIconSize(size = size)),
          tint = color,
        )
      }
    }

    Row(
      modifier = Modifier.height(40.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      for (size in RatingSizes.ratingSizes) {
        Icon(
          painter = painterResource(id = R.drawable.ids_ic_ratedhalf),
          contentDescription = null,
          modifier = Modifier.size(RatingSizes.getIconSize(size = size)),
          tint = color,
        )
      }
    }

    Row(
      modifier = Modifier.height(40.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      for (size in RatingSizes.ratingSizes) {
        Icon(
          painter = painterResource(id = R.drawable.ids_ic_rated),
          contentDescription = null,
          modifier = Modifier.size(RatingSizes.getIconSize(size = size)),
          tint = color,
        )
      }
    }
  }
}
