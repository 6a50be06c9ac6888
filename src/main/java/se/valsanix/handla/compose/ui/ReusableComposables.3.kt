package se.valsanix.handla.compose.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.ids.theme.icaColors

@Composable
fun SectionTitle(
  modifier: Modifier = Modifier,
  title: String,
  color: Color? = null,
  fontSize: TextUnit = 20.sp,
) {
  val icaColors = icaColors.current

  // maxLines is 1, so a long title is cut to one line. The 28.dp minimum height matches the 28.sp
  // line height at font scale 1.
  Text(
    text = title,
    color = color ?: icaColors.foregroundPrimary,
    fontFamily = ComposableFonts.icaRubrikFamily,
    lineHeight = 28.sp,
    fontWeight = FontWeight.ExtraBold,
    fontSize = fontSize,
    textAlign = TextAlign.Start,
    maxLines = 1,
    modifier =
      modifier
        .heightIn(min = 28.dp)
        .semantics(mergeDescendants = false) {
          // Marks the title as a heading, so screen readers can jump between sections. With
          // mergeDescendants false it is not merged into a parent node.
          heading()
        }
  )
}

@Composable
fun HyperLinkWithTrailingIcon(
  modifier: Modifier = Modifier,
  text: String,
  onClick: () -> Unit
) {
  // The text and icon share one click target.
  Row(
    modifier = modifier.clickable { onClick() }
  ) {
    Text(
      text,
      color = Colors.icaSecondaryTextCtaLink,
      fontSize = 16.sp,
      lineHeight = 24.sp,
      fontFamily = ComposableFonts.icaTextFamily,
      fontWeight = FontWeight(700),
      letterSpacing = 0.3.sp,
      modifier = Modifier.padding(end = 4.dp)
    )

    // The icon is decorative, so the Text alone gives the link its label.
    Icon(
      painter = painterResource(R.drawable.hyperlink),
      contentDescription = null,
      tint = Colors.icaSecondaryTextCtaLink
    )
  }
}

@Composable
fun HyperLinkWithIcon(
  modifier: Modifier = Modifier,
  @DrawableRes icon: Int,
  title: String
) {
  val icaColors = icaColors.current

  Row(
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Center,
    modifier = modifier
  ) {
    // The icon also carries the title as its description.
    Icon(
      painter = painterResource(id = icon),
      contentDescription = title,
      tint = icaColors.linkPrimaryDefault,
      modifier = Modifier.padding(0.dp)
    )

    HyperLink(Modifier.padding(start = 4.dp), title)
  }
}

@Composable
fun HyperLink(
  modifier: Modifier = Modifier,
  @StringRes
  textId: Int,
) {
  // Resolves the string resource and hands the text to the String overload.
  HyperLink(modifier, stringResource(textId))
}
