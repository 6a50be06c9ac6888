/*
 * Shared Compose text building blocks: an uppercase section header, a centered two-line error
 * message, a label with an inline icon before or after its text, and an information card with a
 * close button. DrawableInText builds an annotated string holding a placeholder key, and a map
 * with the same key tells Text which icon to draw there. InformationBoxWithClose keeps no
 * visibility state of its own: tapping close only calls the caller's lambda, so the caller must
 * stop showing the card. The preview functions render each piece with sample strings.
 */
package se.valsanix.handla.compose.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.util.Locale

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.mss.ui.theme.icaTextFamily

/**
 * Shows the header with the shopping-list label, uppercased at render time.
 */
@Composable
@Preview
fun StandardUpperCaseHeaderPreview() {
  StandardUpperCaseHeader(title = stringResource(id = R.string.label_shopping_list))
}

@Composable
@Preview
fun ErrorTextPreview() {
  ErrorText()
}

@Composable
@Preview
fun TextWithIconPreview() {
  DrawableInText(
    drawableRes = R.drawable.ic_arrow_forward_black_24dp,
    text = stringResource(id = R.string.label_stores_with_offer_link),
    end = true
  )
}

/**
 * The title is uppercased with Locale.ROOT, so the result does not depend on device language; for
 * example, "i" becomes "I" even on a Turkish device, where the device locale would give a dotted
 * capital. The default modifier carries the 12dp bottom padding, so passing any other modifier
 * drops that padding unless it adds its own.
 */
@Composable
fun StandardUpperCaseHeader(
  title: String,
  modifier: Modifier = Modifier.padding(bottom = 12.dp),
) {
  Text(
    text = title.uppercase(Locale.ROOT),
    style = ComposableFonts.typography.body1,
    color = colorResource(id = R.color.ica_grey_special_dark),
    modifier = modifier,
    letterSpacing = 1.sp
  )
}

/**
 * Takes no message text: both lines come from fixed string resources, so every caller shows the
 * same card-error title and store-fetch message.
 */
@Composable
fun ErrorText(modifier: Modifier = Modifier) {
  // The title and message are stacked and horizontally centered, and the outer modifier is applied
  // only to this column.
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Text(
      text = stringResource(id = R.string.error_title_cards),
      modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
      color = Colors.icaBrownDark,
      fontSize = 24.sp,
      fontWeight = FontWeight.W700,
      fontFamily = ComposableFonts.icaRubrikPSFamily,
      textAlign = TextAlign.Center,
      lineHeight = 32.sp
    )
    Text(
      text = stringResource(id = R.string.error_message_fetching_store),
      modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
      color = Colors.icaBrownDark,
      fontSize = 16.sp,
      fontWeight = FontWeight.W400,
      fontFamily = ComposableFonts.icaTextPSFamily,
      textAlign = TextAlign.Center,
      lineHeight = 24.sp
    )
  }
}

@Composable
fun DrawableInText(
  modifier: Modifier = Modifier,
  end: Boolean,
  @DrawableRes drawableRes: Int,
  text: String,
  color: Color = Colors.icaSecondaryTextCtaLink,
  family: FontFamily = ComposableFonts.icaTextFamily,
  weight: FontWeight = FontWeight.W600,
  fontSize: TextUnit = 16.sp
) {
  // The icon is placed before or after the text depending on `end`
  val buildAnnotatedString = buildAnnotatedString {
    // With end true the result reads as the text followed by the icon slot; otherwise the slot
    // comes first. "[icon]" is the alternate text kept in the string where the icon sits.
    if (end) {
      append(text)
      appendInlineContent("inlineContent", "[icon]")
    } else {
      appendInlineContent("inlineContent", "[icon]")
      append(text)
    }
  }

  // The key here must equal the id passed to appendInlineContent; with a mismatch the slot would
  // draw no icon. The 24sp square placeholder is sized in sp, so it scales with the user's
  // font-size setting along with the text.
  val inlineContent = mapOf(
    "inlineContent" to InlineTextContent(
      Placeholder(24.sp, 24.sp, PlaceholderVerticalAlign.Center)
    ) {
      // The 6dp gap goes on the side that faces the text: start when the icon trails, end when it
      // leads. The top offset also differs (3dp versus 2dp). The icon takes the same tint as the
      // text.
      Icon(
        painter = painterResource(id = drawableRes),
        contentDescription = "textIcon",
        tint = color,
        modifier = if (end) Modifier.padding(start = 6.dp, top = 3.dp) else Modifier.padding(
          end = 6.dp,
          top = 2.dp
        )
      )
    }
  )

  Text(
    text = buildAnnotatedString,
    color = color,
    fontSize = fontSize,
    fontFamily = family,
    fontWeight = weight,
    modifier = modifier,
    inlineContent = inlineContent
  )
}

@Composable
fun InformationBoxWithClose(modifier: Modifier = Modifier, text: String, clickLabel: String, closeBox: () -> Unit) {
  // The card is at least 56dp tall and fills the available width, and it has a flat 1dp elevation
  // and no border.
  Card(
    modifier = modifier
      .heightIn(min = 56.dp)
      .fillMaxWidth(),
    shape = RoundedCornerShape(4.dp),
    colors = CardDefaults.cardColors(
      containerColor = Colors.urgentMessageBackground
    ),
    elevation = CardDefaults.cardElevation(
      defaultElevation = 1.dp
    ),
    border = null
  ) {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top
    ) {
      Icon(
        painter = painterResource(id = R.drawable.ic_info),
        contentDescription = null,
        tint = Colors.icaYellow500,
        modifier = Modifier.size(24.dp)
      )
      // weight(1f) gives the text all width left after the two 24dp icons, so long messages wrap
      // and the close button stays at the row's end.
      Text(
        text = text,
        style = TextStyle(
          color = Colors.icaYellow500,
          fontSize = 16.sp,
          fontWeight = FontWeight.W400,
          fontFamily = icaTextFamily,
          textAlign = TextAlign.Start,
          lineHeight = 24.sp
        ),
        modifier = Modifier
          .padding(start = 16.dp, end = 16.dp)
          .weight(1f),
      )
      // The semantics block merges descendants and labels the control with clickLabel. Because the
      // inner icon has a null description, screen readers announce only the caller's label for
      // this 24dp circular close target.
      Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
          .clickable(onClick = closeBox)
          .size(24.dp)
          .background(
            color = Colors.icaWhite,
            shape = CircleShape
          )
          .semantics(true) {
            contentDescription = clickLabel
          }
      ) {
        Icon(
          painter = painterResource(id = R.drawable.ic_close),
          contentDescription = null,
          tint = Colors.icaSecondaryTextCtaLink,
          modifier = Modifier.size(16.dp)
        )
      }
    }
  }
}

@Composable
@Preview
fun InformationBoxWithClosePreview() {
  // The white backdrop matches the app surface so the card's background and elevation are visible
  // in the preview.
  Box(modifier = Modifier.background(Colors.icaWhite), contentAlignment = Alignment.TopStart) {
    InformationBoxWithClose(
      modifier = Modifier.padding(16.dp),
      text = LoremIpsum(10).values.first(),
      clickLabel = "",
      closeBox = {}
    )
  }
}
